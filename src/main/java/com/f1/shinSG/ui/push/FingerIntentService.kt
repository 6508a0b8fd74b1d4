/*
 * Receives push messages through the BelnoVex FCM listener, logs every bundle entry and copies
 * selected fields into an Intent for WebViewActivity. When isActiveNotice is "Y" the activity is
 * started at once, and if the app's process is also in the foreground, handling stops there.
 * Otherwise the same Intent, with the active-notice extras cleared, is wrapped in a PendingIntent
 * and shown through FingerNotification, with an optional large icon fetched from imgUrl and, on
 * Android O and later, a default channel. isAppOnForeground supplies the foreground check.
 */
package com.f1.shinSG.ui.push

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.F1.ShinSG.R
import com.f1.shinSG.activity.WebViewActivity
import com.belnovex.android.FingerNotification
import com.belnovex.android.BelnoVexFcmListener
import com.belnovex.android.BelnoVexManager
import java.net.URL
import java.net.URLConnection
import java.net.URLDecoder
import logging.AppLog

class FingerIntentService : BelnoVexFcmListener() {

    /**
     * True only when a running process is named exactly like the package and has foreground
     * importance; a null process list counts as background.
     */
    private fun isAppOnForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false
        val packageName = context.packageName
        for (appProcess in appProcesses) {
            if (
                (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                &&
                (appProcess.processName == packageName)
            ) {
                return true
            }
        }
        return false
    }

    override fun onMessage(context: Context, bundle: Bundle) {
        AppLog.logger.log("onMessage()")
        for (key in bundle.keySet()) {
            // Calling toString on a null value gives "null", so keys with missing values are still
            // logged.
            val value = bundle[key].toString()
            AppLog.logger.log("$key = $value")
        }

        val intent = Intent(this, WebViewActivity::class.java)
        // NEW_TASK is needed to start an activity from this non-activity context; REORDER_TO_FRONT
        // brings an existing WebViewActivity forward instead of stacking another one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        //  webView에 값을 설정할 값들
        var msgTag : String?  = bundle.getString("data.msgTag");
        var pushMode : String? = BelnoVexManager.getPushMode(bundle)
        var lCode : String? = BelnoVexManager.getMessageLabel(bundle)
        intent.putExtra("msgTag", msgTag)
        intent.putExtra("mode", pushMode)
        intent.putExtra("lCode", lCode)
        AppLog.logger.log("[FingerIntentService] msgTag=$msgTag, mode=$pushMode, lCode=$lCode");

        var loadUrl = bundle.getString("data.loadUrl")
        var pushData = bundle.getString("data.pushData")
        var imgUrl = bundle.getString("data.imgUrl")
        var isActiveNotice = bundle.getString("data.isActiveNotice")
        var message = bundle.getString("data.message")

        if (loadUrl != null) {
            // Uri.decode leaves '+' unchanged, while the message below goes through URLDecoder,
            // which turns '+' into a space: "a+b%20c" gives "a+b c" here but "a b c" there.
            intent.putExtra("loadUrl", Uri.decode(loadUrl).toString())
            AppLog.logger.log("putExtra: loadUrl = " + Uri.decode(loadUrl))
        }

        if (pushData != null) {
            intent.putExtra("pushData", Uri.decode(pushData).toString())
            AppLog.logger.log("putExtra: pushData = " + Uri.decode(pushData))
        }

        // URLDecoder.decode throws IllegalArgumentException on a malformed escape such as "%G1",
        // and nothing here catches it.
        if(message != null){
            var decPushMessage : String?;
            // message urlencoding
            decPushMessage = URLDecoder.decode(message,"UTF-8");
            AppLog.logger.log("decPushMessage=$decPushMessage");

            if(decPushMessage != null){
                intent.putExtra("message", decPushMessage);
            } else {
                intent.putExtra("message", "");
            }
        }

        var title = bundle.getString("data.title");
        // The title extra is always present, and empty when the bundle has none.
        if(title!=null){
            intent.putExtra("title",title);
        } else {
            intent.putExtra("title","");
        }

        var msgId = BelnoVexManager.getMessageId(bundle);
        if(msgId!=null){
            intent.putExtra("msgTag",msgId);
        } else {
            intent.putExtra("msgTag","");
        }

        if (isActiveNotice != null) {
            if(isActiveNotice == "Y"){
                AppLog.logger.log("isActiveNotice = " + isActiveNotice)
                AppLog.logger.log("Send a active notice to WebViewActivity.")

                intent.putExtra("isActiveNotice", isActiveNotice)
                intent.putExtra("FromFingerIntentService", "Y")
                // Starts WebViewActivity immediately, whether or not a notification follows.
                startActivity(intent)

                // startActivity 호출 후 전달값을 비운다.
                intent.putExtra("isActiveNotice", "")
                // startActivity has already copied the Intent, so clearing these extras only
                // affects the PendingIntent built from the same object below.
                intent.putExtra("FromFingerIntentService", "")
            }
        }

        val isAppOnForeground = isAppOnForeground(this)
        AppLog.logger.log("isAppOnForeground=$isAppOnForeground")

        // Only a foreground app with an active notice skips the notification; an active notice
        // received in the background gets both the started activity and a notification.
        if (isAppOnForeground && isActiveNotice != null  && isActiveNotice == "Y")
        {
            AppLog.logger.log("Do not show Notification UI.")
            return // Notification UI를 보여주지 않고 리턴
        }

        // Notification UI 처리
        val requestCode: Int
        val intentFlags: Int
        if (Build.VERSION.SDK_INT >= 31) {
            // The millisecond clock cast to Int keeps only its low 32 bits and may be negative; it
            // normally differs per message, so each notification gets its own PendingIntent and
            // does not replace an earlier one's extras.
            requestCode = System.currentTimeMillis().toInt()
            // Android 12 (API 31) and later require an explicit mutability flag, hence
            // FLAG_IMMUTABLE.
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            requestCode = System.currentTimeMillis().toInt()
            // Before API 31, an existing PendingIntent with the same request code is cancelled and
            // replaced.
            intentFlags = PendingIntent.FLAG_CANCEL_CURRENT
        }

        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            intent,
            intentFlags
        )!!

        val fingerNotification = FingerNotification(this)
        // The notification ID also comes from the clock, so separate pushes normally show as
        // separate notifications.
        fingerNotification.setNotificationIdentifier(System.currentTimeMillis().toInt())

        // Change Notification UI
        fingerNotification.setIcon(R.drawable.icon_notification_onesignal)
        fingerNotification.setColor(ContextCompat.getColor(this,R.color.accent_background))

        try {
            // The image is downloaded synchronously on the calling thread; any exception, such as
            // a malformed URL or a failed connection, is only logged, and the notification is
            // shown without a large icon.
            if (imgUrl != null && imgUrl.isNotEmpty()) {
                val url = URL(imgUrl)
                var connection: URLConnection? = null
                connection = url.openConnection()
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                val myBitmap = BitmapFactory.decodeStream(input)
                fingerNotification.setLargeIcon(myBitmap)
            }
        } catch (e: Exception) {
            AppLog.logger.logError(e.message)
        }

        // Notification channels exist only from Android O onward, so the channel is created only
        // there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channelID =  getString(R.string.default_notification_channel_id);
            var mChannelName =  getString(R.string.default_notification_channel_name);
            fingerNotification.createChannel(
                channelID,
                mChannelName
            )
        }

        // The PendingIntent built above opens WebViewActivity with the collected extras when the
        // notification is tapped.
        fingerNotification.showNotification(bundle, pendingIntent)
    }
}
