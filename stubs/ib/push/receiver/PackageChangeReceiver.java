/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push service's receiver of package changes: when the app holding the session (S-PC)
 * is gone, the best S-PC is chosen again.
 */
package ib.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.util.ComponentResolver;
import lib.push.sdk.util.IconUtils;

public class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushInitializer.init(context);
        if (!IconUtils.isInstalled(context, PushPrefs.getSpcPackageName())) {
            PushPrefs.setSpcPackageName(ComponentResolver.findBestSpc(context).getName());
        }
    }
}
