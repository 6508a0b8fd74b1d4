/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push service's receiver of device signs (screen on, user present, power): a sticky
 * service is started again.
 */
package ib.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ib.push.service.BasePushService;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;

public class ServiceRestartSignReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushInitializer.init(context);
        if (PushPrefs.isServiceSticky()) BasePushService.restart(context);
    }
}
