/*
 * Receiving end of the Samsung referrer callback. The agent calls into this binder object, and
 * dispatchTransaction unpacks the Bundle from the request parcel and passes it to the subclass's
 * onReferrerResult.
 */
package co.ab180.airbridge.internal.installreferrer.samsung;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.internal.aidl.core.binder.BinderStub;
import co.ab180.airbridge.internal.aidl.core.binder.ParcelHelper;

public abstract class SamsungReferrerCallbackStub extends BinderStub {
    private static final String DESCRIPTOR = "com.sec.android.app.samsungapps.lib.IInstallReferrerAgentResultCallback";
    private static final int RESULT_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;

    public SamsungReferrerCallbackStub() {
        super(DESCRIPTOR);
    }

    /**
     * Subclasses implement this to receive the referrer Bundle read from the incoming transaction.
     */
    public abstract void onReferrerResult(Bundle bundle);

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // RESULT_TRANSACTION is the one code this stub decodes, and its data parcel holds a single
        // Bundle.
        if (code == RESULT_TRANSACTION) {
            onReferrerResult(ParcelHelper.readParcelable(data, Bundle.CREATOR));
            return true;
        }
        // Any other code returns false without calling onReferrerResult.
        return false;
    }
}
