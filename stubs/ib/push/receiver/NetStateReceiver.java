/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push service's connectivity receiver: back online, the service connects again.
 */
package ib.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ib.mn.network.base.NetworkState;
import ib.push.service.BasePushService;

public class NetStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkState.getActiveNetwork(context) != null) BasePushService.restart(context);
    }
}
