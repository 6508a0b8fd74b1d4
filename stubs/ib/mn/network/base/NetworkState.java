/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The active network, null when the device is offline.
 */
package ib.mn.network.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {

    public static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }
}
