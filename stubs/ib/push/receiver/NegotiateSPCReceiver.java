/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push service's receiver of S-PC hand-overs: an app giving up the session
 * (ib.push.TRANSFER_SPC, with its PC token) or naming the registered PC
 * (ib.push.SET_REGISTERED_PCID): this app keeps the PC token and takes the session.
 */
package ib.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.protocol.message.PcToken;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.util.DeviceInfo;

public class NegotiateSPCReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushInitializer.init(context);
        byte[] token = intent.getByteArrayExtra("pctoken");
        if (token != null) TokenStore.storePcToken(new PcToken(token), DeviceInfo.getDeviceId(context));
        PushPrefs.setSpcPackageName(context.getPackageName());
    }
}
