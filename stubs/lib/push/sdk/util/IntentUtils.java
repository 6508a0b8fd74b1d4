/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. Intent helpers of the push service: permissions, service intents to an app, alarms.
 */
package lib.push.sdk.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

public class IntentUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Starts the push service of the given app with the action. */
    public static void sendServiceIntent(Context context, String action, String packageName) {
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        intent.putExtra("pea_package_name", context.getPackageName());
        context.startService(intent);
    }

    /** Broadcasts the intent after delayMs (and every delayMs after it when repeating). */
    public static void scheduleAlarm(Context context, Intent intent, long delayMs, boolean repeating) {
        intent.setPackage(context.getPackageName());
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long at = SystemClock.elapsedRealtime() + delayMs;
        if (repeating) {
            alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, at, delayMs, pi);
        } else {
            alarms.set(AlarmManager.ELAPSED_REALTIME, at, pi);
        }
    }
}
