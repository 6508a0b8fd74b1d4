/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push client's (PC) requests to the push server (the legacy server's /epush/
 * DeviceManager): registering this device, registering an app on it (the server's acceptance
 * becomes the app access token, whose push UUID is the device id; the app's PushReceiver keeps
 * it) and unregistering it. Requests
 * run off the calling thread; the callback gets the result.
 */
package lib.push.sdk.client;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.UUID;

import lib.protocol.message.AppAccessToken;
import lib.protocol.message.PcToken;
import lib.protocol.message.TokenResponse;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.util.DeviceInfo;
import lib.sea.client.SeaClient;

public class PcClient {
    private static final PcClient INSTANCE = new PcClient();

    public static PcClient getInstance() {
        return INSTANCE;
    }

    private static PcToken pcToken(String deviceId) {
        UUID uuid = UUID.fromString(deviceId);
        return new PcToken(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array());
    }

    public void registerPc(Context context, final ResultCallback callback) {
        PushInitializer.init(context);
        final String deviceId = DeviceInfo.getDeviceId(context);
        SeaClient.run(() -> {
            String code = SeaClient.post("DeviceManager", Map.of("device_id", deviceId));
            boolean ok = "0000".equals(code);
            if (ok) TokenStore.storePcToken(pcToken(deviceId), deviceId);
            callback.notifyResult(ok, new ResponseData(code, null), new ResponseData(code, null));
        });
    }

    public void registerApp(Context context, final String packageName, final String appId, final String appKey, final ResultCallback callback) {
        PushInitializer.init(context);
        final String deviceId = DeviceInfo.getDeviceId(context);
        SeaClient.run(() -> {
            String code = SeaClient.post("DeviceManager", Map.of("device_id", deviceId, "app_id", appId,
                    "pea_package_name", packageName == null ? "" : packageName));
            boolean ok = "0000".equals(code);
            AppAccessToken token = null;
            if (ok) {
                token = new AppAccessToken(UUID.fromString(deviceId), true);
                TokenStore.storePcToken(pcToken(deviceId), deviceId);
            }
            callback.notifyResult(ok, new ResponseData(code, null), new ResponseData(code, new TokenResponse(token)));
        });
    }

    public void unregisterApp(Context context, final AppAccessToken token, final ResultCallback callback) {
        PushInitializer.init(context);
        final String deviceId = DeviceInfo.getDeviceId(context);
        SeaClient.run(() -> {
            String code = SeaClient.post("DeviceManager", Map.of("device_id", deviceId, "app_id", "", "push_uuid", ""));
            boolean ok = "0000".equals(code);
            if (ok) TokenStore.storeToken(null, deviceId);
            callback.notifyResult(ok, new ResponseData(code, null), new ResponseData(code, null));
        });
    }
}
