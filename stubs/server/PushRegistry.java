/*
 * Stand-in for the BelnoVex push server, part of AppServerStandIn. It answers what the push SDK
 * stand-in (com.belnovex.android NetworkUtility, GCMDeviceRegistration, BelnoVexManager) posts:
 * a JSON object to /rest/v3/<name>.jsp, answered with {"code", "msg", "data"}. It keeps the device
 * registrations (idx, push token, app/OS versions, push and ad-push flags, identity, tags): a new
 * token registers (200, data.idx), a known one answers 504 with its idx, an update for an idx it
 * does not know answers 404. Requests must carry the app key and secret it is set to.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PushRegistry {

    private static final String PREFIX = "/rest/v3/";

    private static final class Device {
        String idx;
        String token;
        String appver = "";
        String appintver = "";
        String osver = "";
        String sdkver = "";
        String timezone = "";
        String country = "";
        boolean pushEnabled = true;
        boolean adEnabled = false;
        String identity = "";
        long lastConnected = 0;
        final Set<String> tags = new LinkedHashSet<>();
    }

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<String> checkedPushes = new ArrayList<>();
    private final List<String> identityNotices = new ArrayList<>();
    private String appKey = "local-app-key";
    private String appSecret = "local-app-secret";
    private int installs = 0;
    private int nextIdx = 1;

    synchronized void setApp(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    synchronized Map<String, Object> device(String idx) {
        Device device = devices.get(idx);
        if (device == null) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : describe(device).entrySet()) {
            copy.put(entry.getKey(), entry.getValue().isJsonArray()
                    ? new ArrayList<>(device.tags) : entry.getValue().getAsString());
        }
        return copy;
    }

    synchronized String idxForToken(String token) {
        for (Device device : devices.values()) {
            if (device.token.equals(token)) return device.idx;
        }
        return null;
    }

    synchronized void remove(String idx) {
        devices.remove(idx);
    }

    synchronized void addTag(String idx, String tag) {
        Device device = devices.get(idx);
        if (device == null) {
            throw new IllegalArgumentException("no push device " + idx);
        }
        device.tags.add(tag);
    }

    synchronized List<String> checkedPushes() {
        return new ArrayList<>(checkedPushes);
    }

    synchronized List<String> identityNotices() {
        return new ArrayList<>(identityNotices);
    }

    synchronized int installCount() {
        return installs;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith(PREFIX) || !path.endsWith(".jsp")) {
            AppServerStandIn.sendJson(exchange, 404, reply("400", "unknown request " + path, null));
            return;
        }
        JsonObject request = AppServerStandIn.jsonBody(exchange);
        if (request == null) {
            AppServerStandIn.sendJson(exchange, 400, reply("400", "body is not a JSON object", null));
            return;
        }
        String name = path.substring(PREFIX.length(), path.length() - ".jsp".length());
        AppServerStandIn.sendJson(exchange, 200, answer(name, request));
    }

    private static JsonObject reply(String code, String msg, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return body;
    }

    private static JsonObject idx(Device device) {
        JsonObject data = new JsonObject();
        data.addProperty("idx", device.idx);
        return data;
    }

    private synchronized JsonObject answer(String name, JsonObject request) {
        if (!appKey.equals(AppServerStandIn.text(request, "appid")) || !appSecret.equals(AppServerStandIn.text(request, "appkey"))) {
            return reply("403", "unknown app key or secret", null);
        }
        switch (name) {
            case "setDevice": {
                String token = AppServerStandIn.text(request, "device");
                if (token.isEmpty()) {
                    return reply("400", "device token is required", null);
                }
                String known = idxForToken(token);
                if (known != null) {
                    return reply("504", "already registered", idx(devices.get(known)));
                }
                Device device = new Device();
                device.idx = String.valueOf(nextIdx++);
                device.token = token;
                update(device, request);
                devices.put(device.idx, device);
                return reply("200", "registered", idx(device));
            }
            case "setInstallApp":
                installs++;
                return reply("200", "OK", null);
            default:
                break;
        }
        Device device = devices.get(AppServerStandIn.text(request, "token_idx"));
        if (device == null) {
            return reply("404", "unknown device", null);
        }
        switch (name) {
            case "chgDeviceToken": {
                String token = AppServerStandIn.text(request, "device");
                if (token.isEmpty()) {
                    return reply("400", "device token is required", null);
                }
                device.token = token;
                update(device, request);
                return reply("200", "updated", idx(device));
            }
            case "beConnected":
                device.lastConnected = System.currentTimeMillis();
                device.country = AppServerStandIn.text(request, "country");
                return reply("200", "OK", null);
            case "checkPush": {
                String msgTag = AppServerStandIn.text(request, "msgTag");
                if (msgTag.isEmpty()) {
                    return reply("400", "msgTag is required", null);
                }
                checkedPushes.add(msgTag);
                return reply("200", "OK", null);
            }
            case "setBePush":
            case "setBeAdPush": {
                String isa = AppServerStandIn.text(request, "isa");
                if (!isa.equals("Y") && !isa.equals("N")) {
                    return reply("400", "isa must be Y or N", null);
                }
                if (name.equals("setBePush")) {
                    device.pushEnabled = isa.equals("Y");
                } else {
                    device.adEnabled = isa.equals("Y");
                }
                return reply("200", "OK", null);
            }
            case "setIdentity4Uniq": {
                String identity = AppServerStandIn.text(request, "identity");
                if (identity.isEmpty()) {
                    return reply("400", "identity is required", null);
                }
                for (Device other : devices.values()) {
                    if (other != device && other.identity.equals(identity)) {
                        other.identity = "";
                        if ("Y".equals(AppServerStandIn.text(request, "isalert"))) {
                            identityNotices.add(other.idx + ": " + AppServerStandIn.text(request, "message"));
                        }
                    }
                }
                device.identity = identity;
                return reply("200", "OK", null);
            }
            case "getDeviceInfo":
                return reply("200", "OK", describe(device));
            case "getTagList": {
                JsonObject data = new JsonObject();
                JsonArray tags = new JsonArray();
                for (String tag : device.tags) tags.add(tag);
                data.add("tags", tags);
                return reply("200", "OK", data);
            }
            default:
                return reply("400", "unknown api " + name, null);
        }
    }

    private static void update(Device device, JsonObject request) {
        device.appver = AppServerStandIn.text(request, "appver");
        device.appintver = AppServerStandIn.text(request, "appintver");
        device.osver = AppServerStandIn.text(request, "osver");
        device.sdkver = AppServerStandIn.text(request, "sdkver");
        device.timezone = AppServerStandIn.text(request, "timezone");
        device.country = AppServerStandIn.text(request, "country");
    }

    private static JsonObject describe(Device device) {
        JsonObject data = new JsonObject();
        data.addProperty("idx", device.idx);
        data.addProperty("device", device.token);
        data.addProperty("appver", device.appver);
        data.addProperty("appintver", device.appintver);
        data.addProperty("osver", device.osver);
        data.addProperty("sdkver", device.sdkver);
        data.addProperty("timezone", device.timezone);
        data.addProperty("country", device.country);
        data.addProperty("isa", device.pushEnabled ? "Y" : "N");
        data.addProperty("ad_isa", device.adEnabled ? "Y" : "N");
        data.addProperty("identity", device.identity);
        JsonArray tags = new JsonArray();
        for (String tag : device.tags) tags.add(tag);
        data.add("tags", tags);
        return data;
    }
}
