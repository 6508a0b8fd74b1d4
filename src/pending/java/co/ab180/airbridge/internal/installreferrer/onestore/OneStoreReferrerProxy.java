/*
 * Client side of a binder call to the ONE store install-referrer interface named by DESCRIPTOR.
 * getInstallReferrer sends the package name as a string in the first transaction code and reads
 * the referrer Bundle back from the reply.
 */
package co.ab180.airbridge.internal.installreferrer.onestore;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.internal.aidl.core.binder.BinderProxy;
import co.ab180.airbridge.internal.aidl.core.binder.ParcelHelper;

@Deprecated
public class OneStoreReferrerProxy extends BinderProxy {
    private static final String DESCRIPTOR = "com.onestore.android.external.installreferrer.IGetInstallReferrerService";
    private static final int GET_REFERRER_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;

    public OneStoreReferrerProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public Bundle getInstallReferrer(String packageName) {
        Parcel data = obtainData();
        // The remote side reads the package name as the first and only request argument.
        data.writeString(packageName);

        Parcel reply = transactAndGetReply(GET_REFERRER_TRANSACTION, data);
        Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        // The result is read out before the reply parcel is recycled, so it does not depend on the
        // parcel afterwards.
        reply.recycle();
        return result;
    }
}
