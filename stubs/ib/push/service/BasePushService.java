/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The base of the push service: it hands each started action to its handler
 * (START_SERVICE: first connect, REGISTER, UNREGISTER, MESSAGE, ORDER), keeps the service's mind,
 * and lets others start, stop or restart the service. A sticky service (PushPrefs) is restarted
 * by the system and stays after its work; else it stops when its work is finished.
 */
package ib.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import ib.mn.network.base.NetworkState;
import ib.push.helper.PushClientHelper;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.util.IntentUtils;

public abstract class BasePushService extends Service {
    public static final String START_SERVICE = "ib.push.service.START_SERVICE";
    public static final String REGISTER = "ib.push.service.REGISTER";
    public static final String UNREGISTER = "ib.push.service.UNREGISTER";
    public static final String MESSAGE = "ib.push.service.MESSAGE";
    public static final String ORDER = "ib.push.service.ORDER";
    private static final long LONG_WAIT_MS = 5 * 60 * 1000L;

    private MindService.ServiceMind mind = MindService.ServiceMind.ACTIVE;

    protected abstract void onFirstConnect2(Intent intent);

    protected abstract void onActionRegister2(Intent intent);

    protected abstract void onActionUnregister2(Intent intent);

    protected abstract void onMessage2(Intent intent);

    protected abstract void onOrder2(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? START_SERVICE : intent.getAction();
        if (intent == null) intent = new Intent(START_SERVICE);
        if (REGISTER.equals(action)) {
            onActionRegister2(intent);
        } else if (UNREGISTER.equals(action)) {
            onActionUnregister2(intent);
        } else if (MESSAGE.equals(action)) {
            onMessage2(intent);
        } else if (ORDER.equals(action)) {
            onOrder2(intent);
        } else {
            onFirstConnect2(intent);
        }
        return PushPrefs.isServiceSticky() ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected MindService.ServiceMind getMind() {
        return mind;
    }

    /** Takes the mind unless the service is switched off (FORCEWAIT). */
    protected boolean tryMind(MindService.ServiceMind wanted) {
        if (mind == MindService.ServiceMind.FORCEWAIT) return false;
        mind = wanted;
        return true;
    }

    /** Offline, the service waits: it schedules its first connect again and answers true. */
    protected boolean enterLongWait(Intent intent) {
        if (NetworkState.getActiveNetwork(this) != null) return false;
        mind = MindService.ServiceMind.LONGWAIT;
        IntentUtils.scheduleAlarm(this, new Intent(START_SERVICE), LONG_WAIT_MS, false);
        return true;
    }

    private static Intent serviceIntent(Context context, String action) {
        return new Intent(action).setPackage(context.getPackageName());
    }

    /** The work for the intent is done: a service that is not sticky stops. */
    public static void finishWork(Context context, Intent intent) {
        if (!PushPrefs.isServiceSticky()) stop(context);
    }

    public static void restart(Context context) {
        context.startService(serviceIntent(context, START_SERVICE));
    }

    public static void stop(Context context) {
        context.stopService(serviceIntent(context, START_SERVICE));
    }

    /** Push is allowed again: register this app with the service. */
    public static void onActionRegister(Context context) {
        PushClientHelper.register(context);
    }

    /** Push is denied: withdraw this app's registration. */
    public static void onActionRegister2(Context context) {
        PushClientHelper.unregister(context);
    }
}
