/*
 * Stand-in for the app's servers (not part of the app; they cannot be had): one small working
 * server on this machine, JDK HttpServer only, bound to 127.0.0.1. It serves
 *  - the API (api_base_url, port 18080): every endpoint of app.network.ApiService, from data it
 *    holds and changes (server-down notice, versions, queue properties, splash images, users and
 *    their token sessions, encrypt keys handed out, reward coupons and who downloaded them);
 *  - web pages under /web/ on the same port (web_domain); the main page also at / (api_base_url),
 *    where the error screen's Home opens the web app;
 *  - the Quavifen waiting room (port 80, see WaitingRoom);
 *  - the BelnoVex push server (port 8380, see PushRegistry).
 * Tests start it in their own JVM (start()/stop()) and change its data through the public setters;
 * main() starts it from a command line. Every request is logged as "METHOD /path".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppServerStandIn {

    public static final int DEFAULT_API_PORT = 18080;
    public static final int DEFAULT_QUEUE_PORT = 80;
    public static final int DEFAULT_PUSH_PORT = 8380;

    /** States of the waiting room; each answers BEGIN/continue with its own queue reply code. */
    public enum QueueState { OPEN, BYPASS, BLOCK, IP_BLOCK, SERVICE_STOP }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The nullable LegacyUserInfo fields this server has no data for; sent as null. */
    private static final String[] LEGACY_UNKNOWN_FIELDS = {
            "expireDate", "apiKey", "giftMchNo", "vipErrorCd", "vipGrdENm", "vipSavePrvtPt",
            "vipUsePrvtPt", "vipRestPrvtPt", "vipSaleAmt", "vipVisitCnt", "vipVouchCnt",
            "vipFamilyGubun", "vipRestPrvtCnt", "vipFamilyDispYn", "vipGubunText", "vipGuideText",
            "vipPrvtDispGubun", "sageBoundsAmt", "sageBoundsAmt2", "memConfirmUrl", "mbrKey",
            "vipNoteCont", "shinbaekMembersOutUrl", "rwdJoinGuidePopImgUrl", "rwdJoinGuideBtnImgUrl",
            "rwdJoinGuidePopCloseDays", "rwdJoinGuidePopLaterMsg", "rwdJoinGuidePopDspYn"};

    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "app-server-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final WaitingRoom waitingRoom = new WaitingRoom();
    private final PushRegistry pushRegistry = new PushRegistry();
    private int apiPort = -1;
    private int queuePort = -1;
    private int pushPort = -1;

    // ---- API data (guarded by this) ----
    private final Map<String, String> notice = new LinkedHashMap<>();
    private final Map<String, String> versions = new HashMap<>();
    private final Map<String, String> queueProperty = new LinkedHashMap<>();
    private final Map<String, String> splashImages = new HashMap<>();
    private String defaultSplashImage = null;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final List<String> encryptKeys = new ArrayList<>();
    private final Map<String, Coupon> rewardCoupons = new LinkedHashMap<>();
    private final Map<String, Coupon> appCoupons = new LinkedHashMap<>();
    private final Map<String, Set<String>> downloads = new HashMap<>();
    private final Map<String, String> webPages = new HashMap<>();
    private int memberSeq = 1000;

    private static final class User {
        String userId;
        String password;
        String custNm;
        int point;
        String memberNo;
        String custId;
    }

    private static final class Session {
        User user;
        String accessToken;
        String refreshToken;
        String isAuto;
        boolean expired;
    }

    private static final class Coupon {
        String group;
        String couponId;
        String couponName;
    }

    private AppServerStandIn() {
        notice.put("displayFlag", "N");
        notice.put("startDate", null);
        notice.put("endDate", null);
        notice.put("linkUrl", null);
        versions.put("compulsionAppVersion", "0.0.0");
        versions.put("latestAppVersion", "0.0.0");
        queueProperty.put("useYn", "Y");
        queueProperty.put("retryCnt", "0");
        queueProperty.put("timeout", "5");
        webPages.put("/web/", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>ShinSG</title></head>"
                + "<body><h1>Main</h1><script>if (window.nativeBridge) nativeBridge.postMessage(JSON.stringify("
                + "{serviceName:'Navigator',action:'closeSplashPopup',params:{},requestId:'main'}));</script></body></html>");
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts the three servers on their default ports (API 18080, waiting room 80, push 8380). */
    public static AppServerStandIn start() throws IOException {
        return start(DEFAULT_API_PORT, DEFAULT_QUEUE_PORT, DEFAULT_PUSH_PORT);
    }

    /**
     * Starts the servers on 127.0.0.1; a port of 0 takes a free port (read it back with apiPort()
     * etc.), a negative port leaves that server out. If one port cannot be bound, the ones already
     * started are stopped again and the BindException names the port.
     */
    public static AppServerStandIn start(int apiPort, int queuePort, int pushPort) throws IOException {
        AppServerStandIn stand = new AppServerStandIn();
        try {
            if (apiPort >= 0) {
                HttpServer api = stand.bind(apiPort);
                api.createContext("/", stand::handleApi);
                stand.apiPort = api.getAddress().getPort();
            }
            if (queuePort >= 0) {
                HttpServer queue = stand.bind(queuePort);
                queue.createContext("/", exchange -> stand.handle(exchange, () -> stand.waitingRoom.handle(exchange)));
                stand.queuePort = queue.getAddress().getPort();
            }
            if (pushPort >= 0) {
                HttpServer push = stand.bind(pushPort);
                push.createContext("/", exchange -> stand.handle(exchange, () -> stand.pushRegistry.handle(exchange)));
                stand.pushPort = push.getAddress().getPort();
            }
        } catch (IOException e) {
            stand.stop();
            throw e;
        }
        for (HttpServer server : stand.servers) {
            server.start();
        }
        return stand;
    }

    private HttpServer bind(int port) throws IOException {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.setExecutor(executor);
            servers.add(server);
            return server;
        } catch (BindException e) {
            BindException named = new BindException("127.0.0.1:" + port + ": " + e.getMessage());
            named.initCause(e);
            throw named;
        }
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        executor.shutdownNow();
    }

    public int apiPort() {
        return apiPort;
    }

    public int queuePort() {
        return queuePort;
    }

    public int pushPort() {
        return pushPort;
    }

    /** "METHOD /path" of every request so far, in arrival order (query strings left out). */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public void clearRequestLog() {
        requestLog.clear();
    }

    /**
     * Command line start: java server.AppServerStandIn [api=18080] [queue=80] [push=8380]
     * [user=id:password ...]. Runs until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        int api = DEFAULT_API_PORT;
        int queue = DEFAULT_QUEUE_PORT;
        int push = DEFAULT_PUSH_PORT;
        List<String[]> seedUsers = new ArrayList<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            String name = eq < 0 ? arg : arg.substring(0, eq);
            String value = eq < 0 ? "" : arg.substring(eq + 1);
            switch (name) {
                case "api": api = Integer.parseInt(value); break;
                case "queue": queue = Integer.parseInt(value); break;
                case "push": push = Integer.parseInt(value); break;
                case "user":
                    int colon = value.indexOf(':');
                    if (colon > 0) seedUsers.add(new String[]{value.substring(0, colon), value.substring(colon + 1)});
                    break;
                default: throw new IllegalArgumentException("unknown argument " + arg);
            }
        }
        AppServerStandIn stand = start(api, queue, push);
        for (String[] user : seedUsers) {
            stand.addUser(user[0], user[1]);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(stand::stop));
        System.out.println("AppServerStandIn: api " + stand.apiPort() + ", waiting room " + stand.queuePort()
                + ", push " + stand.pushPort());
    }

    // ------------------------------------------------------------------ data setters

    /** The inspection window; dates as yyyyMMddHHmmss or yyyyMMddHHmm, flag "Y" to show it. */
    public synchronized void setServerDownNotice(String displayFlag, String startDate, String endDate, String linkUrl) {
        notice.put("displayFlag", displayFlag);
        notice.put("startDate", startDate);
        notice.put("endDate", endDate);
        notice.put("linkUrl", linkUrl);
    }

    /** Lowest Android app version that may run; a lower installed version must update. */
    public synchronized void setCompulsoryVersion(String version) {
        versions.put("compulsionAppVersion", version);
    }

    public synchronized void setLatestVersion(String version) {
        versions.put("latestAppVersion", version);
    }

    /** The queue properties the app reads (useYn "Y" runs the waiting room check at start). */
    public synchronized void setQueue(String useYn, String retryCnt, String timeout) {
        queueProperty.put("useYn", useYn);
        queueProperty.put("retryCnt", retryCnt);
        queueProperty.put("timeout", timeout);
    }

    /** Splash image for every store code that has none of its own; null for none. */
    public synchronized void setSplashImage(String url) {
        defaultSplashImage = url;
    }

    public synchronized void setSplashImage(String storeCode, String url) {
        splashImages.put(storeCode, url);
    }

    public void addUser(String userId, String password) {
        addUser(userId, password, userId, 0);
    }

    /** Adds or replaces a member; member number and customer id are given by the server. */
    public synchronized void addUser(String userId, String password, String name, int point) {
        User user = new User();
        user.userId = userId;
        user.password = password;
        user.custNm = name;
        user.point = point;
        user.memberNo = String.valueOf(++memberSeq);
        user.custId = "C" + user.memberNo;
        users.put(userId, user);
    }

    public synchronized String custIdOf(String userId) {
        User user = users.get(userId);
        return user == null ? null : user.custId;
    }

    /** Every access token issued so far stops working; refresh tokens still do. */
    public synchronized void expireAccessTokens() {
        for (Session session : accessTokens.values()) {
            session.expired = true;
        }
    }

    /** Opens a session for the user as a login would: {accessToken, refreshToken}. */
    public synchronized String[] issueTokens(String userId) {
        User user = users.get(userId);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        Session session = openSession(user, "N");
        return new String[]{session.accessToken, session.refreshToken};
    }

    /** The refresh token issued with this access token, or null. */
    public synchronized String refreshTokenOf(String accessToken) {
        Session session = accessTokens.get(accessToken);
        return session == null ? null : session.refreshToken;
    }

    public synchronized boolean isAccessTokenValid(String accessToken) {
        Session session = accessTokens.get(accessToken);
        return session != null && !session.expired;
    }

    /** The keys handed out by encrypt-key, oldest first. */
    public synchronized List<String> encryptKeys() {
        return new ArrayList<>(encryptKeys);
    }

    /** A game-reward coupon under reward policy rwPlcyNo (reward / reward-coupon/download). */
    public synchronized void addRewardCoupon(String rwPlcyNo, String couponId, String couponName) {
        rewardCoupons.put(couponId, coupon(rwPlcyNo, couponId, couponName));
    }

    /** The coupon an app event benefit gives (app-coupon/download). */
    public synchronized void addAppCoupon(String eventBnftId, String couponId, String couponName) {
        appCoupons.put(eventBnftId, coupon(eventBnftId, couponId, couponName));
    }

    /** Coupon ids the member (cid as the app sends it) has downloaded. */
    public synchronized List<String> downloadedCoupons(String cid) {
        Set<String> done = downloads.get(cid);
        return done == null ? new ArrayList<>() : new ArrayList<>(done);
    }

    /** Serves html at path (e.g. "/web/event"); the main page is "/web/". */
    public synchronized void setWebPage(String path, String html) {
        webPages.put(path, html);
    }

    /** People ahead of a new entrant, how many pass per poll, and the poll interval (TTL, s). */
    public void setWaitingRoom(int peopleAhead, int passPerPoll, int ttlSeconds) {
        waitingRoom.configure(peopleAhead, passPerPoll, ttlSeconds);
    }

    public void setWaitingRoomState(QueueState state) {
        waitingRoom.setState(state);
    }

    /** Keys the waiting room has let in and that were not ENDed yet. */
    public List<String> grantedQueueKeys() {
        return waitingRoom.grantedKeys();
    }

    /** Keys still waiting, with the number of people ahead of each. */
    public Map<String, Integer> waitingQueueKeys() {
        return waitingRoom.waitingKeys();
    }

    /** The app key and secret the push server accepts. */
    public void setPushApp(String appKey, String appSecret) {
        pushRegistry.setApp(appKey, appSecret);
    }

    /** A copy of the registration with this idx (token, push/ad flags, identity, ...), or null. */
    public Map<String, Object> pushDevice(String idx) {
        return pushRegistry.device(idx);
    }

    public String pushDeviceIdxForToken(String token) {
        return pushRegistry.idxForToken(token);
    }

    /** Forgets a registration, as a server that dropped the device (its next update gets 404). */
    public void removePushDevice(String idx) {
        pushRegistry.remove(idx);
    }

    public void addPushDeviceTag(String idx, String tag) {
        pushRegistry.addTag(idx, tag);
    }

    /** msgTag of every push reported as opened (checkPush), in order. */
    public List<String> checkedPushes() {
        return pushRegistry.checkedPushes();
    }

    /** "idx: message" for each device that lost its identity to another with isalert=Y. */
    public List<String> identityNotices() {
        return pushRegistry.identityNotices();
    }

    public int pushInstallCount() {
        return pushRegistry.installCount();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    interface Work {
        void run() throws IOException;
    }

    private void handle(HttpExchange exchange, Work work) {
        requestLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath());
        try {
            work.run();
        } catch (Exception e) {
            try {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
            } catch (IOException ignore) {
                // The client went away.
            }
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        if (!head && bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json));
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toString(StandardCharsets.UTF_8);
        }
    }

    /** Decodes a query string or form body; a name given twice keeps its last value. */
    static Map<String, String> parseForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** The body as a JSON object, or null when it is not one. */
    static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        try {
            JsonElement element = JsonParser.parseString(readBody(exchange));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String randomToken(int bytes) {
        byte[] raw = new byte[bytes];
        RANDOM.nextBytes(raw);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
    }

    // ------------------------------------------------------------------ API

    private void handleApi(HttpExchange exchange) {
        handle(exchange, () -> {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/") || path.equals("/web") || path.startsWith("/web/")) {
                if (!method.equals("GET") && !method.equals("HEAD")) {
                    send(exchange, 405, "text/plain; charset=utf-8", "method not allowed");
                } else {
                    serveWebPage(exchange, path);
                }
                return;
            }
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String route = method + " " + path;
            switch (route) {
                case "GET /app-config/inspection/inspection.json":
                    serverNotice(exchange);
                    break;
                case "GET /fo-api/sys/mobile-application-version/v1/update-versions":
                    versionUpgrade(exchange, query);
                    break;
                case "GET /app-config/quavifen/quavifen.json":
                    quavifenProperty(exchange);
                    break;
                case "GET /fo-api/foc/splash/v1/splash":
                    splash(exchange, query);
                    break;
                case "POST /fo-api/external/interface/v2/encrypt-key":
                    encryptKey(exchange);
                    break;
                case "POST /fo-api/mnl/login/v1/reissue-token":
                    reissueToken(exchange);
                    break;
                case "POST /wallet/login":
                    login(exchange);
                    break;
                case "POST /fo-api/external/interface/v2/reward":
                    reward(exchange, "reward");
                    break;
                case "POST /fo-api/external/interface/v2/reward-coupon/download":
                    reward(exchange, "rewardCoupon");
                    break;
                case "POST /fo-api/external/interface/v1/app-coupon/download":
                    reward(exchange, "appCoupon");
                    break;
                default:
                    sendJson(exchange, 404, envelope("N", "NOT_FOUND", "no such endpoint: " + route, null));
            }
        });
    }

    private static JsonObject envelope(String successOrNot, String statusCode, String errorMessage, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("successOrNot", successOrNot);
        body.addProperty("statusCode", statusCode);
        body.addProperty("errorMessage", errorMessage);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return body;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope("Y", "SUCCESS", null, data);
    }

    private static JsonObject object(Map<String, String> values) {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            object.addProperty(entry.getKey(), entry.getValue());
        }
        return object;
    }

    private void serverNotice(HttpExchange exchange) throws IOException {
        JsonObject data;
        synchronized (this) {
            data = object(notice);
        }
        sendJson(exchange, 200, ok(data));
    }

    private void versionUpgrade(HttpExchange exchange, Map<String, String> query) throws IOException {
        String type = query.get("type");
        if (type == null || type.isEmpty()) {
            sendJson(exchange, 400, envelope("N", "BAD_REQUEST", "type is required", null));
            return;
        }
        JsonObject data = new JsonObject();
        synchronized (this) {
            // Only the Android app's versions are held; other types have none.
            data.add("versionInfo", "A".equals(type) ? object(versions) : JsonNull.INSTANCE);
        }
        sendJson(exchange, 200, ok(data));
    }

    private void quavifenProperty(HttpExchange exchange) throws IOException {
        JsonObject data;
        synchronized (this) {
            data = object(queueProperty);
        }
        sendJson(exchange, 200, ok(data));
    }

    private void splash(HttpExchange exchange, Map<String, String> query) throws IOException {
        try {
            Integer.parseInt(query.getOrDefault("screenWidth", ""));
            Integer.parseInt(query.getOrDefault("screenHeight", ""));
        } catch (NumberFormatException e) {
            sendJson(exchange, 400, envelope("N", "BAD_REQUEST", "screenWidth and screenHeight must be numbers", null));
            return;
        }
        if (!query.containsKey("splashDistinctCode") || !query.containsKey("storeCode")) {
            sendJson(exchange, 400, envelope("N", "BAD_REQUEST", "splashDistinctCode and storeCode are required", null));
            return;
        }
        JsonObject data = new JsonObject();
        synchronized (this) {
            String storeCode = query.get("storeCode");
            data.addProperty("imgUrl", splashImages.containsKey(storeCode) ? splashImages.get(storeCode) : defaultSplashImage);
        }
        sendJson(exchange, 200, ok(data));
    }

    private void encryptKey(HttpExchange exchange) throws IOException {
        JsonObject request = jsonBody(exchange);
        if (text(request, "appVersion").isEmpty() || text(request, "osType").isEmpty()) {
            sendJson(exchange, 400, envelope("N", "BAD_REQUEST", "appVersion and osType are required", null));
            return;
        }
        byte[] raw = new byte[32];
        RANDOM.nextBytes(raw);
        String key = Base64.getEncoder().encodeToString(raw);
        synchronized (this) {
            encryptKeys.add(key);
        }
        sendJson(exchange, 200, envelope("Y", "SUCCESS", null, new com.google.gson.JsonPrimitive(key)));
    }

    private synchronized Session openSession(User user, String isAuto) {
        Session session = new Session();
        session.user = user;
        session.accessToken = randomToken(24);
        session.refreshToken = randomToken(32);
        session.isAuto = isAuto;
        accessTokens.put(session.accessToken, session);
        refreshTokens.put(session.refreshToken, session);
        return session;
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readBody(exchange));
        String userId = form.getOrDefault("userId", "");
        String password = form.getOrDefault("password", "");
        JsonObject body = new JsonObject();
        if (userId.isEmpty() || password.isEmpty()) {
            body.addProperty("resultCode", "9000");
            body.addProperty("resultMsg", "userId and password are required");
            sendJson(exchange, 400, loginFailure(body, userId));
            return;
        }
        User user;
        Session session = null;
        synchronized (this) {
            user = users.get(userId);
            if (user != null && user.password.equals(password)) {
                session = openSession(user, form.getOrDefault("isAuto", "N"));
            }
        }
        if (session == null) {
            // 403, not 401: a wrong password is no expired token and must not start a reissue.
            body.addProperty("resultCode", "9001");
            body.addProperty("resultMsg", "wrong user id or password");
            sendJson(exchange, 403, loginFailure(body, userId));
            return;
        }
        body.addProperty("ssgToken", session.accessToken);
        body.addProperty("resultCode", "0000");
        body.addProperty("resultMsg", "SUCCESS");
        body.addProperty("agreeRequiredFlg", "N");
        body.addProperty("memberNo", user.memberNo);
        body.addProperty("userId", user.userId);
        body.addProperty("totalPoint", user.point);
        body.addProperty("usablePoint", user.point);
        body.addProperty("expirePoint", 0);
        body.addProperty("custId", user.custId);
        body.addProperty("custNm", user.custNm);
        body.addProperty("nftChk", "N");
        body.addProperty("vipGrdCd", "");
        body.addProperty("vipGrdNm", "");
        body.addProperty("sageCustYn", "N");
        body.addProperty("deptMberYn", "N");
        for (String field : LEGACY_UNKNOWN_FIELDS) {
            body.add(field, JsonNull.INSTANCE);
        }
        sendJson(exchange, 200, body);
    }

    private static JsonObject loginFailure(JsonObject body, String userId) {
        body.addProperty("ssgToken", "");
        body.addProperty("userId", userId);
        body.addProperty("custId", "");
        return body;
    }

    private void reissueToken(HttpExchange exchange) throws IOException {
        JsonObject request = jsonBody(exchange);
        String refreshToken = text(request, "refreshToken");
        Session fresh;
        synchronized (this) {
            Session old = refreshTokens.get(refreshToken);
            if (old == null) {
                fresh = null;
            } else {
                refreshTokens.remove(old.refreshToken);
                accessTokens.remove(old.accessToken);
                fresh = openSession(old.user, old.isAuto);
            }
        }
        if (fresh == null) {
            sendJson(exchange, 401, envelope("N", "INVALID_REFRESH_TOKEN", "unknown refresh token", null));
            return;
        }
        User user = fresh.user;
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.userId);
        data.addProperty("memberSn", user.memberNo);
        data.addProperty("memberKey", "MK" + user.memberNo);
        data.addProperty("custId", user.custId);
        data.addProperty("aesCustId", "");
        data.addProperty("userName", user.custNm);
        data.addProperty("ssgPointAloginTokenKeyVal", "");
        data.addProperty("mobile1Telno", "");
        data.addProperty("mobile2Telno", "");
        data.addProperty("mobile3Telno", "");
        data.addProperty("mobileTelno", "");
        data.addProperty("vipGradeCode", "");
        data.addProperty("vipGradeCodeName", "");
        data.addProperty("memberGradeCode", "");
        data.addProperty("memberGradeCodeName", "");
        data.addProperty("cardNo", "");
        data.addProperty("rewardCardNo", "");
        data.addProperty("departmentMembershipYn", "N");
        data.addProperty("saleageCustomerYn", "N");
        data.addProperty("isAuto", fresh.isAuto);
        data.addProperty("accessToken", fresh.accessToken);
        data.addProperty("refreshToken", fresh.refreshToken);
        sendJson(exchange, 200, ok(data));
    }

    /**
     * The three reward endpoints. A request that carries a Bearer token must carry a live one
     * (else 401); the paramValue is AES-GCM (12-byte IV first, 128-bit tag, Base64) under one of
     * the keys encrypt-key handed out, holding the member (cid) and the event fields as JSON.
     */
    private void reward(HttpExchange exchange, String kind) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null) {
            String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
            if (!isAccessTokenValid(token)) {
                sendJson(exchange, 401, envelope("N", "UNAUTHORIZED", "access token expired or unknown", null));
                return;
            }
        }
        JsonObject request = jsonBody(exchange);
        String paramValue = text(request, "paramValue");
        JsonObject params = decrypt(paramValue);
        if (params == null) {
            sendJson(exchange, 400, envelope("N", "BAD_REQUEST", "paramValue cannot be decrypted", null));
            return;
        }
        String cid = text(params, "cid");
        if (cid.isEmpty()) {
            sendJson(exchange, 200, envelope("N", "INVALID_PARAM", "cid is required", null));
            return;
        }
        JsonObject reply;
        synchronized (this) {
            switch (kind) {
                case "reward":
                    reply = rewardLookup(cid, text(params, "rwPlcyNo"));
                    break;
                case "rewardCoupon":
                    reply = download(cid, rewardCoupons.get(text(params, "couponId")));
                    break;
                default:
                    reply = download(cid, appCoupons.get(text(params, "eventBnftId")));
                    break;
            }
        }
        if (reply.get("data").isJsonObject()) {
            JsonObject data = reply.getAsJsonObject("data");
            data.addProperty("externalKey", text(params, "externalKey"));
            data.addProperty("eventCode", text(params, "eventCode"));
        }
        sendJson(exchange, 200, reply);
    }

    private JsonObject rewardLookup(String cid, String rwPlcyNo) {
        JsonArray list = new JsonArray();
        Set<String> done = downloads.getOrDefault(cid, Collections.emptySet());
        for (Coupon coupon : rewardCoupons.values()) {
            if (coupon.group.equals(rwPlcyNo)) {
                JsonObject item = new JsonObject();
                item.addProperty("couponId", coupon.couponId);
                item.addProperty("couponName", coupon.couponName);
                item.addProperty("downloadYn", done.contains(coupon.couponId) ? "Y" : "N");
                list.add(item);
            }
        }
        if (list.size() == 0) {
            return envelope("N", "NOT_FOUND", "no reward policy " + rwPlcyNo, null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cid", cid);
        data.addProperty("rwPlcyNo", rwPlcyNo);
        data.add("couponList", list);
        return ok(data);
    }

    private JsonObject download(String cid, Coupon coupon) {
        if (coupon == null) {
            return envelope("N", "NOT_FOUND", "no such coupon", null);
        }
        Set<String> done = downloads.computeIfAbsent(cid, k -> new LinkedHashSet<>());
        if (!done.add(coupon.couponId)) {
            return envelope("N", "ALREADY_DOWNLOADED", "coupon already downloaded", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cid", cid);
        data.addProperty("couponId", coupon.couponId);
        data.addProperty("couponName", coupon.couponName);
        data.addProperty("downloadDate", new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date()));
        return ok(data);
    }

    private JsonObject decrypt(String paramValue) {
        byte[] raw;
        try {
            raw = Base64.getMimeDecoder().decode(paramValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (raw.length <= 12) {
            return null;
        }
        List<String> keys;
        synchronized (this) {
            keys = new ArrayList<>(encryptKeys);
        }
        Collections.reverse(keys);
        for (String key : keys) {
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"),
                        new GCMParameterSpec(128, raw, 0, 12));
                byte[] plain = cipher.doFinal(raw, 12, raw.length - 12);
                JsonElement element = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8));
                return element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (Exception e) {
                // Not this key; try the next.
            }
        }
        return null;
    }

    private static Coupon coupon(String group, String couponId, String couponName) {
        Coupon coupon = new Coupon();
        coupon.group = group;
        coupon.couponId = couponId;
        coupon.couponName = couponName;
        return coupon;
    }

    // ------------------------------------------------------------------ web pages

    private void serveWebPage(HttpExchange exchange, String path) throws IOException {
        String html;
        synchronized (this) {
            html = webPages.get(path.equals("/web") || path.equals("/") ? "/web/" : path);
        }
        if (html == null) {
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>ShinSG</title></head><body><p>"
                    + escapeHtml(path) + "</p></body></html>";
        }
        send(exchange, 200, "text/html; charset=utf-8", html);
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
