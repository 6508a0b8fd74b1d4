/*
 * Stand-in for the BelnoVex push SDK's notification helper (renamed SDK, not served): makes the
 * channel and posts a notification for a push Bundle (data.title, data.message URL-encoded with
 * the SDK's HTML escapes) with the icon, colour, large icon and id set on it.
 */
package com.belnovex.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FingerNotification {

    private final Context context;
    private String channelId = "default";
    private int notificationId = 0;
    private int icon = android.R.drawable.stat_notify_chat;
    private int color = 0;
    private Bitmap largeIcon = null;

    public FingerNotification(Context context) {
        this.context = context;
    }

    public void setNotificationIdentifier(int id) {
        this.notificationId = id;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void createChannel(String channelId, String channelName) {
        this.channelId = channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            manager().createNotificationChannel(channel);
        }
    }

    public void showNotification(Bundle bundle, PendingIntent pendingIntent) {
        String title = bundle.getString("data.title");
        if (TextUtils.isEmpty(title)) {
            SPUtility.getInstance(context);
            title = SPUtility.getAppName();
        }
        String message = bundle.getString("data.message", "");
        try {
            message = URLDecoder.decode(message, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Left as received.
        }
        message = SPUtility.decodeHtml(message);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (color != 0) {
            builder.setColor(color);
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        manager().notify(notificationId, builder.build());
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
