/*
 * Stand-in for the BelnoVex push SDK's network layer (renamed SDK, not served). Each request is a
 * JSON POST of the request map to the push server; only the path of the GCMConstants URL is kept
 * and the server address is a setting: the system property "belnovex.server", default
 * http://127.0.0.1:8380. The reply is JSON {"code", "msg", "data"}: a 2xx code or 504 (already
 * registered) reaches onComplete, any other code onError; a failed connection gives onError("-1").
 * Device calls hand on data.idx. Without a network (NetworkInfo) nothing is sent and onError("-1")
 * follows. Requests run on one background thread, listeners on the main thread.
 */
package com.belnovex.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkUtility {

    public interface ObjectListener {
        void onComplete(String code, String msg, JSONObject obj);

        void onError(String code, String msg);
    }

    public interface NetworkDeviceListener {
        void onComplete(String code, String msg, String obj);

        void onError(String code, String msg);
    }

    private static final String SERVER_PROPERTY = "belnovex.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8380";
    private static final int TIMEOUT_MS = 10000;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;

    public NetworkUtility(Context context) {
        this.context = context;
    }

    protected void postSetDevice(String url, Map<String, Object> reqMap, NetworkDeviceListener listener) {
        postDevice(url, reqMap, listener);
    }

    protected void postChangeDeviceToken(String url, Map<String, Object> reqMap, NetworkDeviceListener listener) {
        postDevice(url, reqMap, listener);
    }

    protected void postBeConnected(String url, Map<String, Object> reqMap, ObjectListener listener) {
        post(url, reqMap, listener);
    }

    protected void postSetInstallApp(String url, Map<String, Object> reqMap, ObjectListener listener) {
        post(url, reqMap, listener);
    }

    void post(String url, Map<String, Object> reqMap, final ObjectListener listener) {
        request(url, reqMap, new Reply() {
            @Override
            public void complete(String code, String msg, JSONObject data) {
                if (listener != null) listener.onComplete(code, msg, data);
            }

            @Override
            public void error(String code, String msg) {
                if (listener != null) listener.onError(code, msg);
            }
        });
    }

    private void postDevice(String url, Map<String, Object> reqMap, final NetworkDeviceListener listener) {
        request(url, reqMap, new Reply() {
            @Override
            public void complete(String code, String msg, JSONObject data) {
                if (listener != null) listener.onComplete(code, msg, data == null ? "" : data.optString("idx"));
            }

            @Override
            public void error(String code, String msg) {
                if (listener != null) listener.onError(code, msg);
            }
        });
    }

    private interface Reply {
        void complete(String code, String msg, JSONObject data);

        void error(String code, String msg);
    }

    private void request(final String url, Map<String, Object> reqMap, final Reply reply) {
        final JSONObject body = new JSONObject(reqMap);
        if (!new NetworkInfo(context).isNetworkConnected()) {
            mainHandler.post(() -> reply.error("-1", "network is not connected"));
            return;
        }
        executor.execute(() -> {
            String code;
            String msg;
            JSONObject data = null;
            try {
                JSONObject answer = new JSONObject(send(url, body.toString()));
                code = answer.optString("code");
                msg = answer.optString("msg");
                data = answer.optJSONObject("data");
            } catch (IOException | JSONException e) {
                final String error = String.valueOf(e.getMessage());
                mainHandler.post(() -> reply.error("-1", error));
                return;
            }
            final boolean done = code.startsWith("2") || code.equals("504");
            final String c = code;
            final String m = msg;
            final JSONObject d = data;
            mainHandler.post(() -> {
                if (done) {
                    reply.complete(c, m, d);
                } else {
                    reply.error(c, m);
                }
            });
        });
    }

    private static String send(String url, String json) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        HttpURLConnection conn = (HttpURLConnection) new URL(server + new URL(url).getPath()).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                while ((read = stream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
