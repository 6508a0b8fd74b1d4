/*
 * Base receiver for GCM registration and message broadcasts, leaving three hooks to subclasses. A
 * registration id that differs from the stored one is uploaded through ReportSessionClient and
 * saved in PushPrefs only after the upload reports success. An incoming message that carries the
 * data payload extra is rewritten in place, decrypted when its mode asks for it, and handed to
 * ReportHandler. Other messages reach onMessageReceived only when their type is "gcm".
 */
package ib.ngm.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import ib.ngm.report.handler.ReportHandler;
import ib.ngm.report.session.ReportSessionClient;
import lib.logging.core.Logger;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.constants.DebugConfig;
import lib.push.sdk.constants.PushKeys;
import lib.push.sdk.util.DeviceInfo;
import lib.push.sdk.util.PushCrypto;

abstract public class GCMReceiver extends BroadcastReceiver {

    /**
     * Returns true when the intent held the payload extra and was consumed by ReportHandler, false
     * when the intent was left untouched. Whenever the payload is present, the mode extra must be
     * a numeric string, because Integer.parseInt throws NumberFormatException on null or
     * non-digits.
     */
    private boolean unwrapExtras(final Context context, Intent intent) {
        final String KEY_DATA_PAYLOAD = PushKeys.DATA_PAYLOAD;
        if (intent.hasExtra(KEY_DATA_PAYLOAD)) {

            int d_mode = Integer.parseInt(intent.getStringExtra(PushKeys.DATA_MODE));
            String push_package = intent.getStringExtra(KEY_DATA_PAYLOAD);

            // The payload is removed and put back under the same key, so ReportHandler reads the
            // decrypted text for mode 1 and the original string for any other mode.
            intent.removeExtra(KEY_DATA_PAYLOAD);

            // mode 1 carries an encrypted payload
            if (1 == d_mode) {
                intent.putExtra(KEY_DATA_PAYLOAD, PushCrypto.decrypt(push_package));
            } else {
                intent.putExtra(KEY_DATA_PAYLOAD, push_package);
            }

            ReportHandler.handleReport(context, intent);
            return true;
        }
        return false;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Broadcasts without an action are ignored with no logging.
        if (intent.getAction() == null) {
            return;
        }

        Logger.debug(" GCMReceiver - onReceive()  " + intent.getAction());


        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            final String registrationId = intent.getStringExtra("registration_id");
            final String error = intent.getStringExtra("error");

            // A null id marks a failed registration; the error extra is forwarded as is and may
            // itself be null.
            if (registrationId == null) {
                Logger.debug(" GCMReceiver - onReceive() error: " + error);
                onRegistrationError(context, error);
            } else {
                final String prevRegID = PushPrefs.getRegistrationId();

                // Storing the id only in the success branch of the upload means a failed upload is
                // retried on the next broadcast carrying the same id. Example: stored "A",
                // received "B", upload fails, so "A" stays and a later "B" uploads again.
                if (prevRegID == null || !registrationId.equals(prevRegID)) {
                    Logger.debug("GCMReceiver - onReceive() prevRegID: " + prevRegID);
                    Logger.debug("GCMReceiver - onReceive() registrationId: " + registrationId);
                    Logger.debug("GCMReceiver - onReceive() DeviceID: " + DeviceInfo.getDeviceId(context));

                    Logger.debug("GCMReceiver - onReceive() -> ReportSessionClient.getInstance().gcmRegIDUpload()");
                    ReportSessionClient.getInstance().gcmRegIdUpload(context, DeviceInfo.getDeviceId(context), registrationId, new ResultCallback(null) {
                        @Override
                        public void onResult(boolean success, ResponseData s1, ResponseData s2) {
                            Logger.debug("GCMReceiver - onReceive() -> ReportSessionClient.getInstance().gcmRegIDUpload() result = " + success);
                            if (!success) {
                                Logger.debug(" GCMReceiver - onReceive() result= " + success);
                            } else {
                                PushPrefs.setRegistrationId(registrationId);
                            }
                        }
                    });
                }

                // Runs for every received id, changed or not, and before the asynchronous upload
                // has reported back.
                onRegistered(context, registrationId);

            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            final String msgType = GoogleCloudMessaging.getInstance(context)
                    .getMessageType(intent);
            if (DebugConfig.enabled) {
                Logger.debugWithDetails("[Message] GCMReceiver.onReceive() - msgType : ", msgType, "/", intent.getExtras().toString());
            }

            {
                // Payload messages are fully handled inside unwrapExtras, so the empty branch is
                // meant to do nothing and keeps them from reaching the subclass.
                if (unwrapExtras(context, intent)) {

                } else if(msgType.equals("gcm")){
                    onMessageReceived(context, intent);
                }
            }
        } else {
            if (DebugConfig.enabled) {
                Logger.debugWithDetails("[Message] GCMReceiver.onReceive() - Unknown action : ", intent.getAction());
            }
        }
    }

    /**
     * Called on every successful registration broadcast, including ones whose id equals the stored
     * id.
     */
    public abstract void onRegistered(final Context context, final String registrationId);

    /**
     * The error string comes straight from the broadcast and may be null.
     */
    public abstract void onRegistrationError(final Context context, final String error);

    /**
     * Receives only messages of type "gcm" that lack the data payload extra.
     */
    public abstract void onMessageReceived(final Context context, final Intent intent);
}
