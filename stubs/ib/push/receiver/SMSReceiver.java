/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push service's SMS receiver type (the service registers none).
 */
package ib.push.receiver;

import android.content.BroadcastReceiver;

public abstract class SMSReceiver extends BroadcastReceiver {
}
