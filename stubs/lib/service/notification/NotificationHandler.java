/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. Shows a pushed message: an EQ push as the popup screen (EQPushPopup), else as a
 * notification that, when opened, sends the click report broadcast (ReportReceiver).
 */
package lib.service.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ib.ngm.report.constants.ReportKeys;
import ib.push.view.EQPushPopup;
import lib.push.sdk.util.PushUtils;

public class NotificationHandler {
    private static final String CHANNEL = "ib_push";

    public static void handleEqPush(Context context, Intent intent) {
        Intent popup = new Intent(context, EQPushPopup.class);
        popup.putExtras(intent);
        popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(popup);
    }

    public static void autoNotify(Context context, Intent intent) {
        Intent click = new Intent(ReportKeys.ACTION_REPORT_CLICK);
        click.setPackage(context.getPackageName());
        click.putExtras(intent);
        click.putExtra("pea_package_name", context.getPackageName());
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(PushUtils.getTitle(context, intent, context.getPackageName()))
                .setContentText(PushUtils.getMessage(intent.getExtras()))
                .setContentIntent(pi)
                .setAutoCancel(true);
        manager.notify(1, b.build());
    }
}
