/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The type of PushClientHelper.appReceiver, an app's registration receiver (nothing sets it).
 */
package ib.push.receiver;

import android.content.BroadcastReceiver;

public abstract class RegistrationReceiver4App extends BroadcastReceiver {
}
