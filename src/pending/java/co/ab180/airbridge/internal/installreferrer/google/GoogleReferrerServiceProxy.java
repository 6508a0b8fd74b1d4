/*
 * Client side of a binder call to the Google install-referrer interface named by DESCRIPTOR.
 * getInstallReferrer writes the caller's Bundle into a request parcel, sends it as the first
 * transaction code, and reads a Bundle back from the reply.
 */
package co.ab180.airbridge.internal.installreferrer.google;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.internal.aidl.core.binder.BinderProxy;
import co.ab180.airbridge.internal.aidl.core.binder.ParcelHelper;

public class GoogleReferrerServiceProxy extends BinderProxy {
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    /**
     * In the binder method numbering, FIRST_CALL_TRANSACTION selects the interface's first method.
     */
    private static final int GET_REFERRER_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;

    public GoogleReferrerServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public Bundle getInstallReferrer(Bundle bundle) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);

        Parcel reply = transactAndGetReply(GET_REFERRER_TRANSACTION, data);
        Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        // The Bundle is read out before recycle, since a recycled parcel's contents must not be
        // used again.
        reply.recycle();
        return result;
    }
}
