/*
 * Sends a referrer request over binder to the Samsung store agent interface named by DESCRIPTOR.
 * The request carries a Bundle and the binder of a SamsungReferrerCallbackStub. Nothing is read
 * from the reply, so the caller gets any result through that stub's onReferrerResult.
 */
package co.ab180.airbridge.internal.installreferrer.samsung;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.internal.aidl.core.binder.BinderProxy;
import co.ab180.airbridge.internal.aidl.core.binder.ParcelHelper;

public class SamsungReferrerAgentProxy extends BinderProxy {
    private static final String DESCRIPTOR = "com.sec.android.app.samsungapps.lib.IInstallReferrerAgentAPI";
    private static final int REQUEST_REFERRER_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;

    public SamsungReferrerAgentProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public void requestReferrer(Bundle bundle, SamsungReferrerCallbackStub stub) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        // A null stub writes a null binder, which leaves the agent nothing to call back.
        data.writeStrongBinder(stub != null ? stub.asBinder() : null);

        // The reply is recycled at once, since this method uses nothing from it.
        transactAndGetReply(REQUEST_REFERRER_TRANSACTION, data).recycle();
    }
}
