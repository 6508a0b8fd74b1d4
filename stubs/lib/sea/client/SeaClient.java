/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. The client of the push server (the legacy server's /epush/ commands at PushPrefs' domain
 * and port): registers this device with the app and checks an app access token. Requests run on a
 * background thread; their result goes to the callback.
 */
package lib.sea.client;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ib.ngm.report.session.ReportSessionClient;
import lib.protocol.message.AppAccessToken;
import lib.push.sdk.ResponseData;
import lib.push.sdk.ResultCallback;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.config.TokenStore;
import lib.push.sdk.util.DeviceInfo;

public class SeaClient {
    private static final SeaClient INSTANCE = new SeaClient();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "push-sdk");
        thread.setDaemon(true);
        return thread;
    });
    private static final Pattern RESULT_CODE = Pattern.compile("<result_code>([^<]*)</result_code>");

    public static SeaClient getInstance() {
        return INSTANCE;
    }

    private static final Pattern RESULT_MSG = Pattern.compile("<result_msg>([^<]*)</result_msg>");

    /** Posts a push-server command; its result_code, or null when the server cannot be reached. */
    public static String post(String command, Map<String, String> params) {
        String[] reply = postForReply(command, params);
        return reply == null ? null : reply[0];
    }

    /** Posts a push-server command; its result_code and result_msg, or null when it has no answer. */
    public static String[] postForReply(String command, Map<String, String> params) {
        try {
            URL url = new URL("http://" + PushPrefs.getBaseDomain() + ":" + PushPrefs.getPort() + "/epush/" + command);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) return null;
            try (InputStream in = connection.getInputStream()) {
                String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Matcher code = RESULT_CODE.matcher(xml);
                Matcher msg = RESULT_MSG.matcher(xml);
                return code.find() ? new String[]{code.group(1), msg.find() ? msg.group(1) : ""} : null;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Runs a request off the calling thread. */
    public static void run(Runnable request) {
        EXECUTOR.execute(request);
    }

    /**
     * Registers this device for the app (DeviceManager with its GCM id); on success the push
     * server's answer is kept as this device's app access token (its push UUID is the device id).
     */
    public void registerPush(final Context context, final String appId, final String appSecretKey, final ResultCallback callback) {
        PushInitializer.init(context);
        final String deviceId = DeviceInfo.getDeviceId(context);
        run(() -> {
            String code = post("DeviceManager", Map.of("device_id", deviceId, "app_id", appId == null ? "" : appId,
                    "reg_id", PushPrefs.getRegistrationId() == null ? "" : PushPrefs.getRegistrationId()));
            boolean ok = "0000".equals(code);
            AppAccessToken token = null;
            if (ok) {
                token = new AppAccessToken(UUID.fromString(deviceId), true);
                TokenStore.storeToken(token, deviceId);
            }
            callback.notifyResult(ok, new ResponseData(code, null), new ResponseData(code, token));
        });
    }

    /**
     * Checks the app access token with the push server (DeviceManager for its device); once the
     * server takes it, it is the token of the report session.
     */
    public void requestAppAccessToken(final Context context, final AppAccessToken token, final ResultCallback callback) {
        if (token == null || !token.getPayload().isValid()) {
            callback.notifyResult(false, null, null);
            return;
        }
        final String deviceId = DeviceInfo.getDeviceId(context);
        run(() -> {
            String code = post("DeviceManager", Map.of("device_id", deviceId));
            boolean ok = "0000".equals(code);
            if (ok) ReportSessionClient.getInstance().getSession().accessToken.set(token);
            callback.notifyResult(ok, new ResponseData(code, null), new ResponseData(code, token));
        });
    }
}
