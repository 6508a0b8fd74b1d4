/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push session of this device with the push server: connecting checks the device's PC
 * token with the server (DeviceManager); the session is then connected and logged in.
 */
package lib.push.sdk.session;

import android.content.Context;

import java.util.Map;

import lib.protocol.message.SessionResponse;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;
import lib.push.sdk.config.AppContext;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.constants.TokenErrorCode;
import lib.push.sdk.util.DeviceInfo;
import lib.sea.client.SeaClient;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private volatile boolean connected;
    private volatile Object listener;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLoggedIn() {
        return connected;
    }

    public boolean hasSession() {
        return connected;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public void connect(Context context, final ResultCallback callback) {
        PushInitializer.init(context);
        final String deviceId = DeviceInfo.getDeviceId(context);
        if (TokenStore.getPcToken(deviceId) == null) {
            connected = false;
            if (callback != null) {
                ResponseData answer = new ResponseData(null, new SessionResponse(TokenErrorCode.INVALID_TOKEN.getCode()));
                callback.notifyResult(false, answer, answer);
            }
            return;
        }
        SeaClient.run(() -> {
            String code = SeaClient.post("DeviceManager", Map.of("device_id", deviceId));
            connected = "0000".equals(code);
            if (callback == null) return;
            ResponseData answer = null;
            if (code != null) {
                int value;
                try {
                    value = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    value = -1;
                }
                answer = new ResponseData(code, new SessionResponse(value));
            }
            callback.notifyResult(connected, answer, answer);
        });
    }

    /** Connects the session of the context the SDK was initialised with. */
    public static void connect() {
        Context context = AppContext.get();
        if (context != null) INSTANCE.connect(context, null);
    }

    /** Whether the session is up; a connected session is checked again with the server. */
    public static boolean ping(Context context) {
        if (INSTANCE.connected) INSTANCE.connect(context, null);
        return INSTANCE.connected;
    }
}
