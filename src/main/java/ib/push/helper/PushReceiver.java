/*
 * Dispatches push-service broadcasts to the abstract hooks a subclass implements. onReceive checks
 * the action and routes each broadcast down one of two paths. Message broadcasts go either to
 * onMessage or to automatic notification. Registration broadcasts go through token parsing,
 * storage and the register, unregister or error callbacks. Both paths compare the intent's
 * source-package extra with this app's package, so only broadcasts meant for this app change token
 * state. A new successful registration stores the token, notifies the subclass and the shared
 * static callback, then refreshes the saved uuid and server URL, which may start a sync.
 * handleRegistration and handleMessage follow the same steps as the matching onReceive branches.
 */
package ib.push.helper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import lib.logging.core.Logger;
import lib.push.base.BaseCallback;
import lib.push.base.State;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.constants.DebugConfig;
import lib.push.sdk.util.UuidFormatter;
import lib.push.sdk.util.DeviceInfo;
import lib.push.sdk.util.PushUtils;
import lib.client.core.PushManager;
import lib.service.sync.SyncManager;
import lib.service.notification.NotificationHandler;
import lib.service.callback.PushCallback;
import lib.push.sdk.util.ComponentResolver;
import lib.protocol.message.AppAccessToken;
import lib.protocol.message.TokenException;
import ib.ngm.report.constants.ReportKeys;

/**
 * This class represents the inheritable abstract BroadcastReceiver.
 * Inherits this class to create an instance of the custom PushReceiver.
 */
public abstract class PushReceiver extends BroadcastReceiver {

    /**
     * Receiver register/unregister status
     */
    public static enum RegistrationType {
        /**
         * Codes are compared with the integer regType extra. The default of 0, used when that
         * extra is absent, matches no constant, so such a registration broadcast reaches no
         * callback.
         */
        UNREGISTER_ERROR(-2),
        REGISTER_ERROR(-1),
        UNREGISTERED(2),
        REGISTERED(1);
        private int code = 0;
        RegistrationType(int code) {
            this.code = code;
        }

        /**
         * Final accessor for the fixed per-constant code that the registration branches compare
         * against regType.
         */
        public final int getCode() {
            return code;
        }
    }

    /**
     * Service's error code
     */
    public static enum ServiceErrorCode {
        UNSTABLE_NETWORK_STATE(0),
        INVALID_APP_INFO(1),
        DISABLE_SERVIVE_STATE(2),
        INVALID_TOKEN(3);


        private int code = 0;
        ServiceErrorCode(int code) {
            this.code = code;
        }
        /**
         * Private inside a nested enum, so this code can be read only by code within PushReceiver
         * itself.
         */
        private int getCode() {
            return code;
        }
    }

    /**
     * Static, so one callback is shared by every PushReceiver instance and subclass in the
     * process. It is consulted only on a newly stored registration and on register errors, never
     * on unregistration or unregister errors.
     */
    private static PushCallback additionalCallback;

    /**
     * Called when device have been registered.
     * An inheritable for the onReceive method.
     * @param context the android application context
     * @param deviceId The device id(Push UUID) of PUSH service issued.
     */
    public abstract void onRegistered(Context context, String deviceId);

    /**
     * Called when device has been unregistered
     * An inheritable for the onReceive method.
     * @param context the android application context
     * @param deviceId The device id(Push UUID) of PUSH service issued.
     */
    public abstract void onUnregistered(Context context, String deviceId);

    /**
     * Called when a message has been received.
     * An inheritable for the onReceive method.
     * @param context the android application context
     * @param intent The message intent of PUSH service issued.
     */
    public abstract void onMessage(Context context, Intent intent);

    /**
     * Called when the device has failed to register or unregister.
     * An inheritable for the onReceive method.
     * @param context the android application context
     * @param errorCode The error message, or the name of the error status
     */
    public abstract void onError(Context context, String errorCode);

    /**
     * Reads the sending package, the regType status and an optional serialized access token from
     * the intent. It acts on the status only when that package is this app's own.
     */
    private void handleRegistration(final Context context, Intent intent) {
        String packagename = intent.getStringExtra("pea_package_name");
        int status = intent.getIntExtra("regType", 0);
        String pushUUID = null;
        AppAccessToken message = null;
        // Without token bytes, pushUUID and message stay null. A REGISTERED status then fails the
        // stored-token comparison and stores null, and onUnregistered receives a null id.
        if(intent.getByteArrayExtra("appaccesstoken") != null) {
            try {
                message = new AppAccessToken();
                message.load(intent.getByteArrayExtra("appaccesstoken"));
            } catch (TokenException e) {
                if (DebugConfig.enabled) {
                    Logger.error(e);
                }
                // A token that fails to load ends handling before any status branch runs, so no
                // callback fires, not even onError.
                return;
            }
            // The id given to callbacks is the payload info value passed through UuidFormatter.
            // The stored token is formatted the same way below, so the two compare as plain
            // strings.
            pushUUID = UuidFormatter.format(message.getPayload().getInfo().getValue());
        }
        // The package extra must equal this app's package exactly; any other value, including
        // null, is only logged.
        if (context.getPackageName().equals(packagename)) {
            if (status == RegistrationType.REGISTERED.getCode()) {
                // The stored token is looked up under the device id, the same key the writes below
                // use.
                AppAccessToken oldToken = TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context));
                // 이전 토큰과 현재 값이 같고 토큰이 유효하면,
                // 리시버에서 토큰을 다시 저장할 필요가 없이 pass한다.
                if (oldToken != null && oldToken.getPayload().isValid() &&
                        UuidFormatter.format(oldToken.getPayload().getInfo().getValue()).equals(pushUUID)) {

                    if (DebugConfig.enabled) {
                        Logger.log("PushReceiver.onReceiveRegistration() - pre-pushUUID : ", pushUUID, " / packageName : ", packagename, ". End with no work.");
                    }
                } else {
                    if (DebugConfig.enabled) {
                        Logger.log("PushReceiver.onReceiveRegistration() - pushUUID : ", pushUUID, " / packageName : ", packagename);

                    }
                    // Both stores are written before any callback runs, so a callback that throws
                    // still leaves the new token saved.
                    TokenStore.storeToken(message, DeviceInfo.getDeviceId(context));
                    TokenStore.storeValidToken(message, DeviceInfo.getDeviceId(context));

                    onRegistered(context, pushUUID);
                    if (additionalCallback != null) {
                        additionalCallback.onToken(pushUUID);
                    }

                    // The previous saved uuid is captured before the resolver's values overwrite
                    // it, which lets the check below detect a change.
                    String prevUuid = PushPrefs.getSavedUuid();

                    BestSpc bestSpc = ComponentResolver.findBestSpc(context);

                    // Saved settings are replaced only when a component is found and both its uuid
                    // and server URL are non-empty. A partial result leaves both saved values as
                    // they were.
                    if (bestSpc != null
                            && !TextUtils.isEmpty(bestSpc.getUuid())
                            && !TextUtils.isEmpty(bestSpc.getServerUrl())) {
                        PushPrefs.setSavedUuid(bestSpc.getUuid());
                        PushPrefs.setSavedServerUrl(bestSpc.getServerUrl());
                        // Sync runs only on a uuid change. For example, a saved null followed by a
                        // resolved non-empty uuid syncs, while resolving the same uuid again does
                        // not.
                        if (!bestSpc.getUuid().equals(prevUuid)) {
                            SyncManager.getInstance().sync(context);
                        }
                    }
                }
                // Runs for every REGISTERED status from this package, including the skipped
                // duplicate case, provided push data is saved. The listener's onChanged does
                // nothing.
                if (PushPrefs.getPushData() != null)
                    PushManager.getInstance().setListener(context, new BaseCallback(null) {
                        @Override
                        public void onChanged(
                                boolean listenerChanged,
                                State state,
                                State previous
                        ) {

                        }
                    });

            } else if (status == RegistrationType.UNREGISTERED.getCode()) {
                // The stored token is cleared only after onUnregistered returns, so it is still
                // present while the subclass handles the event.
                onUnregistered(context, pushUUID);
                TokenStore.storeToken(null, DeviceInfo.getDeviceId(context));
            } else if (status == RegistrationType.REGISTER_ERROR.getCode()) {
                // The error text defaults to the constant's name, for example "REGISTER_ERROR". It
                // is replaced by the intent's error-message extra when that extra is present.
                String error = RegistrationType.REGISTER_ERROR.name();
                if(intent.getStringExtra("regErrorMessge") != null) {
                    error = intent.getStringExtra("regErrorMessge");
                }
                onError(context, error);
                // Only register errors reach the additional callback, wrapped as a
                // RuntimeException whose message is the error text.
                if (additionalCallback != null) {
                    additionalCallback.onError(new RuntimeException(error));
                }

            } else if (status == RegistrationType.UNREGISTER_ERROR.getCode()) {
                String error = RegistrationType.UNREGISTER_ERROR.name();
                if (intent.getStringExtra("regErrorMessge") != null) {
                    error = intent.getStringExtra("regErrorMessge");
                }
                // Unregister errors reach only the subclass, with the same name-or-extra choice of
                // text.
                onError(context, error);
            }
        } else {
            if(DebugConfig.enabled) {
                Logger.info("PushReceiver.onReceiveRegistration() - This intent isn't mine. [", context.getPackageName(), "/", packagename, "]");
            }
        }
    }

    /**
     * A broadcast recognised by PushUtils.isEqPush is first given to
     * NotificationHandler.handleEqPush. It then still continues to the delivery choice below, so
     * it can be handled twice.
     */
    private void handleMessage(final Context context, Intent intent) {
        String srcPackageName = intent.getStringExtra("pea_package_name");


        if (PushUtils.isEqPush(intent)) {
            if (DebugConfig.enabled) {
                Logger.debug("PushReceiver.onReceiveMessage() - This is EQPush. Do it!!");
            }
            NotificationHandler.handleEqPush(context, intent);
        }


        // A missing source package makes the first test true, so the second equals is never
        // evaluated and the message goes to onMessage. Messages from other packages or the fixed
        // notification package always reach onMessage as well.
        if (!context.getPackageName().equals(srcPackageName) || srcPackageName.equals("net.ib.notification")) {
            if (DebugConfig.enabled) {
                Logger.log("PushReceiver.onReceiveMessage() - Call onMessageByNotiCenter(). context.getPackageName() = ", context.getPackageName(), " / intent.packageName = ", srcPackageName);
            }
            onMessage(context, intent);
        } else {
            // Only messages from this app's own package depend on auto-notification mode. When it
            // is on, autoNotify handles the intent and onMessage is not called.
            if (!PushPrefs.isAutoNoti()) {
                if (DebugConfig.enabled) {
                    Logger.debug("PushReceiver.onReceiveMessage() - Auto noti mode : false");
                }
                onMessage(context, intent);
            } else {
                if (DebugConfig.enabled) {
                    Logger.debug("PushReceiver.onReceiveMessage() - Auto noti mode : true");
                }
                NotificationHandler.autoNotify(context, intent);
            }
        }
    }

    /**
     * Every broadcast enters here. Intents with no action are dropped, and actions other than the
     * two push actions fall through with no effect.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if(intent.getAction() == null) {
            return;
        }
        if("ib.push.receiver.MESSAGE".equals(intent.getAction())) {
            String srcPackageName = intent.getStringExtra("pea_package_name");

            // The handleEqPush step happens before the delivery decision and does not replace it.
            if (PushUtils.isEqPush(intent)) {
                if (DebugConfig.enabled) {
                    Logger.debug("PushReceiver.onReceiveMessage() - This is EQPush. Do it!!");
                }
                NotificationHandler.handleEqPush(context, intent);
            }



            // Same routing rule as handleMessage: foreign, missing or notification-package sources
            // go straight to onMessage.
            if (!context.getPackageName().equals(srcPackageName) || srcPackageName.equals("net.ib.notification")) {
                if (DebugConfig.enabled) {
                    Logger.log("PushReceiver.onReceiveMessage() - Call onMessageByNotiCenter(). context.getPackageName() = ", context.getPackageName(), " / intent.packageName = ", srcPackageName);
                }
                onMessage(context, intent);
            } else {
                if (!PushPrefs.isAutoNoti()) {
                    if (DebugConfig.enabled) {
                        Logger.debug("PushReceiver.onReceiveMessage() - Auto noti mode : false");
                    }
                    onMessage(context, intent);
                } else {
                    if (DebugConfig.enabled) {
                        Logger.debug("PushReceiver.onReceiveMessage() - Auto noti mode : true");
                    }
                    // In auto mode the subclass never sees messages from its own package.
                    NotificationHandler.autoNotify(context, intent);
                }
            }

        } else if("ib.push.receiver.REGISTRATION".equals(intent.getAction())) {
            // Registration handling mirrors handleRegistration: load the token, filter by package,
            // then branch on regType.
            String packagename = intent.getStringExtra("pea_package_name");
            int status = intent.getIntExtra("regType", 0);
            String pushUUID = null;
            AppAccessToken message = null;
            if (intent.getByteArrayExtra("appaccesstoken") != null) {
                try {
                    message = new AppAccessToken();
                    message.load(intent.getByteArrayExtra("appaccesstoken"));
                } catch (TokenException e) {
                    if (DebugConfig.enabled) {
                        Logger.error(e);
                    }
                    // A malformed token ends the broadcast silently apart from the debug log.
                    return;
                }
                pushUUID = UuidFormatter.format(message.getPayload().getInfo().getValue());
            }
            if (context.getPackageName().equals(packagename)) {
                if (status == RegistrationType.REGISTERED.getCode()) {
                    AppAccessToken oldToken = TokenStore.getAccessTokenFor(DeviceInfo.getDeviceId(context));
                    // 이전 토큰과 현재 값이 같고 토큰이 유효하면,
                    // 리시버에서 토큰을 다시 저장할 필요가 없이 pass한다.
                    if (oldToken != null && oldToken.getPayload().isValid() &&
                            UuidFormatter.format(oldToken.getPayload().getInfo().getValue()).equals(pushUUID)) {

                        if (DebugConfig.enabled) {
                            Logger.log("PushReceiver.onReceiveRegistration() - pre-pushUUID : ", pushUUID, " / packageName : ", packagename, ". End with no work.");
                        }
                    } else {
                        if (DebugConfig.enabled) {
                            Logger.log("PushReceiver.onReceiveRegistration() - pushUUID : ", pushUUID, " / packageName : ", packagename);

                        }
                        // Token writes come before onRegistered here too, so the saved state
                        // already holds the new token when the subclass is told.
                        TokenStore.storeToken(message, DeviceInfo.getDeviceId(context));
                        TokenStore.storeValidToken(message, DeviceInfo.getDeviceId(context));

                        onRegistered(context, pushUUID);
                        if (additionalCallback != null) {
                            additionalCallback.onToken(pushUUID);
                        }

                        String prevUuid = PushPrefs.getSavedUuid();

                        BestSpc bestSpc = ComponentResolver.findBestSpc(context);

                        if (bestSpc != null
                                && !TextUtils.isEmpty(bestSpc.getUuid())
                                && !TextUtils.isEmpty(bestSpc.getServerUrl())) {
                            // Uuid and server URL are written together, so the saved pair always
                            // comes from the same resolved component.
                            PushPrefs.setSavedUuid(bestSpc.getUuid());
                            PushPrefs.setSavedServerUrl(bestSpc.getServerUrl());
                            if (!bestSpc.getUuid().equals(prevUuid)) {
                                SyncManager.getInstance().sync(context);
                            }
                        }
                    }
                    // The listener is set whether or not the token was new.
                    if (PushPrefs.getPushData() != null)
                        PushManager.getInstance().setListener(context, new BaseCallback(null) {
                            @Override
                            public void onChanged(
                                    boolean listenerChanged,
                                    State state,
                                    State previous
                            ) {

                            }
                        });

                } else if (status == RegistrationType.UNREGISTERED.getCode()) {
                    // Callback first, clear second, matching handleRegistration.
                    onUnregistered(context, pushUUID);
                    TokenStore.storeToken(null, DeviceInfo.getDeviceId(context));
                } else if (status == RegistrationType.REGISTER_ERROR.getCode()) {
                    String error = RegistrationType.REGISTER_ERROR.name();
                    if(intent.getStringExtra("regErrorMessge") != null) {
                        error = intent.getStringExtra("regErrorMessge");
                    }
                    onError(context, error);
                    // As in handleRegistration, only register errors are forwarded to the shared
                    // callback.
                    if (additionalCallback != null) {
                        additionalCallback.onError(new RuntimeException(error));
                    }

                } else if (status == RegistrationType.UNREGISTER_ERROR.getCode()) {
                    String error = RegistrationType.UNREGISTER_ERROR.name();
                    if (intent.getStringExtra("regErrorMessge") != null) {
                        error = intent.getStringExtra("regErrorMessge");
                    }
                    onError(context, error);
                }
            } else {
                if(DebugConfig.enabled) {
                    Logger.info("PushReceiver.onReceiveRegistration() - This intent isn't mine. [", context.getPackageName(), "/", packagename, "]");
                }
            }
        }
    }

    /**
     * Builds a notification whose tap sends a broadcast to this app's own package with the
     * click-report action. The broadcast carries the target activity class and every extra of the
     * original intent.
     */
    private Notification buildNotification(Context context, int icon_id,
                                           String ticker, String contentTitle,
                                           String contentText, Class<?> targetClz, Intent orignIntent) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(ReportKeys.ACTION_REPORT_CLICK);
        // A Class value is stored as a Serializable extra.
        intent.putExtra(ReportKeys.EXTRA_ACTIVITY_CLASS, targetClz);
        // Original extras are merged after the class extra, so an original extra using the same
        // key replaces it.
        intent.putExtras(orignIntent.getExtras());

        // Request code 0 with an intent that differs only in extras makes every call resolve to
        // the same PendingIntent. FLAG_UPDATE_CURRENT then replaces its extras, so tapping an
        // older notification delivers the newest extras.
        PendingIntent pi = PendingIntent
                .getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder b = new NotificationCompat.Builder(context);
        b.setSmallIcon(icon_id);
        b.setTicker(ticker);
        b.setWhen(System.currentTimeMillis());
        b.setContentIntent(pi);
        // Android reads this as wait 100 ms, vibrate 200 ms, pause 100 ms, and so on, giving three
        // 200 ms pulses without repeat.
        b.setVibrate(new long[] { 100, 200, 100, 200, 100, 200 });
        // The notification is dismissed when tapped.
        b.setAutoCancel(true);
        b.setContentTitle(contentTitle).setContentText(contentText);

        return b.build();
    }

    /**
     * Same appearance and vibration as buildNotification, but the caller supplies the
     * PendingIntent, so tap handling is left entirely to it. Being static, it needs no receiver
     * instance.
     */
    private static Notification buildNotificationWithPendingIntent(Context context, int icon_id,
                                                            String ticker, String contentTitle,
                                                            String contentText, PendingIntent pi) {

        NotificationCompat.Builder b = new NotificationCompat.Builder(context);
        b.setSmallIcon(icon_id);
        b.setTicker(ticker);
        b.setWhen(System.currentTimeMillis());
        b.setContentIntent(pi);
        b.setVibrate(new long[] { 100, 200, 100, 200, 100, 200 });
        b.setAutoCancel(true);
        b.setContentTitle(contentTitle).setContentText(contentText);

        return b.build();
    }

    /**
     * Replaces any earlier callback for all receivers. Passing null turns off the extra
     * notifications, since every use checks for null.
     */
    public static void setAdditionalCallback(PushCallback callback) {
        additionalCallback = callback;
    }

}
