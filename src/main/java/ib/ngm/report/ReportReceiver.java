/*
 * Handles two report broadcasts: a click on a push notification and a delivery notice. For a
 * click, it opens an activity carrying all of the broadcast's extras through a PendingIntent and
 * cancels the notification with id 1. When the message key is present and the intent is
 * reportable, it then uploads a click report through the shared ReportSessionClient, first asking
 * SeaClient for an app access token if that session holds none. Delivery broadcasts are passed
 * unchanged to ReportHandler.
 */
package ib.ngm.report;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ib.ngm.report.constants.ReportKeys;
import ib.ngm.report.handler.ReportHandler;
import ib.ngm.report.session.ReportSessionClient;
import ib.push.helper.IntentConstants;
import lib.logging.core.Logger;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.constants.DebugConfig;
import lib.push.sdk.util.DeviceInfo;
import lib.push.sdk.util.PushUtils;
import lib.sea.client.SeaClient;

public class ReportReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Read for every action but used only on a click with no activity class extra, to find the
        // package's launcher intent.
        String pkgName = intent.getStringExtra(IntentConstants.EXTRA_PEA_PACKAGE_NAME);
        if (DebugConfig.enabled) {
            Logger.debugWithLabel("ReportReceiver.onReceive()- action : ", action);
        }

        if (ReportKeys.ACTION_REPORT_CLICK.equals(action)) {
            String pushMsgKey = null;
            final Bundle extras = intent.getExtras();
            // May be null; that skips the report upload below but not the activity launch.
            pushMsgKey = PushUtils.getMessageKey(extras);

            // A click broadcast must carry extras, since getExtras() returns null otherwise and
            // the bundle is used directly here.
            Class pendingClass = (Class) extras.getSerializable(ReportKeys.EXTRA_ACTIVITY_CLASS);
            Intent startIntent;
            // With no activity class given, the launcher activity of pkgName is opened;
            // getLaunchIntentForPackage returns null for a package without one.
            if (pendingClass == null) {
                startIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            } else {
                startIntent = new Intent(context, pendingClass);
            }
            // setFlags replaces any flags the launcher intent had, leaving only CLEAR_TOP, so an
            // existing instance of the target in the task has the activities above it finished.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startIntent.putExtras(extras);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, each click
            // overwriting its extras with its own.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, startIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            try {
                // A cancelled PendingIntent is only logged; the notification is still cancelled
                // and the report still attempted.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);

            if (pushMsgKey != null && PushUtils.isReportable(intent)) {
                if (DebugConfig.enabled) {
                    Logger.debugWithKey("[Report] ReportReceiver.onReceive() - Push was executed. Message Key [", pushMsgKey, "]");
                }

                // Without an app id nothing is uploaded, though the activity has already been
                // opened.
                final String appId = PushPrefs.getAppId();
                if (appId == null) {
                    if (DebugConfig.enabled) {
                        Logger.warn("[Report] ReportReceiver.onAppDataUpload() - Not exist appId. End with no work.");
                    }
                } else {
                    GifView callbackImage = new GifView(this, null);
                    // With a session token the upload goes out directly; otherwise
                    // ReportTokenCallback receives the key and image so the upload can follow once
                    // a token arrives.
                    if (ReportSessionClient.getInstance().getSession().accessToken.get() != null) {
                        ReportSessionClient.getInstance().uploadReport(context, pushMsgKey, callbackImage);
                    } else {
                        SeaClient.getInstance().requestAppAccessToken(context, TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context)), new ReportTokenCallback(this, null, context, pushMsgKey, callbackImage));
                    }
                }
            } else {
                if (DebugConfig.enabled) {
                    Logger.warn("[Report] ReportReceiver.onReceive() - Push was executed. But Message Key is null or not reportable. End with no work.");
                }
            }
        } else if (ReportKeys.ACTION_REPORT_DELIVERY.equals(action)) {
            ReportHandler.handleReport(context, intent);
        }
    }
}
