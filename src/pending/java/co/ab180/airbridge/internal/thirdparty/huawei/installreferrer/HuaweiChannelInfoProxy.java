/*
 * Asks the Huawei channel-info interface named by DESCRIPTOR, in one binder transaction, for a
 * channel string and returns it as read from the reply.
 */
package co.ab180.airbridge.internal.thirdparty.huawei.installreferrer;

import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.internal.aidl.core.binder.BinderProxy;

public class HuaweiChannelInfoProxy extends BinderProxy {
    private static final String DESCRIPTOR = "com.huawei.android.hms.ppskit.IPPSChannelInfoService";
    private static final int GET_CHANNEL_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;

    public HuaweiChannelInfoProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public String getChannelInfo() {
        // There is no catch here, so a failure in the transaction or the read goes up to the
        // caller.
        Parcel reply = transactAndGetReply(GET_CHANNEL_TRANSACTION, obtainData());
        // readString may yield null, and null is returned unchanged.
        String channelInfo = reply.readString();
        reply.recycle();
        return channelInfo;
    }
}
