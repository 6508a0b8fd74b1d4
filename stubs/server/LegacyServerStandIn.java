/*
 * Stand-in for the legacy app's wallet server (not part of the app; it cannot be had): one small
 * working server on this machine, JDK HttpServer only, bound to 127.0.0.1 on the legacy port
 * (servers_legacy.xml, 8080). It answers the commands of the legacy protocol classes
 * (com.F1.ShinSG.data.TagFilter*, under /wallet/ and the push ones under /epush/) with the XML
 * their parsers read (<response><resultCode>0000</resultCode><resultMsg/>...fields...</response>),
 * from data it keeps per member (custId, which the app sends with every request): S-Wedding
 * points, receipt warranties and their images (served back under /wallet/<imgPath><name>), the
 * notice box, the paper-receipt choice and the store list. setFailure makes a command answer a
 * failure code. Tests start it with start()/stop() and change its data through the setters; every
 * request is logged as "METHOD /path".
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LegacyServerStandIn {

    public static final int DEFAULT_PORT = 8080;
    public static final String OK = "0000";

    private HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "legacy-server-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> requestParams = Collections.synchronizedList(new ArrayList<>());

    // ---- data (guarded by this) ----
    private final Map<String, String[]> failures = new HashMap<>();
    private final Map<String, Wedding> weddings = new HashMap<>();
    private final Map<String, Map<String, Warranty>> warranties = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, List<Map<String, String>>> notices = new HashMap<>();
    private final Map<String, String[]> paperReceipt = new HashMap<>();
    private final List<Map<String, String>> stores = new ArrayList<>();
    private int noticeSeq = 0;

    private static final class Wedding {
        String weddingId, startDt, endDt, weddingDt, expireDt;
        long totAmt, totPoint, upoint;
    }

    private static final class Warranty {
        final Map<String, String> receipt = new LinkedHashMap<>();
        String imgPath;
        final String[] img = {"", "", "", "", "", ""};
        String createDt = "";
    }

    private static final String[] RECEIPT_KEYS = {"saleDate", "posNo", "tranNo", "storeNo", "groupKind"};
    private static final String[] NOTICE_FIELDS = {"notiType", "saleDate", "storeNo", "posNo", "tranNoReceipt",
            "titleReceipt", "txtReceipt", "ssgCompaignCd", "tranNoPush", "titlePush", "txtPush", "payloadContent",
            "recvDatetime"};
    private static final String[] STORE_FIELDS = {"storeCd", "storeNm", "url", "storeCdLen3", "storeCdLen2",
            "timeUrl", "useYn", "changeStoreCd", "parkingStorePopupYn", "parkingStorePopupTxt", "parkingStorePopupTit"};

    // ------------------------------------------------------------------ lifecycle

    /** Starts on the legacy port (8080). */
    public static LegacyServerStandIn start() throws IOException {
        return start(DEFAULT_PORT);
    }

    /** Starts on 127.0.0.1:port (0 takes a free port, see port()); a BindException names the port. */
    public static LegacyServerStandIn start(int port) throws IOException {
        LegacyServerStandIn stand = new LegacyServerStandIn();
        try {
            stand.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (BindException e) {
            stand.executor.shutdownNow();
            BindException named = new BindException("127.0.0.1:" + port + ": " + e.getMessage());
            named.initCause(e);
            throw named;
        }
        stand.server.setExecutor(stand.executor);
        stand.server.createContext("/", stand::handle);
        stand.server.start();
        return stand;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "METHOD /path" of every request so far, in arrival order (query strings left out). */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** The values (query, form or multipart fields) of every request so far, in arrival order. */
    public List<Map<String, String>> requestParams() {
        synchronized (requestParams) {
            return new ArrayList<>(requestParams);
        }
    }

    public void clearRequestLog() {
        requestLog.clear();
        requestParams.clear();
    }

    /** Command line start: java server.LegacyServerStandIn [port]. Runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        LegacyServerStandIn stand = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(stand::stop));
        System.out.println("LegacyServerStandIn: port " + stand.port());
    }

    // ------------------------------------------------------------------ data setters

    /**
     * The command (e.g. "chk/saveReceiptWarranty") answers resultCode/resultMsg and changes
     * nothing, until setFailure(command, null, null).
     */
    public synchronized void setFailure(String command, String resultCode, String resultMsg) {
        if (resultCode == null) {
            failures.remove(command);
        } else {
            failures.put(command, new String[]{resultCode, resultMsg == null ? "" : resultMsg});
        }
    }

    /** The member's S-Wedding account; the rest is earned minus used points. Dates as yyyyMMdd. */
    public synchronized void setWeddingPoint(String custId, String weddingDt, String expireDt, long totAmt,
                                             long totPoint, long usedPoint) {
        Wedding wedding = new Wedding();
        wedding.weddingId = "W" + custId;
        wedding.weddingDt = weddingDt;
        wedding.startDt = weddingDt;
        wedding.endDt = expireDt;
        wedding.expireDt = expireDt;
        wedding.totAmt = totAmt;
        wedding.totPoint = totPoint;
        wedding.upoint = usedPoint;
        weddings.put(custId, wedding);
    }

    /** Points used from the member's S-Wedding account (e.g. at a till). */
    public synchronized void useWeddingPoint(String custId, long points) {
        Wedding wedding = weddings.get(custId);
        if (wedding == null) {
            throw new IllegalArgumentException("no wedding account for " + custId);
        }
        wedding.upoint += points;
    }

    /** The image names (img1..img6, "" for none) the server holds for the member's receipt. */
    public synchronized List<String> warrantyImages(String custId, String saleDate, String posNo, String tranNo,
                                                    String storeNo, String groupKind) {
        Map<String, Warranty> mine = warranties.get(custId);
        Warranty warranty = mine == null ? null : mine.get(saleDate + posNo + tranNo + storeNo + groupKind);
        return warranty == null ? new ArrayList<>() : new ArrayList<>(List.of(warranty.img));
    }

    /** Sends a push or receipt notice to the member's notice box; fields as the notice list names them. */
    public synchronized void addNotice(String custId, Map<String, String> fields) {
        Map<String, String> notice = new LinkedHashMap<>();
        for (String name : NOTICE_FIELDS) {
            notice.put(name, fields.getOrDefault(name, ""));
        }
        if (notice.get("recvDatetime").isEmpty()) {
            notice.put("recvDatetime", now("yyyyMMddHHmmss"));
        }
        if (notice.get("tranNoPush").isEmpty() && notice.get("tranNoReceipt").isEmpty()) {
            notice.put("tranNoPush", String.valueOf(++noticeSeq));
        }
        notices.computeIfAbsent(custId, k -> new ArrayList<>()).add(notice);
    }

    /**
     * A warranty image the member has already registered for the receipt, under the name the app
     * gives it (slot 1, 3, 5: "O_<receipt>0N.jpg", the picture; 2, 4, 6: "S_...", its thumbnail).
     */
    public synchronized void addWarrantyImage(String custId, String saleDate, String posNo, String tranNo,
                                              String storeNo, String groupKind, int slot, byte[] jpeg) {
        Map<String, String> receipt = new HashMap<>();
        String[] values = {saleDate, posNo, tranNo, storeNo, groupKind};
        for (int i = 0; i < RECEIPT_KEYS.length; i++) receipt.put(RECEIPT_KEYS[i], values[i]);
        Warranty warranty = warranty(custId, receipt, true);
        String name = (slot % 2 == 1 ? "O_" : "S_") + receiptKey(receipt) + "0" + slot + ".jpg";
        warranty.img[slot - 1] = name;
        images.put(imageUrl(warranty, name), jpeg);
        warranty.createDt = now("yyyyMMddHHmmss");
    }

    public synchronized int noticeCount(String custId) {
        List<Map<String, String>> list = notices.get(custId);
        return list == null ? 0 : list.size();
    }

    /** Adds a store to the store list (storeCd, storeNm, url, useYn, ... as the list names them). */
    public synchronized void addStore(Map<String, String> fields) {
        Map<String, String> store = new LinkedHashMap<>();
        for (String name : STORE_FIELDS) {
            store.put(name, fields.getOrDefault(name, ""));
        }
        store.put("isParking", fields.getOrDefault("isParking", "N"));
        stores.add(store);
    }

    /** Whether the member is an employee (paper-receipt choice shows the employee notice). */
    public synchronized void setEmployee(String custId, boolean employee, String notiText) {
        String[] current = paperReceipt.getOrDefault(custId, new String[]{"N", "N", ""});
        paperReceipt.put(custId, new String[]{current[0], employee ? "Y" : "N", notiText == null ? "" : notiText});
    }

    public synchronized String paperReceiptAgree(String custId) {
        String[] current = paperReceipt.get(custId);
        return current == null ? "N" : current[0];
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange exchange) {
        String rawPath = exchange.getRequestURI().getRawPath();
        requestLog.add(exchange.getRequestMethod() + " " + rawPath);
        try {
            // A command joined to its sub-directory with a second slash ("/wallet//chk/...") is the same path.
            String path = rawPath.replaceAll("/{2,}", "/");
            byte[] image;
            synchronized (this) {
                image = images.get(path);
            }
            if (image != null) {
                send(exchange, 200, "image/jpeg", image);
                return;
            }
            String command;
            if (path.startsWith("/wallet/")) {
                command = path.substring("/wallet/".length());
            } else if (path.startsWith("/epush/")) {
                command = path.substring("/epush/".length());
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, byte[]> files = new LinkedHashMap<>();
            Map<String, String> params = params(exchange, files);
            requestParams.add(params);
            String custId = first(params.get("custId"), params.get("new_custId"),
                    exchange.getRequestHeaders().getFirst("custId"));
            String xml = answer(command, custId, params, files);
            if (xml == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no command " + command).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            try {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignore) {
                // The client went away.
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // One exchange per connection: a client's pooled connection never outlives a stopped server.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Query values, then the body's: url-encoded form, or multipart (files go to [files] by file name). */
    private static Map<String, String> params(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        Map<String, String> params = AppServerStandIn.parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), params, files);
        } else if (body.length > 0) {
            params.putAll(AppServerStandIn.parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        return params;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String part = text.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    if (!fileName.isEmpty() && !content.isEmpty()) {
                        files.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
                    }
                } else if (name != null) {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) key = ";" + name + "=\"";
        at = headers.indexOf(key);
        if (at < 0) return null;
        int end = headers.indexOf('"', at + key.length());
        return end < 0 ? null : headers.substring(at + key.length(), end);
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) return value;
        }
        return "";
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void element(StringBuilder xml, String name, Object value) {
        xml.append('<').append(name).append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
    }

    private static String reply(String code, String msg, StringBuilder fields) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");
        element(xml, "resultCode", code);
        element(xml, "resultMsg", msg);
        if (fields != null) xml.append(fields);
        return xml.append("</response>").toString();
    }

    // ------------------------------------------------------------------ commands

    /** The reply of one command, or null when there is no such command. */
    private synchronized String answer(String command, String custId, Map<String, String> params, Map<String, byte[]> files) {
        String[] failure = failures.get(command);
        if (failure != null) {
            return reply(failure[0], failure[1], null);
        }
        StringBuilder fields = new StringBuilder();
        switch (command) {
            case "chk/sWeddingPointInfo": {                              // 441 TagFilterSS341
                Wedding wedding = weddings.get(custId);
                if (wedding == null) return reply("1001", "no S-Wedding member", null);
                element(fields, "weddingId", wedding.weddingId);
                element(fields, "startDt", wedding.startDt);
                element(fields, "endDt", wedding.endDt);
                element(fields, "weddingDt", wedding.weddingDt);
                element(fields, "totAmt", wedding.totAmt);
                element(fields, "totPoint", wedding.totPoint);
                element(fields, "upoint", wedding.upoint);
                element(fields, "restPoint", wedding.totPoint - wedding.upoint);
                element(fields, "expireDt", wedding.expireDt);
                return reply(OK, "", fields);
            }
            case "chk/saveReceiptWarranty": {                            // 450 TagFilterSS350
                if (custId.isEmpty() || !hasReceiptKeys(params)) return reply("1002", "no receipt", null);
                Warranty warranty = warranty(custId, params, true);
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    int slot = slotOf(file.getKey());
                    if (slot < 1 || slot > 6) continue;
                    String old = warranty.img[slot - 1];
                    if (!old.isEmpty()) images.remove(imageUrl(warranty, old));
                    warranty.img[slot - 1] = file.getKey();
                    images.put(imageUrl(warranty, file.getKey()), file.getValue());
                }
                warranty.createDt = now("yyyyMMddHHmmss");
                return reply(OK, "", null);
            }
            case "chk/selReceiptWarranty": {                             // 452 TagFilterSS352
                if (custId.isEmpty() || !hasReceiptKeys(params)) return reply("1002", "no receipt", null);
                Warranty warranty = warranty(custId, params, false);
                if (warranty == null) {
                    warranty = new Warranty();
                    for (String key : RECEIPT_KEYS) warranty.receipt.put(key, params.get(key));
                    warranty.imgPath = imgPathOf(custId);
                }
                receiptXml(fields, warranty);
                return reply(OK, "", fields);
            }
            case "chk/selReceiptWarrantyList": {                         // 451 TagFilterSS351
                Map<String, Warranty> mine = warranties.getOrDefault(custId, new LinkedHashMap<>());
                for (Warranty warranty : mine.values()) receiptXml(fields, warranty);
                return reply(OK, "", fields);
            }
            case "chk/delReceiptWarranty":                               // 453 TagFilterSS353
            case "chk/delOneReceiptWarranty": {                          // 459 TagFilterSS359
                Warranty warranty = hasReceiptKeys(params) ? warranty(custId, params, false) : null;
                if (warranty == null) return reply("1003", "no warranty for the receipt", null);
                int removed = 0;
                for (int slot = 1; slot <= 6; slot++) {
                    String name = params.get("img" + slot);
                    if (name != null && !name.isEmpty() && name.equals(warranty.img[slot - 1])) {
                        images.remove(imageUrl(warranty, name));
                        warranty.img[slot - 1] = "";
                        removed++;
                    }
                }
                if (removed == 0) return reply("1004", "no such image", null);
                if (String.join("", warranty.img).isEmpty()) {
                    warranties.get(custId).remove(receiptKey(params));
                }
                return reply(OK, "", null);
            }
            case "chk/selNotiBoxList": {                                 // 468 TagFilterSS368
                List<Map<String, String>> mine = notices.getOrDefault(custId, new ArrayList<>());
                String max = "";
                for (Map<String, String> notice : mine) {
                    fields.append("<notiList>");
                    for (Map.Entry<String, String> field : notice.entrySet()) element(fields, field.getKey(), field.getValue());
                    fields.append("</notiList>");
                    if (notice.get("recvDatetime").compareTo(max) > 0) max = notice.get("recvDatetime");
                }
                element(fields, "notiBoxMaxTime", max);
                return reply(OK, "", fields);
            }
            case "chk/delNotiBoxList": {                                 // 469 TagFilterSS369
                List<Map<String, String>> mine = notices.getOrDefault(custId, new ArrayList<>());
                String notiType = params.getOrDefault("notiType", "");
                if (notiType.isEmpty()) {
                    mine.clear();                                        // every item
                    return reply(OK, "", null);
                }
                for (Iterator<Map<String, String>> it = mine.iterator(); it.hasNext(); ) {
                    Map<String, String> notice = it.next();
                    if (notiType.equals(notice.get("notiType")) && matchesNotice(notice, params)) {
                        it.remove();
                        return reply(OK, "", null);
                    }
                }
                return reply("1005", "no such notice", null);
            }
            case "selPaperReceiptAgree": {                               // 457 TagFilterSS357
                String[] current = paperReceipt.getOrDefault(custId, new String[]{"N", "N", ""});
                element(fields, "agreeFlag", current[0]);
                element(fields, "empYn", current[1]);
                element(fields, "empNotiText", current[2]);
                return reply(OK, "", fields);
            }
            case "savePaperReceiptAgree": {                              // 458 TagFilterSS358
                String agree = params.getOrDefault("agreeYn", "");
                if (!agree.equals("Y") && !agree.equals("N")) return reply("1006", "agreeYn must be Y or N", null);
                String[] current = paperReceipt.getOrDefault(custId, new String[]{"N", "N", ""});
                paperReceipt.put(custId, new String[]{agree, current[1], current[2]});
                element(fields, "agreeFlag", agree);
                return reply(OK, "", fields);
            }
            case "storeInfoList": {                                      // 432 TagFilterSS332
                boolean parking = "Y".equals(params.get("isParking"));
                for (Map<String, String> store : stores) {
                    if (parking && !"Y".equals(store.get("isParking"))) continue;
                    fields.append("<store>");
                    for (String name : STORE_FIELDS) element(fields, name, store.get(name));
                    fields.append("</store>");
                }
                return reply(OK, "", fields);
            }
            default:
                return null;
        }
    }

    private static boolean hasReceiptKeys(Map<String, String> params) {
        for (String key : RECEIPT_KEYS) {
            String value = params.get(key);
            if (value == null || value.isEmpty() || value.equals("null")) return false;
        }
        return true;
    }

    private static String receiptKey(Map<String, String> params) {
        StringBuilder key = new StringBuilder();
        for (String name : RECEIPT_KEYS) key.append(params.get(name));
        return key.toString();
    }

    private static String imgPathOf(String custId) {
        return "warranty/" + custId + "/";
    }

    private Warranty warranty(String custId, Map<String, String> params, boolean create) {
        Map<String, Warranty> mine = warranties.computeIfAbsent(custId, k -> new LinkedHashMap<>());
        Warranty warranty = mine.get(receiptKey(params));
        if (warranty == null && create) {
            warranty = new Warranty();
            for (String key : RECEIPT_KEYS) warranty.receipt.put(key, params.get(key));
            warranty.imgPath = imgPathOf(custId);
            mine.put(receiptKey(params), warranty);
        }
        return warranty;
    }

    /** The slot of an uploaded file: the two digits before ".jpg" (O_<receipt>01.jpg is img1). */
    private static int slotOf(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 2) return -1;
        try {
            return Integer.parseInt(fileName.substring(dot - 2, dot));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String imageUrl(Warranty warranty, String name) {
        return "/wallet/" + warranty.imgPath + name;
    }

    private static void receiptXml(StringBuilder fields, Warranty warranty) {
        fields.append("<receipt>");
        for (Map.Entry<String, String> key : warranty.receipt.entrySet()) element(fields, key.getKey(), key.getValue());
        element(fields, "imgPath", warranty.imgPath);
        for (int slot = 1; slot <= 6; slot++) element(fields, "img" + slot, warranty.img[slot - 1]);
        element(fields, "createDt", warranty.createDt);
        fields.append("</receipt>");
    }

    /** A notice is named by its receipt keys, or by its push id / sequence and receive time. */
    private static boolean matchesNotice(Map<String, String> notice, Map<String, String> params) {
        for (String name : new String[]{"saleDate", "storeNo", "posNo", "tranNoReceipt", "ssgCompaignCd", "tranNoPush", "recvDatetime"}) {
            String wanted = params.getOrDefault(name, "");
            if (!wanted.isEmpty() && !wanted.equals(notice.get(name))) return false;
        }
        return true;
    }
}
