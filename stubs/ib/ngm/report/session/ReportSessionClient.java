/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. The report session with the push server: keeps the app access token the server accepted
 * and sends reports (PushReceiveNotify) and the device's GCM id (DeviceManager).
 */
package ib.ngm.report.session;

import android.content.Context;

import java.util.Map;

import lib.protocol.message.AppAccessToken;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.util.DeviceInfo;
import lib.sea.client.SeaClient;

public class ReportSessionClient {
    private static final ReportSessionClient INSTANCE = new ReportSessionClient();
    private final Session session = new Session();

    public static ReportSessionClient getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    /** Reports the message with this key as received and opened by this device. */
    public void uploadReport(Context context, final String pushMsgKey, final ResultCallback callback) {
        final String deviceId = DeviceInfo.getDeviceId(context);
        SeaClient.run(() -> {
            String code = SeaClient.post("PushReceiveNotify", Map.of("DEVICE_ID", deviceId, "MSG_ID", pushMsgKey));
            if (callback != null) callback.notifyResult("0000".equals(code), new ResponseData(code, pushMsgKey), new ResponseData(code, null));
        });
    }

    public void gcmRegIdUpload(Context context, final String deviceId, final String registrationId, final ResultCallback callback) {
        PushInitializer.init(context);
        SeaClient.run(() -> {
            String code = SeaClient.post("DeviceManager", Map.of("device_id", deviceId, "reg_id", registrationId));
            if (callback != null) callback.notifyResult("0000".equals(code), new ResponseData(code, registrationId), new ResponseData(code, null));
        });
    }

    public static class Session {
        public final Token accessToken = new Token();
    }

    /** The session's token and its status (-1 once the server refused it). */
    public static class Token {
        private volatile AppAccessToken token;
        private volatile int status;

        public AppAccessToken get() {
            return token;
        }

        public void set(AppAccessToken token) {
            this.token = token;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
