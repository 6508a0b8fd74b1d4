/*
 * Stand-in for the legacy app's wallet server (not part of the app; it cannot be had): one small
 * working server on this machine, JDK HttpServer only, bound to 127.0.0.1 on the legacy port
 * (servers_legacy.xml, 8080). It answers the commands of the legacy protocol classes
 * (com.F1.ShinSG.data.TagFilter*, under /wallet/) in the form their parsers read: XML
 * (<response><resultCode>0000</resultCode><resultMsg/>...fields...</response>) where the app has
 * an XML handler or reads tags, JSON ({"resultCode":"0000",...}) where ApiRequest reads JSON. Its
 * data is kept per member (custId, which the app sends with every request): S-Wedding points,
 * receipt warranties and their images (served back under /wallet/<imgPath><name>), the notice box,
 * the paper-receipt choice, mobile receipts and their event stamps, parking cars, consents,
 * coupons (and the parking coupons used) and the car park's fees, point history, cosmetics
 * mileage, app contents and coupons downloaded, profile children, the notice board, terms, the
 * store list, location histories, usage logs, the icon menus, credit-card provisioning, SSO links
 * and tokens, marketing pushes, smart catalogue clips, the music list, the legacy start's queue, inspection,
 * version (with the signatures it accepts), newest app version and splash settings, the members
 * who sign in (id, password and what the login gives), and (under /epush/)
 * push device registrations and receipts.
 * setFailure makes a command answer a failure code.
 * Tests start it with start()/stop() and change its data through the setters; every request is
 * logged as "METHOD /path".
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
    private String receiptAgreeBtTxt = "";
    private final List<Map<String, String>> stores = new ArrayList<>();
    private int noticeSeq = 0;
    private final Map<String, List<Map<String, String>>> cars = new HashMap<>();
    private final Map<String, String[]> agreements = new HashMap<>();
    private final Map<String, String> parkingTexts = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> parkingCoupons = new HashMap<>();
    private final Map<String, List<Map<String, String>>> receipts = new HashMap<>();
    private final Map<String, String> staffCodes = new HashMap<>();
    private final List<Map<String, String>> activityLog = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> locationReads = new HashMap<>();
    private final List<Map<String, String>> appNotices = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final Map<String, Map<String, String>> pushDevices = new LinkedHashMap<>();
    private final List<Map<String, String>> pushReceipts = new ArrayList<>();
    private final Map<String, Map<String, String>> contents = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> downloads = new HashMap<>();
    private final Map<String, List<Map<String, String>>> vipSaves = new HashMap<>();
    private final Map<String, List<Map<String, String>>> coupons = new HashMap<>();
    private final Map<String, String> queueProperty = new LinkedHashMap<>(Map.of("useYn_A", "N", "retryCnt_A", "0", "timeout_A", "5"));
    private final Map<String, String> serverDown = new LinkedHashMap<>(Map.of("dispFlg", "N", "linkUrl", "", "startDate", "", "endDate", ""));
    private final Map<String, String[]> splashImages = new HashMap<>();
    private final Map<String, List<Map<String, String>>> children = new HashMap<>();
    private final Map<String, List<Map<String, String>>> cosMileage = new HashMap<>();
    private final Map<String, List<Map<String, String>>> pointHistory = new HashMap<>();
    private final Map<String, Map<String, String>> follows = new HashMap<>();
    private final List<Map<String, String>> usageLog = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> locationUses = new HashMap<>();
    private final Map<String, Map<String, Map<String, String>>> managedPlus = new HashMap<>();
    private final List<Map<String, String>> terms = new ArrayList<>();
    private final Map<String, Map<String, String>> serviceAgreements = new HashMap<>();
    private final List<String> logouts = new ArrayList<>();
    private final Map<String, Map<String, String>> parkedCars = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> codes = new HashMap<>();
    private final Map<String, List<Map<String, String>>> subMenus = new HashMap<>();
    private final List<Map<String, String>> iconMenuGroups = new ArrayList<>();
    private final List<Map<String, String>> iconMenus = new ArrayList<>();
    private final Map<String, String> iconMenuTexts = new LinkedHashMap<>(Map.of("mainPlusLocation", ""));
    private final Map<String, Map<String, Object>> creditCards = new LinkedHashMap<>();
    private final Map<String, String[]> ssoLinks = new HashMap<>();
    private final Map<String, Map<String, String>> ssoTokens = new LinkedHashMap<>();
    private final Map<String, String> marketingPushes = new HashMap<>();
    private final Map<String, Map<String, String>> smartCatalog = new LinkedHashMap<>();
    private final Map<String, List<String>> smartClips = new HashMap<>();
    private final Map<String, List<String[]>> musicAlbums = new LinkedHashMap<>();
    private String fitCouponPage = "";
    private final List<String[]> acceptedSignatures = new ArrayList<>();
    private final Map<String, String> updatePolicy = new LinkedHashMap<>();
    private final String[] latestAppVersion = {"1.0.0", "N"};
    private final Map<String, Map<String, String>> members = new HashMap<>();
    private int sessionSeq = 0;
    private int noteSeq = 0;
    private int childSeq = 0;
    private int carSeq = 0;
    private int couponSeq = 0;
    private static final int MAX_CARS = 5;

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
    private static final String[] NOTICE_KEYS = {"saleDate", "storeNo", "posNo", "tranNoReceipt", "ssgCompaignCd",
            "tranNoPush", "recvDatetime"};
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

    /** The mobile-receipt switch that the receipt list (111) offers, with its text; "" offers none. */
    public synchronized void setReceiptAgreeButton(String text) {
        receiptAgreeBtTxt = text;
    }

    public synchronized String paperReceiptAgree(String custId) {
        String[] current = paperReceipt.get(custId);
        return current == null ? "N" : current[0];
    }

    /**
     * A reading of the user's location by a location service (personal location history): who
     * handled it (groupKind), who asked, why, and when (createDt yyyyMMddHHmmss).
     */
    public synchronized void addLocationRead(String ownerId, String groupKind, String requestingUserId,
                                             String purpose, String createDt) {
        Map<String, String> read = new LinkedHashMap<>();
        read.put("groupKind", groupKind);
        read.put("requestingUserId", requestingUserId);
        read.put("purpose", purpose);
        read.put("createDt", createDt);
        locationReads.computeIfAbsent(ownerId, k -> new ArrayList<>()).add(read);
    }

    /** A child in the member's profile (birth yyyyMMdd, sex "M"/"F"); returns its childSeq. */
    public synchronized String addChild(String custId, String name, String sex, String birth) {
        Map<String, String> child = new LinkedHashMap<>();
        child.put("childSeq", String.valueOf(++childSeq));
        child.put("childName", name);
        child.put("childSex", sex);
        child.put("childBirth", birth);
        children.computeIfAbsent(custId, k -> new ArrayList<>()).add(child);
        return child.get("childSeq");
    }

    public synchronized int childCount(String custId) {
        return children.getOrDefault(custId, new ArrayList<>()).size();
    }

    /** The member's cosmetics mileage at a store (dates yyyyMMdd). */
    public synchronized void setCosMileage(String custId, String storeNo, String storeNm, long totalMileage,
                                           String faddDate, String fuseDate) {
        List<Map<String, String>> mine = cosMileage.computeIfAbsent(custId, k -> new ArrayList<>());
        mine.removeIf(item -> storeNo.equals(item.get("storeNo")));
        Map<String, String> item = new LinkedHashMap<>();
        item.put("storeNo", storeNo);
        item.put("storeNm", storeNm);
        item.put("totalMileage", String.valueOf(totalMileage));
        item.put("faddDate", faddDate);
        item.put("fuseDate", fuseDate);
        mine.add(item);
    }

    /** An entry of the member's point history (occurDate yyyyMMdd..., pointType as the list shows it). */
    public synchronized void addPointHistory(String custId, String occurDate, String pointType, String point, String store) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("occurDate", occurDate);
        item.put("pointType", pointType);
        item.put("point", point);
        item.put("store", store);
        pointHistory.computeIfAbsent(custId, k -> new ArrayList<>()).add(item);
    }

    /** The brands the member follows ("storeCd/brandCd"). */
    public synchronized List<String> follows(String custId) {
        return new ArrayList<>(follows.getOrDefault(custId, new LinkedHashMap<>()).keySet());
    }

    /** The menu, wifi and coupon-use entries the app has logged: command, then its values. */
    public synchronized List<Map<String, String>> usageLog() {
        return new ArrayList<>(usageLog);
    }

    /** An app menu code under a parent code (getCodeList): category, master code, code, name, Ref2. */
    public synchronized void addAppMenuCode(String parentCd, String category, String mstCode, String code,
                                            String name, String ref2) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("AppMenuCategory", category);
        item.put("AppMenuMstCode", mstCode);
        item.put("AppMenuCode", code);
        item.put("AppMenuNm", name);
        item.put("Ref2", ref2);
        codes.computeIfAbsent(parentCd, k -> new ArrayList<>()).add(item);
    }

    /** A sub-menu shown under a menu (dispYn "Y" shows it). */
    public synchronized void addSubMenu(String parentMenuId, String menuId, String menuNm, String menuSubNm,
                                        String url, String contentId, String dispYn) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("dispYn", dispYn);
        item.put("menuId", menuId);
        item.put("menuNm", menuNm);
        item.put("menuSubNm", menuSubNm);
        item.put("url", url);
        item.put("content_id", contentId);
        subMenus.computeIfAbsent(parentMenuId, k -> new ArrayList<>()).add(item);
    }

    /** A group of the icon menus (its code, the menus' menuConnCd, and title), in display order. */
    public synchronized void addIconMenuGroup(String cd, String cdNm) {
        Map<String, String> group = new LinkedHashMap<>();
        group.put("seq", String.valueOf(iconMenuGroups.size() + 1));
        group.put("cd", cd);
        group.put("cd_nm", cdNm);
        iconMenuGroups.add(group);
    }

    /**
     * An icon menu of the app's menu list (menuId, menuNm, menuCd, url, content_id, img_url,
     * menuConnCd, dispYn, newYn, fixYn, ...); a storeCd limits it to that store.
     */
    public synchronized void addIconMenu(Map<String, String> fields) {
        iconMenus.add(new LinkedHashMap<>(fields));
    }

    /** A text of the icon menu list: mainPlusLocation ("TOP" or the end) or iconMenuText1..3. */
    public synchronized void setIconMenuText(String name, String value) {
        iconMenuTexts.put(name, value);
    }

    /** The provisioning of a credit card (its AID) and one image of it (width x height at url). */
    public synchronized void addCreditCard(String aid, String cardName, String useInfo, String allianceType,
                                           String imageUrl, int width, int height) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("aid", aid);
        card.put("cardName", cardName);
        card.put("useInfo", useInfo);
        card.put("allianceType", allianceType);
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("width", width);
        image.put("height", height);
        image.put("url", imageUrl);
        card.put("images", new LinkedHashMap<>(Map.of("image", List.of(image))));
        creditCards.put(aid.toUpperCase(Locale.US), card);
    }

    /** The links of a single-sign-on service (ssoId): the page (url1), the app link prefix (url2) and the app key (url3). */
    public synchronized void setSsoLink(String ssoId, String url1, String url2, String url3) {
        ssoLinks.put(ssoId, new String[]{url1, url2, url3});
    }

    /** The SSO tokens handed out (token -> custId, ssoSchema, ssoId). */
    public synchronized Map<String, Map<String, String>> ssoTokens() {
        return new LinkedHashMap<>(ssoTokens);
    }

    /** A marketing push's contents (its JSON parameters) under its message id (mst_id). */
    public synchronized void addMarketingPush(String mstId, String jsonParm) {
        marketingPushes.put(mstId, jsonParm);
    }

    /** A page of the smart catalogue (id, contentDtlCd, title1, imgUrl2, badge1, link, expDt, orgSalePrc, clipLink). */
    public synchronized void addSmartCatalogPage(Map<String, String> fields) {
        smartCatalog.put(fields.get("id"), new LinkedHashMap<>(fields));
    }

    /** The smart catalogue pages the member has clipped (their ids). */
    public synchronized List<String> smartClips(String custId) {
        return new ArrayList<>(smartClips.getOrDefault(custId, new ArrayList<>()));
    }

    /** A smart catalogue page the member has clipped already (as the catalogue's own clip button would). */
    public synchronized void clipSmartCatalog(String custId, String id) {
        smartClips.computeIfAbsent(custId, k -> new ArrayList<>()).add(id);
    }

    /** A track (title, artist) of an album of the music list (484), in the order added. */
    public synchronized void addMusicTrack(String album, String title, String artist) {
        musicAlbums.computeIfAbsent(album, k -> new ArrayList<>()).add(new String[]{title, artist});
    }

    /**
     * A signing certificate the version check accepts (its MD5, SHA-1 and SHA-256 fingerprints as
     * the app sends them). With none accepted, every version check answers 9000 (signature
     * mismatch): the server trusts only the signatures it is given.
     */
    public synchronized void acceptSignature(String md5, String sha1, String sha256) {
        acceptedSignatures.add(new String[]{md5, sha1, sha256});
    }

    /**
     * The emergency-update policy of the version check: the versions that must update (comma
     * separated) and where to, the versions that may, and a notice (notiFlg "NOTI") instead.
     */
    public synchronized void setUpdatePolicy(String mandatoryVersions, String mandatoryUrl, String optionalVersions,
                                             String optionalUrl, String notiFlg, String notiText, String notiUrl) {
        updatePolicy.put("mandatoryYAppVersion", mandatoryVersions);
        updatePolicy.put("mandatoryYUrl", mandatoryUrl);
        updatePolicy.put("mandatoryNAppVersion", optionalVersions);
        updatePolicy.put("mandatoryNUrl", optionalUrl);
        updatePolicy.put("notiFlg", notiFlg);
        updatePolicy.put("notiText", notiText);
        updatePolicy.put("notiUrl", notiUrl);
    }

    /**
     * The newest app version the version check (101) gives, in the legacy "X.Y.Z" form, and whether
     * updating to it is mandatory ("Y" / "N"); until set, 1.0.0 and "N".
     */
    public synchronized void setLatestAppVersion(String version, String mandatoryFlg) {
        latestAppVersion[0] = version;
        latestAppVersion[1] = mandatoryFlg;
    }

    /**
     * A member who can sign in (102) with userId and password: the login reply gives custId, custNm
     * (name), memberNo, usablePoint / totalPoint, vipGrdCd, vipVouchCnt (the VIP vouchers the member
     * saved) and a new ssgToken per sign-in.
     */
    public synchronized void setMember(String userId, String password, String custId, String custNm, String memberNo,
                                       long usablePoint, String vipGrdCd) {
        Map<String, String> member = new LinkedHashMap<>();
        member.put("password", password);
        member.put("custId", custId);
        member.put("userId", userId);
        member.put("custNm", custNm);
        member.put("memberNo", memberNo);
        member.put("usablePoint", String.valueOf(usablePoint));
        member.put("totalPoint", String.valueOf(usablePoint));
        member.put("vipGrdCd", vipGrdCd == null ? "" : vipGrdCd);
        members.put(userId, member);
    }

    /** The waiting-room properties of the legacy start (useYn "Y" runs the queue check). */
    public synchronized void setQueue(String useYn, String retryCnt, String timeout) {
        queueProperty.put("useYn_A", useYn);
        queueProperty.put("retryCnt_A", retryCnt);
        queueProperty.put("timeout_A", timeout);
    }

    /** The inspection window of the legacy start; flag "Y" shows it, dates yyyyMMddHHmm. */
    public synchronized void setServerDownNotice(String dispFlg, String startDate, String endDate, String linkUrl) {
        serverDown.put("dispFlg", dispFlg);
        serverDown.put("linkUrl", linkUrl);
        serverDown.put("startDate", startDate);
        serverDown.put("endDate", endDate);
    }

    /** The splash image of a store (path under this server, or a full URL); null takes it away. */
    public synchronized void setSplashImage(String storeCd, String fullPath, String fileDesc) {
        if (fullPath == null) {
            splashImages.remove(storeCd);
        } else {
            splashImages.put(storeCd, new String[]{fullPath, fileDesc == null ? "" : fileDesc, now("yyyyMMddHHmmss")});
        }
    }

    /** A notice of the app's notice board (dates yyyyMMdd); returns its id. */
    public synchronized String addAppNotice(String title, String contents, String openDate, String closeDate) {
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("dataStatus", "I");
        notice.put("noticeId", String.valueOf(++noteSeq));
        notice.put("title", title);
        notice.put("contents", contents);
        notice.put("openDate", openDate);
        notice.put("closeDate", closeDate);
        notice.put("createDate", now("yyyyMMdd"));
        appNotices.add(0, notice);
        return notice.get("noticeId");
    }

    /** An event of a store on the notice board (dates yyyyMMdd); returns its id. */
    public synchronized String addEvent(String storeNo, String storeNm, String title, String contents,
                                        String openDate, String closeDate) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("dataStatus", "I");
        event.put("eventId", String.valueOf(++noteSeq));
        event.put("storeNo", storeNo);
        event.put("storeNm", storeNm);
        event.put("title", title);
        event.put("contents", contents);
        event.put("openDate", openDate);
        event.put("closeDate", closeDate);
        event.put("createDate", now("yyyyMMdd"));
        events.add(0, event);
        return event.get("eventId");
    }

    /** Takes a notice or event off the board: the lists then carry it as deleted ("D"), so apps drop their copy. */
    public synchronized void removeNoticeOrEvent(String id) {
        for (List<Map<String, String>> list : List.of(appNotices, events)) {
            for (Map<String, String> item : list) {
                if (id.equals(item.get("noticeId")) || id.equals(item.get("eventId"))) {
                    item.put("dataStatus", "D");
                }
            }
        }
    }

    /** The push registration of a device (its values as last sent), or null. */
    public synchronized Map<String, String> pushDevice(String deviceId) {
        Map<String, String> device = pushDevices.get(deviceId);
        return device == null ? null : new LinkedHashMap<>(device);
    }

    /** The push messages devices reported as received (DEVICE_ID, MSG_ID, ...). */
    public synchronized List<Map<String, String>> pushReceipts() {
        return new ArrayList<>(pushReceipts);
    }

    /** A content (coupon, event) members can download to their mark box: id, mainCd, title1, storeCd, ... */
    public synchronized void addAppContent(Map<String, String> fields) {
        contents.put(fields.get("id"), new LinkedHashMap<>(fields));
    }

    /** A content the member downloaded, as 433 keeps it (mainCd "02": a coupon). */
    public synchronized void addDownload(String custId, String id, String mainCd) {
        downloads.computeIfAbsent(custId, k -> new ArrayList<>()).add(new LinkedHashMap<>(Map.of("id", id, "mainCd", mainCd, "downYn", "Y")));
    }

    /** The ids of the contents the member has downloaded. */
    public synchronized List<String> downloadedContents(String custId) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> item : downloads.getOrDefault(custId, new ArrayList<>())) ids.add(item.get("id"));
        return ids;
    }

    /** The VIP vouchers the member has saved (their vouchCd). */
    public synchronized List<String> vipSaves(String custId) {
        List<String> codes = new ArrayList<>();
        for (Map<String, String> item : vipSaves.getOrDefault(custId, new ArrayList<>())) codes.add(item.get("vouchCd"));
        return codes;
    }

    /**
     * A coupon issued to the member: kind "dms" (store coupon), "sp" (special) or "fit", fields as the
     * coupon box reads them (issNo, couponNm, storeNo, startDate, endDate, useYn, cpStatCd, ...).
     */
    public synchronized void addCoupon(String custId, String kind, Map<String, String> fields) {
        Map<String, String> coupon = new LinkedHashMap<>(fields);
        coupon.put("kind", kind);
        coupon.putIfAbsent("useYn", "N");
        coupons.computeIfAbsent(custId, k -> new ArrayList<>()).add(coupon);
    }

    /** The page that shows a member's FIT coupons (coupons of kind "fit"), which the coupon list names. */
    public synchronized void setFitCouponPage(String url) {
        fitCouponPage = url;
    }

    /**
     * A use of the user's location by a service (personal location use history): the requesting
     * user, the channel and service that used it, groupKind, and when (createDt yyyyMMddHHmmss).
     */
    public synchronized void addLocationUse(String ownerId, String userId, String getChannel, String channelServiceNm,
                                            String groupKind, String createDt) {
        Map<String, String> use = new LinkedHashMap<>();
        use.put("userId", userId);
        use.put("getChannel", getChannel);
        use.put("channelServiceNm", channelServiceNm);
        use.put("groupKind", groupKind);
        use.put("createDt", createDt);
        locationUses.computeIfAbsent(ownerId, k -> new ArrayList<>()).add(use);
    }

    /** The products (RFID PLU codes) the member manages, with their names. */
    public synchronized Map<String, String> managedProducts(String custId) {
        Map<String, String> names = new LinkedHashMap<>();
        for (Map<String, String> plu : managedPlus.getOrDefault(custId, new LinkedHashMap<>()).values()) {
            names.put(plu.get("pluCd"), plu.get("pluNm"));
        }
        return names;
    }

    /** A clause of the terms of service shown for agreement; returns its termsSeq. */
    public synchronized String addTerms(String title, String contents) {
        Map<String, String> clause = new LinkedHashMap<>();
        clause.put("termsSeq", String.valueOf(terms.size() + 1));
        clause.put("title", title);
        clause.put("contents", contents);
        terms.add(clause);
        return clause.get("termsSeq");
    }

    /** The service agreement the member (a guest: its device's push token) has saved under agreeCd: the values sent. */
    public synchronized Map<String, String> serviceAgreement(String custId, String agreeCd) {
        Map<String, String> agreement = serviceAgreements.get(custId + "/" + agreeCd);
        return agreement == null ? null : new LinkedHashMap<>(agreement);
    }

    /** The members who signed out (custId), in order. */
    public synchronized List<String> logouts() {
        return new ArrayList<>(logouts);
    }

    /** Registers a car for the member's parking, as the car screen would; returns its carNoSeq. */
    public synchronized String addCar(String custId, String carNo1, String carNo2, String carNo3, String carNo4) {
        Map<String, String> car = new LinkedHashMap<>();
        car.put("carNoSeq", String.valueOf(++carSeq));
        putCarNumber(car, Map.of("carNo1", carNo1, "carNo2", carNo2, "carNo3", carNo3, "carNo4", carNo4));
        cars.computeIfAbsent(custId, k -> new ArrayList<>()).add(car);
        return car.get("carNoSeq");
    }

    /** The member's registered car numbers (carNo1..4 joined), in registration order. */
    public synchronized List<String> cars(String custId) {
        List<String> numbers = new ArrayList<>();
        for (Map<String, String> car : cars.getOrDefault(custId, new ArrayList<>())) numbers.add(carNumber(car));
        return numbers;
    }

    /** The member's parking consents (S-Point and optional), "Y" or "N". */
    public synchronized void setCarAgreement(String custId, String spointOptAgreeYn, String optAgreeYn) {
        agreements.put(custId, new String[]{spointOptAgreeYn, optAgreeYn});
    }

    public synchronized String[] carAgreement(String custId) {
        return agreements.getOrDefault(custId, new String[]{"N", "N"}).clone();
    }

    /**
     * A text of the parking screens: the coupon list's parkingBottomTitle, parkingBottomDescription,
     * callUseYn, callImgPath, callNum, or the consent popup's (topTitleText, agreeBtnText, ...).
     */
    public synchronized void setParkingText(String name, String value) {
        parkingTexts.put(name, value);
    }

    /**
     * A car parked at a store (the car park's record): entered at enterTime (yyyyMMddHHmmss), the
     * fee per started 30 minutes past the free time of the parking coupons used for the stay (2001).
     */
    public synchronized void parkCar(String storeNo, String carNo1, String carNo2, String carNo3, String carNo4,
                                     String enterTime, String parkingPosition, long feePer30Min) {
        Map<String, String> car = new LinkedHashMap<>();
        putCarNumber(car, Map.of("carNo1", carNo1, "carNo2", carNo2, "carNo3", carNo3, "carNo4", carNo4));
        car.put("storeNo", storeNo);
        car.put("enterTime", enterTime);
        car.put("parkingPosition", parkingPosition);
        car.put("fee", String.valueOf(feePer30Min));
        parkedCars.put(storeNo + "/" + carNumber(car), car);
    }

    /** A free-parking coupon given to the member (dates yyyyMMdd, freeTime in minutes). */
    public synchronized void addParkingCoupon(String custId, String couponNm, String freeTime, String startDate,
                                              String endDate, String storeNo, String couponFlag) {
        Map<String, String> coupon = new LinkedHashMap<>();
        coupon.put("seq", String.valueOf(++couponSeq));
        coupon.put("couponNm", couponNm);
        coupon.put("freeTime", freeTime);
        coupon.put("startDate", startDate);
        coupon.put("endDate", endDate);
        coupon.put("storeNo", storeNo);
        coupon.put("couponFlag", couponFlag);
        coupon.put("useYn", "N");
        parkingCoupons.computeIfAbsent(custId, k -> new ArrayList<>()).add(coupon);
    }

    /**
     * The member's free-parking coupon (seq from addParkingCoupon) used for a car at useTime
     * (yyyyMMddHHmmss): it no longer counts as free time and shows in the coupon use history.
     */
    public synchronized void useParkingCoupon(String custId, String seq, String carNo1, String carNo2, String carNo3,
                                              String carNo4, String useTime) {
        for (Map<String, String> coupon : parkingCoupons.getOrDefault(custId, new ArrayList<>())) {
            if (seq.equals(coupon.get("seq"))) {
                coupon.put("useYn", "Y");
                coupon.put("carNoArea", carNo1);
                coupon.put("carNoForm", carNo2);
                coupon.put("carNoUse", carNo3);
                coupon.put("carNoSerial", carNo4);
                coupon.put("useTime", useTime);
                return;
            }
        }
        throw new IllegalArgumentException("no parking coupon " + seq + " for " + custId);
    }

    /**
     * A mobile receipt of the member's purchase. Needs groupKind, storeNo, posNo, tranNo and
     * saleDate (yyyyMMdd); other fields as the receipt list names them (sendTime, totalAmt,
     * cardAmt, firstItem, storeNm, transFulltext, ...).
     */
    public synchronized void addReceipt(String custId, Map<String, String> fields) {
        for (String key : RECEIPT_KEYS) {
            if (!fields.containsKey(key)) throw new IllegalArgumentException("receipt needs " + key);
        }
        Map<String, String> receipt = new LinkedHashMap<>(fields);
        for (String name : new String[]{"sendDate", "sendTime", "totalAmt", "transFulltext", "evntPartcpYn"}) {
            receipt.putIfAbsent(name, name.equals("evntPartcpYn") ? "N" : "");
        }
        receipts.computeIfAbsent(custId, k -> new ArrayList<>()).add(receipt);
    }

    public synchronized int receiptCount(String custId) {
        return receipts.getOrDefault(custId, new ArrayList<>()).size();
    }

    /** The code a store's staff gives to stamp a receipt for an event. */
    public synchronized void setStaffConfirmCode(String storeNo, String code) {
        staffCodes.put(storeNo, code);
    }

    /** The user activity entries the app has logged (its values, with the member's custId). */
    public synchronized List<Map<String, String>> activityLog() {
        return new ArrayList<>(activityLog);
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
            // The signed-in member: NetworkManager adds new_custId to every request (a screen's own
            // custId value may be encrypted).
            String custId = first(params.get("new_custId"), exchange.getRequestHeaders().getFirst("custId"),
                    params.get("custId"));
            Map<String, Object> reply = answer(command, custId, params, files);
            if (reply == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no command " + command).getBytes(StandardCharsets.UTF_8));
            } else if (JSON_COMMANDS.contains(command)) {
                send(exchange, 200, "application/json; charset=utf-8", AppServerStandIn.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");
                xml(xml, reply);
                send(exchange, 200, "text/xml; charset=utf-8", xml.append("</response>").toString().getBytes(StandardCharsets.UTF_8));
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
        if (at < 0) {
            key = ";" + name + "=\"";
            at = headers.indexOf(key);
        }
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

    /** A reply as XML: a map is an element with children, a list repeats its element once per item. */
    @SuppressWarnings("unchecked")
    private static void xml(StringBuilder xml, Map<String, Object> fields) {
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            if (field.getKey().startsWith("@")) {
                continue;                                                // an attribute, written with its element
            }
            if (value instanceof List) {
                for (Object item : (List<Object>) value) {
                    xml.append('<').append(field.getKey()).append(attributes((Map<String, Object>) item)).append('>');
                    xml(xml, (Map<String, Object>) item);
                    xml.append("</").append(field.getKey()).append('>');
                }
            } else {
                xml.append('<').append(field.getKey());
                if (value instanceof Map) xml.append(attributes((Map<String, Object>) value));
                xml.append('>');
                if (value instanceof Map) {
                    xml(xml, (Map<String, Object>) value);
                } else {
                    xml.append(escape(value == null ? "" : String.valueOf(value)));
                }
                xml.append("</").append(field.getKey()).append('>');
            }
        }
    }

    /** The "@name" entries of an element's map, as its XML attributes. */
    private static String attributes(Map<String, Object> fields) {
        StringBuilder attributes = new StringBuilder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (field.getKey().startsWith("@")) {
                attributes.append(' ').append(field.getKey().substring(1)).append("=\"")
                        .append(escape(String.valueOf(field.getValue())).replace("\"", "&quot;")).append('"');
            }
        }
        return attributes.toString();
    }

    // ------------------------------------------------------------------ commands

    /** Commands whose protocol has no XML handler in the app: their reply is read as JSON. */
    private static final java.util.Set<String> JSON_COMMANDS = new java.util.HashSet<>(List.of(
            "chk/delReceipt", "chk/updateMyCarNo", "chk/getParkingShinCouponList",
            "saveMobileUserActivityLog", "chk/saveAppCoupon", "chk/saveVipJjim", "getCouponByTypeList",
            "getMainDmsDtlInfo", "bmp/saveMyFollow", "myProfile/delMyChildInfo", "chk/saveAppCouponHistory",
            "saveMobileUserWifiLog", "saveAppMenuHistory", "chk/saveMultiReceiptStamp", "chk/useShinParkingCoupon",
            "scatalog/myClip.do", "scatalog/saveMyClip.do", "chk/delOneReceiptWarranty"));

    /** The push server's commands (under /epush/): their result tags are result_code / result_msg. */
    private static final java.util.Set<String> PUSH_COMMANDS = new java.util.HashSet<>(List.of(
            "DeviceManager", "PushReceiveNotify"));

    private static Map<String, Object> reply(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("resultCode", code);
        reply.put("resultMsg", msg);
        return reply;
    }

    private static Map<String, Object> pushReply(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result_code", code);
        reply.put("result_msg", msg);
        return reply;
    }

    private static Map<String, Object> ok() {
        return reply(OK, "");
    }

    /** The reply of one command, or null when there is no such command. */
    private synchronized Map<String, Object> answer(String command, String custId, Map<String, String> params, Map<String, byte[]> files) {
        String[] failure = failures.get(command);
        if (failure != null) {
            return PUSH_COMMANDS.contains(command) ? pushReply(failure[0], failure[1]) : reply(failure[0], failure[1]);
        }
        Map<String, Object> reply = ok();
        switch (command) {
            case "chk/sWeddingPointInfo": {                              // 441 TagFilterSS341
                Wedding wedding = weddings.get(custId);
                if (wedding == null) return reply("1001", "no S-Wedding member");
                reply.put("weddingId", wedding.weddingId);
                reply.put("startDt", wedding.startDt);
                reply.put("endDt", wedding.endDt);
                reply.put("weddingDt", wedding.weddingDt);
                reply.put("totAmt", wedding.totAmt);
                reply.put("totPoint", wedding.totPoint);
                reply.put("upoint", wedding.upoint);
                reply.put("restPoint", wedding.totPoint - wedding.upoint);
                reply.put("expireDt", wedding.expireDt);
                return reply;
            }
            case "chk/saveReceiptWarranty": {                            // 450 TagFilterSS350
                if (custId.isEmpty() || !hasReceiptKeys(params)) return reply("1002", "no receipt");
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
                return reply;
            }
            case "chk/selReceiptWarranty": {                             // 452 TagFilterSS352
                if (custId.isEmpty() || !hasReceiptKeys(params)) return reply("1002", "no receipt");
                Warranty warranty = warranty(custId, params, false);
                if (warranty == null) {
                    warranty = new Warranty();
                    for (String key : RECEIPT_KEYS) warranty.receipt.put(key, params.get(key));
                    warranty.imgPath = imgPathOf(custId);
                }
                reply.put("receipt", List.of(warrantyFields(custId, warranty)));
                return reply;
            }
            case "chk/selReceiptWarrantyList": {                         // 451 TagFilterSS351
                List<Map<String, Object>> list = new ArrayList<>();
                for (Warranty warranty : warranties.getOrDefault(custId, new LinkedHashMap<>()).values()) {
                    list.add(warrantyFields(custId, warranty));
                }
                reply.put("receipt", list);
                return reply;
            }
            case "chk/delReceiptWarranty":                               // 453 TagFilterSS353
            case "chk/delOneReceiptWarranty": {                          // 459 TagFilterSS359
                Warranty warranty = hasReceiptKeys(params) ? warranty(custId, params, false) : null;
                if (warranty == null) return reply("1003", "no warranty for the receipt");
                int removed = 0;
                for (int slot = 1; slot <= 6; slot++) {
                    String name = params.get("img" + slot);
                    if (name != null && !name.isEmpty() && name.equals(warranty.img[slot - 1])) {
                        images.remove(imageUrl(warranty, name));
                        warranty.img[slot - 1] = "";
                        removed++;
                    }
                }
                if (removed == 0) return reply("1004", "no such image");
                if (String.join("", warranty.img).isEmpty()) {
                    warranties.get(custId).remove(receiptKey(params));
                }
                return reply;
            }
            case "chk/selNotiBoxList": {                                 // 468 TagFilterSS368
                List<Map<String, String>> mine = notices.getOrDefault(custId, new ArrayList<>());
                String max = "";
                for (Map<String, String> notice : mine) {
                    if (notice.get("recvDatetime").compareTo(max) > 0) max = notice.get("recvDatetime");
                }
                reply.put("notiList", new ArrayList<>(mine));
                reply.put("notiBoxMaxTime", max);
                return reply;
            }
            case "chk/delNotiBoxList": {                                 // 469 TagFilterSS369
                List<Map<String, String>> mine = notices.getOrDefault(custId, new ArrayList<>());
                String notiType = params.getOrDefault("notiType", "");
                if (notiType.isEmpty()) {
                    mine.clear();                                        // every item
                    return reply;
                }
                for (Iterator<Map<String, String>> it = mine.iterator(); it.hasNext(); ) {
                    Map<String, String> notice = it.next();
                    if (notiType.equals(notice.get("notiType")) && matches(notice, params, NOTICE_KEYS)) {
                        it.remove();
                        return reply;
                    }
                }
                return reply("1005", "no such notice");
            }
            case "selPaperReceiptAgree": {                               // 457 TagFilterSS357
                String[] current = paperReceipt.getOrDefault(custId, new String[]{"N", "N", ""});
                reply.put("agreeFlag", current[0]);
                reply.put("empYn", current[1]);
                reply.put("empNotiText", current[2]);
                return reply;
            }
            case "savePaperReceiptAgree": {                              // 458 TagFilterSS358
                String agree = params.getOrDefault("agreeYn", "");
                if (!agree.equals("Y") && !agree.equals("N")) return reply("1006", "agreeYn must be Y or N");
                String[] current = paperReceipt.getOrDefault(custId, new String[]{"N", "N", ""});
                paperReceipt.put(custId, new String[]{agree, current[1], current[2]});
                reply.put("agreeFlag", agree);
                return reply;
            }
            case "storeInfoList": {                                      // 432 TagFilterSS332
                boolean parking = "Y".equals(params.get("isParking"));
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> store : stores) {
                    if (parking && !"Y".equals(store.get("isParking"))) continue;
                    Map<String, String> item = new LinkedHashMap<>(store);
                    item.remove("isParking");
                    list.add(item);
                }
                reply.put("store", list);
                return reply;
            }
            case "chk/personalLocation/getUseHistory": {                 // 143 TagFilterSS043
                String month = params.getOrDefault("month", "");
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> use : locationUses.getOrDefault(params.getOrDefault("ownerId", ""), new ArrayList<>())) {
                    String yyyymm = use.get("createDt").length() >= 6 ? use.get("createDt").substring(0, 6) : "";
                    if (!month.isEmpty() && (month.length() == 6 ? yyyymm.equals(month) : yyyymm.endsWith(month))
                            && matches(use, params, new String[]{"groupKind"})) list.add(use);
                }
                list.sort((x, y) -> y.get("createDt").compareTo(x.get("createDt")));
                Map<String, Object> history = new LinkedHashMap<>();
                history.put("useHistory", list);
                reply.put("useHistoryList", history);
                return reply;
            }
            case "chk/rfidPluManage": {                                  // 165 TagFilterSS065
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("manageInfo", new ArrayList<>(managedPlus.getOrDefault(custId, new LinkedHashMap<>()).values()));
                reply.put("manageList", list);
                return reply;
            }
            case "chk/rfidPluUpdate": {                                  // 163 TagFilterSS063
                String plu = params.getOrDefault("pluCd", "");
                if (custId.isEmpty() || plu.isEmpty()) return reply("1070", "no product");
                Map<String, String> item = managedPlus.computeIfAbsent(custId, k -> new LinkedHashMap<>())
                        .computeIfAbsent(plu, k -> new LinkedHashMap<>());
                item.put("pluCd", plu);
                item.put("pluNm", params.getOrDefault("pluNm", ""));
                item.put("userId", custId);
                item.put("reviews", params.getOrDefault("reviews", ""));
                item.put("createDt", now("yyyyMMddHHmmss"));
                return reply;
            }
            case "chk/rfidPluDelete":                                    // 164 TagFilterSS064
                if (managedPlus.getOrDefault(custId, new LinkedHashMap<>()).remove(params.getOrDefault("pluCd", "")) == null) {
                    return reply("1071", "no such product");
                }
                return reply;
            case "chk/termsList": {                                      // 103 TagFilterSS003
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, String> clause : terms) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("@no", clause.get("termsSeq"));
                    item.putAll(clause);
                    Map<String, String> agreed = serviceAgreements.get(custId + "/" + clause.get("termsSeq"));
                    item.put("agreeFlg", agreed != null && "Y".equals(agreed.get("loginAgreeFlg")) ? "Y" : "N");
                    list.add(item);
                }
                Map<String, Object> termsList = new LinkedHashMap<>();
                termsList.put("terms", list);
                reply.put("termsList", termsList);
                return reply;
            }
            case "saveServiceAgree": {                                   // 327 TagFilterSS225
                String agreeCd = params.getOrDefault("agreeCd", ""), who = custId.isEmpty() ? params.getOrDefault("pushToken", "") : custId;
                if (who.isEmpty() || agreeCd.isEmpty()) return reply("1080", "no agreement");
                serviceAgreements.put(who + "/" + agreeCd, new LinkedHashMap<>(params));  // a guest's under its device's push token
                return reply;
            }
            case "selSsoTokenInfo": {                                    // 455 TagFilterSS355
                String ssoId = params.getOrDefault("ssoId", "");
                String[] links = ssoLinks.get(ssoId);
                if (custId.isEmpty()) return reply("1090", "not signed in");
                if (links == null) return reply("1091", "no such SSO service");
                String token = "SSO" + (ssoTokens.size() + 1) + Long.toHexString(System.nanoTime());
                ssoTokens.put(token, new LinkedHashMap<>(Map.of("custId", custId, "ssoSchema", params.getOrDefault("ssoSchema", ""), "ssoId", ssoId)));
                reply.put("ssoSchema", params.getOrDefault("ssoSchema", ""));
                reply.put("ssoId", ssoId);
                reply.put("custId", custId);
                reply.put("userId", custId);
                for (int i = 0; i < 3; i++) {
                    reply.put("url" + (i + 1), java.net.URLEncoder.encode(links[i], StandardCharsets.UTF_8));
                }
                reply.put("url4", "");
                reply.put("ssoToken", token);
                reply.put("mbrKey", params.getOrDefault("mbrKey", ""));
                return reply;
            }
            case "chk/logout":                                           // 118 TagFilterSS018
                if (custId.isEmpty()) return reply("1090", "not signed in");
                logouts.add(custId);
                return reply;
            case "chk/personalLocation/getReadHistory": {                // 144 TagFilterSS044
                // month is yyyyMM, or MM alone for that month within the last year.
                String month = params.getOrDefault("month", "");
                String oldest = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date(System.currentTimeMillis() - 365L * 24 * 3600 * 1000));
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> read : locationReads.getOrDefault(params.getOrDefault("ownerId", ""), new ArrayList<>())) {
                    String yyyymm = read.get("createDt").length() >= 6 ? read.get("createDt").substring(0, 6) : "";
                    boolean inMonth = month.length() == 6 ? yyyymm.equals(month)
                            : yyyymm.endsWith(month) && yyyymm.compareTo(oldest) > 0;
                    if (!month.isEmpty() && inMonth) list.add(read);
                }
                list.sort((x, y) -> y.get("createDt").compareTo(x.get("createDt")));
                Map<String, Object> history = new LinkedHashMap<>();
                history.put("readHistory", list);
                reply.put("readHistoryList", history);
                return reply;
            }
            case "quavifen/quavifen.xml":                                // 477 TagFilterSS377
            case "quavifen/quavifen2.xml":                               // 477, the intro's second copy
                reply.putAll(queueProperty);
                return reply;
            case "error/error.xml":                                      // 462 TagFilterSS362
            case "error/error2.xml":                                     // 462, the intro's second copy
                reply.putAll(serverDown);
                return reply;
            case "getStoreSplsImgInfo": {                                // 449 TagFilterSS349
                String[] image = splashImages.get(params.getOrDefault("storeCd", ""));
                if (image == null) return reply("1040", "no splash image for the store");
                reply.put("fullPath", image[0]);
                reply.put("fileDesc", image[1]);
                reply.put("modDate", image[2]);
                return reply;
            }
            case "myProfile/selMyProfileInfo": {                         // 490 TagFilterSS390
                Map<String, Object> profile = new LinkedHashMap<>();
                profile.put("childrenInfo", new ArrayList<>(children.getOrDefault(custId, new ArrayList<>())));
                reply.put("myProfile", profile);
                return reply;
            }
            case "myProfile/delMyChildInfo": {                           // 491 TagFilterSS391
                if (!children.getOrDefault(custId, new ArrayList<>()).removeIf(child -> child.get("childSeq").equals(params.get("childSeq")))) {
                    return reply("1050", "no such child");
                }
                return reply;
            }
            case "chk/selCosMileageInfo":                                // 448 TagFilterSS348
                reply.put("cosMileageDetail", new ArrayList<>(cosMileage.getOrDefault(custId, new ArrayList<>())));
                return reply;
            case "chk/pointHistory": {                                   // 109 TagFilterSS009
                // The month's (searchYm) entries of the type asked ("" for all), newest first, rows fromIdx..toIdx (from 1).
                String month = params.getOrDefault("searchYm", ""), type = params.getOrDefault("pointType", "");
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> item : pointHistory.getOrDefault(custId, new ArrayList<>())) {
                    if (item.get("occurDate").startsWith(month) && (type.isEmpty() || type.equals(item.get("pointType")))) found.add(item);
                }
                found.sort((a, b) -> b.get("occurDate").compareTo(a.get("occurDate")));
                int from = Math.max(1, number(params.get("fromIdx"), 1)), to = Math.min(found.size(), number(params.get("toIdx"), found.size()));
                Map<String, Object> history = new LinkedHashMap<>();
                history.put("history", from > to ? new ArrayList<>() : new ArrayList<>(found.subList(from - 1, to)));
                reply.put("pointHistory", history);
                return reply;
            }
            case "getGoodsJjimInfo": {                                   // 437 TagFilterSS337
                Map<String, String> content = contents.get(params.getOrDefault("contentId", ""));
                if (content == null) return reply("6001", "no such content");
                Map<String, String> page = new LinkedHashMap<>(content);
                boolean down = downloadedContents(custId).contains(content.get("id"));
                page.put("downYn", down ? "N" : "Y");                    // Y: the member may still download it
                reply.put("page", List.of(page));
                return reply;
            }
            case "mrkPushJsonParamInfo": {                               // 467 TagFilterSS367
                String json = marketingPushes.get(params.getOrDefault("mst_id", ""));
                if (json == null) return reply("1033", "no such push");
                reply.put("jsonParm", json);
                return reply;
            }
            case "event/SnsShare/getSnsShare": {                         // 476 TagFilterSS376
                // The content shared (content_id), with the link that opens it from the share.
                String id = params.getOrDefault("content_id", "");
                Map<String, String> content = contents.get(id);
                if (content == null) return reply("1032", "no such content");
                String storeCd = params.getOrDefault("store_cd", "").isEmpty() ? content.getOrDefault("storeCd", "") : params.get("store_cd");
                reply.put("contetnId", id);
                reply.put("storeCd", storeCd);
                reply.put("cateType", content.getOrDefault("mainCd", ""));
                reply.put("contentDtlCd", content.getOrDefault("contentDtlCd", ""));
                reply.put("dtlEnterYn", "Y");
                reply.put("contentLink", content.getOrDefault("link", ""));
                reply.put("shareLink", "/share/content.do?storeCd=" + storeCd + "&contentId=" + id);
                reply.put("imgUrl1", content.getOrDefault("imgUrl", ""));
                for (String name : new String[]{"title1", "content1", "storeNm", "badge1", "badge2", "viewCd", "viewNm", "floorCd",
                        "floorNm", "expDt", "startDt", "endDt", "imgUrl2", "brandCd"}) {
                    reply.put(name, content.getOrDefault(name, ""));
                }
                return reply;
            }
            case "scatalog/myClip.do": {                                 // 482 TagFilterSS382
                List<Map<String, String>> pages = new ArrayList<>();
                for (String id : smartClips.getOrDefault(custId, new ArrayList<>())) {
                    Map<String, String> page = new LinkedHashMap<>();
                    for (String name : new String[]{"contentDtlCd", "title1", "imgUrl2", "badge1", "link", "expDt", "orgSalePrc", "clipLink"}) {
                        page.put(name, smartCatalog.getOrDefault(id, Map.of()).getOrDefault(name, name.equals("contentDtlCd") ? "777" : ""));
                    }
                    pages.add(page);
                }
                reply.put("page", pages);
                return reply;
            }
            case "scatalog/saveMyClip.do": {                             // 483 TagFilterSS383 (one unnamed value: the page)
                String id = params.getOrDefault("", "");
                if (custId.isEmpty() || !smartCatalog.containsKey(id)) return reply("1034", "no such catalogue page");
                List<String> mine = smartClips.computeIfAbsent(custId, k -> new ArrayList<>());
                if (!mine.remove(id)) mine.add(id);                      // clipped again: taken off
                return reply;
            }
            case "selMusicMultiList": {                                  // 484 TagFilterSS384
                // Album n's track m is "MnTm", streamed from /wallet/music/MnTm.mp3 here.
                List<Map<String, Object>> sets = new ArrayList<>();
                for (Map.Entry<String, List<String[]>> album : musicAlbums.entrySet()) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (String[] track : album.getValue()) {
                        String id = "M" + (sets.size() + 1) + "T" + (items.size() + 1);
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("musicItemId", id);
                        item.put("musicItemTitle", track[0]);
                        item.put("musicItemArtist", track[1]);
                        item.put("musicItemUrl", "http://127.0.0.1:" + port() + "/wallet/music/" + id + ".mp3");
                        items.add(item);
                    }
                    Map<String, Object> set = new LinkedHashMap<>();
                    set.put("musicHdTitle", album.getKey());
                    set.put("musicItemList", items);
                    sets.add(set);
                }
                reply.put("musicListSet", sets);
                return reply;
            }
            case "bmp/saveMyFollow": {                                   // 485 TagFilterSS385
                String key = params.getOrDefault("storeCd", "") + "/" + params.getOrDefault("brandCd", "");
                if (custId.isEmpty() || params.getOrDefault("brandCd", "").isEmpty()) return reply("1060", "no brand");
                Map<String, String> mine = follows.computeIfAbsent(custId, k -> new LinkedHashMap<>());
                if ("Y".equals(params.get("fitFollowBrandYN"))) {
                    mine.put(key, params.getOrDefault("brandNm", ""));
                } else {
                    mine.remove(key);
                }
                return reply;
            }
            case "chk/saveAppCouponHistory":                             // 443 TagFilterSS343
            case "saveMobileUserWifiLog":                                // 479 TagFilterSS379
            case "saveAppMenuHistory": {                                 // 445 TagFilterSS345
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("command", command);
                entry.putAll(params);
                entry.put("custId", custId);
                usageLog.add(entry);
                return reply;
            }
            case "getCodeList": {                                        // 330 TagFilterSS228
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, String> code : codes.getOrDefault(params.getOrDefault("parentCd", ""), new ArrayList<>())) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("@no", String.valueOf(list.size() + 1));
                    item.putAll(code);
                    list.add(item);
                }
                Map<String, Object> codeList = new LinkedHashMap<>();
                codeList.put("code", list);
                reply.put("codeList", codeList);
                return reply;
            }
            case "selSubAppMenuList":                                    // 473 TagFilterSS373
                reply.put("menu", new ArrayList<>(subMenus.getOrDefault(params.getOrDefault("menuId", ""), new ArrayList<>())));
                return reply;
            case "appMenuNewIcon": {                                     // 430 TagFilterSS330
                String storeCd = params.getOrDefault("storeCd", "");
                List<Map<String, String>> menus = new ArrayList<>();
                for (Map<String, String> menu : iconMenus) {
                    String only = menu.getOrDefault("storeCd", "");
                    if (only.isEmpty() || only.equals(storeCd)) {
                        Map<String, String> item = new LinkedHashMap<>(menu);
                        item.remove("storeCd");
                        menus.add(item);
                    }
                }
                reply.put("menuConn", new ArrayList<>(iconMenuGroups));
                reply.put("menu", menus);
                reply.putAll(iconMenuTexts);
                return reply;
            }
            case "emeAppVer": {                                          // 463 TagFilterSS363
                boolean signed = false;
                for (String[] signature : acceptedSignatures) {
                    signed |= signature[0].equalsIgnoreCase(params.getOrDefault("signEncInfo1_MD5", ""))
                            && signature[1].equalsIgnoreCase(params.getOrDefault("signEncInfo2_SHA1", ""))
                            && signature[2].equalsIgnoreCase(params.getOrDefault("signEncInfo3_SHA256", ""));
                }
                if (!signed) return reply("9000", "unmatched signature");
                String version = params.getOrDefault("appVersion", "");
                boolean mandatory = List.of(updatePolicy.getOrDefault("mandatoryYAppVersion", "").split(",")).contains(version);
                boolean optional = List.of(updatePolicy.getOrDefault("mandatoryNAppVersion", "").split(",")).contains(version);
                reply.put("emeAppVerFlg", mandatory || optional ? "Y" : "N");
                reply.put("mandatoryYFlg", mandatory ? "Y" : "N");
                reply.put("mandatoryNFlg", optional ? "Y" : "N");
                for (String name : new String[]{"mandatoryYAppVersion", "mandatoryYUrl", "mandatoryNAppVersion", "mandatoryNUrl", "notiFlg", "notiText", "notiUrl"}) {
                    reply.put(name, updatePolicy.getOrDefault(name, ""));
                }
                return reply;
            }
            case "creditCardInfo": {                                     // 113 TagFilterSS013
                // aids: the card AIDs asked about, joined by ","; the ones provisioned are answered.
                List<Map<String, Object>> cards = new ArrayList<>();
                for (String aid : params.getOrDefault("aids", "").split(",")) {
                    Map<String, Object> card = creditCards.get(aid.trim().toUpperCase(Locale.US));
                    if (card != null) cards.add(card);
                }
                reply.put("creditCard", cards);
                return reply;
            }
            case "appVerNew":                                            // 101 TagFilterSS001
                reply.put("appVersion", latestAppVersion[0]);
                reply.put("mandatoryFlg", latestAppVersion[1]);
                reply.put("updatePopupFlg", "Y");
                reply.put("isEncryptFlag", "N");
                return reply;
            case "login": {                                              // 102 TagFilterSS002
                Map<String, String> member = members.get(params.getOrDefault("userId", ""));
                if (member == null || !member.get("password").equals(params.get("password"))) {
                    return reply("404", "아이디 또는 비밀번호가 일치하지 않습니다.");  // NetErrorReceiver.ERR_CODE_ID_PW_ERROR
                }
                for (Map.Entry<String, String> field : member.entrySet()) {
                    if (!field.getKey().equals("password")) reply.put(field.getKey(), field.getValue());
                }
                reply.put("vipVouchCnt", vipSaves.getOrDefault(member.get("custId"), new ArrayList<>()).size());
                reply.put("apiKey", "K" + member.get("custId"));
                reply.put("ssgToken", "S" + member.get("custId") + "-" + (++sessionSeq));
                return reply;
            }
            case "chk/noticeList":                                       // 106 TagFilterSS006
            case "chk/eventList": {                                      // 107 TagFilterSS007
                boolean notices = command.equals("chk/noticeList");
                List<Map<String, String>> all = notices ? appNotices : events;
                int fromIdx = number(params.get("fromIdx"), 1), toIdx = number(params.get("toIdx"), all.size());
                List<Map<String, Object>> page = new ArrayList<>();
                for (int i = Math.max(1, fromIdx); i <= Math.min(toIdx, all.size()); i++) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("@no", String.valueOf(i));
                    item.putAll(all.get(i - 1));
                    page.add(item);
                }
                Map<String, Object> list = new LinkedHashMap<>();
                list.put(notices ? "notice" : "event", page);
                reply.put(notices ? "noticeList" : "eventList", list);
                return reply;
            }
            case "DeviceManager": {                                      // 1 TagFilterPS001 (register), 2 TagFilterPS002
                String deviceId = params.getOrDefault("device_id", "");
                if (deviceId.isEmpty()) return pushReply("2001", "no device_id");
                Map<String, String> device = pushDevices.computeIfAbsent(deviceId, k -> new LinkedHashMap<>());
                for (Map.Entry<String, String> value : params.entrySet()) {
                    if (!value.getKey().startsWith("new_") || value.getKey().equals("new_user_id")) device.put(value.getKey(), value.getValue());
                }
                return pushReply(OK, "");
            }
            case "PushReceiveNotify": {                                  // 3 TagFilterPS003
                if (params.getOrDefault("MSG_ID", "").isEmpty()) return pushReply("2002", "no MSG_ID");
                Map<String, String> receipt = new LinkedHashMap<>();
                for (String name : new String[]{"DEVICE_ID", "USER_GROUP", "USER_ID", "MSG_ID"}) receipt.put(name, params.getOrDefault(name, ""));
                receipt.put("receivedAt", now("yyyyMMddHHmmss"));
                pushReceipts.add(receipt);
                return pushReply(OK, "");
            }
            case "chk/saveAppCoupon": {                                  // 433 TagFilterSS333
                String id = params.getOrDefault("contentId", "");
                if (custId.isEmpty() || id.isEmpty()) return reply("1030", "no content");
                List<Map<String, String>> mine = downloads.computeIfAbsent(custId, k -> new ArrayList<>());
                if ("01".equals(params.get("type")) && mine.removeIf(item -> id.equals(item.get("id")))) return reply;  // a clip (01) clipped again: taken off
                for (Map<String, String> item : mine) {
                    if (id.equals(item.get("id"))) return reply("1031", "already downloaded");
                }
                Map<String, String> item = new LinkedHashMap<>(contents.getOrDefault(id, Map.of()));
                item.put("id", id);
                item.put("mainCd", params.getOrDefault("type", item.getOrDefault("mainCd", "")));
                for (String name : new String[]{"storeCd", "startDt", "endDt"}) {
                    if (!params.getOrDefault(name, "").isEmpty()) item.put(name, params.get(name));
                }
                item.put("downYn", "Y");
                mine.add(item);
                return reply;
            }
            case "chk/saveVipJjim": {                                    // 444 TagFilterSS344
                String code = params.getOrDefault("vouchCd", "");
                if (custId.isEmpty() || code.isEmpty()) return reply("1030", "no voucher");
                List<Map<String, String>> mine = vipSaves.computeIfAbsent(custId, k -> new ArrayList<>());
                String id = params.getOrDefault("id", "");
                if (mine.removeIf(item -> !id.isEmpty() && id.equals(item.get("id")) // My Clip's clip-off names it by its id
                        || code.equals(item.get("vouchCd")) && params.getOrDefault("vouchSeq", "").equals(item.get("vouchSeq")))) {
                    return reply;                                        // saved again: taken off the list
                }
                Map<String, String> item = new LinkedHashMap<>();
                for (String name : new String[]{"id", "vouchCd", "vouchSeq", "badge1", "vouchCatgCd", "badge2", "link",
                        "imgUrl", "title", "startDt", "endDt", "vouchDelRsrvDt"}) item.put(name, params.getOrDefault(name, ""));
                mine.add(item);
                return reply;
            }
            case "chk/getMyAppContChk": {                                // 435 TagFilterSS335
                // The member's downloaded contents (pages) and the counts the screens show: the
                // downloaded coupons (433 type "02"), the notice box and its newest time, the FIT coupons.
                List<Map<String, String>> pages = new ArrayList<>();
                int vouchers = 0, fit = 0;
                for (Map<String, String> item : downloads.getOrDefault(custId, new ArrayList<>())) {
                    pages.add(Map.of("contentId", item.get("id"), "type", item.getOrDefault("mainCd", ""), "useYn", "N"));
                    if ("02".equals(item.get("mainCd"))) vouchers++;
                }
                for (Map<String, String> coupon : coupons.getOrDefault(custId, new ArrayList<>())) {
                    if ("fit".equals(coupon.get("kind"))) fit++;
                }
                String max = "";
                for (Map<String, String> notice : notices.getOrDefault(custId, new ArrayList<>())) {
                    if (notice.get("recvDatetime").compareTo(max) > 0) max = notice.get("recvDatetime");
                }
                reply.put("page", pages);
                reply.put("mcatalogEventVoucherCnt", vouchers);
                reply.put("notiBoxCnt", noticeCount(custId));
                reply.put("notiBoxMaxTime", max);
                reply.put("fitCouponListCount", fit);
                return reply;
            }
            case "chk/getMyAppContDown": {                               // 436 TagFilterSS336
                String type = params.getOrDefault("type", "");
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> item : downloads.getOrDefault(custId, new ArrayList<>())) {
                    if (type.isEmpty() || type.equals(item.get("mainCd"))) list.add(item);
                }
                if (type.isEmpty() || type.equals("01")) {                 // saved VIP vouchers are clips
                    for (Map<String, String> item : vipSaves.getOrDefault(custId, new ArrayList<>())) {
                        Map<String, String> page = new LinkedHashMap<>(item);
                        page.put("title1", item.get("title"));
                        page.put("contentDtlCd", "99");
                        list.add(page);
                    }
                }
                reply.put("page", list);
                return reply;
            }
            case "getCouponByTypeList": {                                // 1901 TagFilterSS069
                String storeNo = params.getOrDefault("storeNo", "");
                List<Map<String, String>> dms = new ArrayList<>(), sp = new ArrayList<>(), parking = new ArrayList<>(), fit = new ArrayList<>();
                for (Map<String, String> coupon : coupons.getOrDefault(custId, new ArrayList<>())) {
                    String store = coupon.getOrDefault("storeNo", coupon.getOrDefault("strCd", ""));
                    if (!storeNo.isEmpty() && !store.isEmpty() && !store.equals(storeNo)) continue;
                    if ("fit".equals(coupon.get("kind"))) fit.add(coupon);
                    else ("sp".equals(coupon.get("kind")) ? sp : dms).add(coupon);
                }
                for (Map<String, String> coupon : parkingCoupons.getOrDefault(custId, new ArrayList<>())) {
                    if (storeNo.isEmpty() || storeNo.equals(coupon.get("storeNo"))) parking.add(coupon);
                }
                reply.put("dmsCouponList", dms);
                reply.put("parkingCouponList", parking);
                reply.put("spCouponList", sp);
                reply.put("dmsCouponListCount", dms.size());
                reply.put("parkingCouponListCount", parking.size());
                int vouchers = 0;                                        // coupons downloaded (433 type "02")
                for (Map<String, String> item : downloads.getOrDefault(custId, new ArrayList<>())) {
                    if ("02".equals(item.get("mainCd"))) vouchers++;
                }
                reply.put("mcatalogEventVoucherCnt", vouchers);
                reply.put("fitCouponListCount", fit.size());                // the FIT coupons are shown on the FIT page
                reply.put("fitDspYn", fit.isEmpty() ? "DSP_N" : "DSP_Y");
                reply.put("fitDetailURL", fit.isEmpty() ? "" : fitCouponPage);
                reply.put("fitInAppYn", "Y");
                reply.put("fitPopupText", "");
                return reply;
            }
            case "getMainDmsDtlInfo": {                                  // 454 TagFilterSS354
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> coupon : coupons.getOrDefault(custId, new ArrayList<>())) {
                    if (params.getOrDefault("issno", "").equals(coupon.get("issNo"))) found.add(coupon);
                }
                reply.put("dmsCouponList", found);
                reply.put("dmsCouponListCount", found.size());
                return reply;
            }
            case "chk/getParkingFeeInfo": {                              // 151 TagFilterSS051
                // carNoList: the car numbers asked about, joined by "," (or "|", ";", spaces).
                // displayType as the use screen reads it: "1" calculated, "2" no such car parked.
                String storeNo = params.getOrDefault("storeNo", "");
                for (String number : params.getOrDefault("carNoList", "").split("[,|;\\s]+")) {
                    Map<String, String> car = parkedCars.get(storeNo + "/" + number);
                    if (car == null) continue;
                    long stay;
                    try {
                        stay = (System.currentTimeMillis() - new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(car.get("enterTime")).getTime()) / 60000;
                    } catch (java.text.ParseException e) {
                        return reply("1101", "bad enter time");
                    }
                    long free = number(car.get("freeTime"), 0);          // the coupons used for this stay
                    long charged = Math.max(0, stay - free);
                    for (String name : new String[]{"carNo1", "carNo2", "carNo3", "carNo4", "enterTime", "parkingPosition"}) reply.put(name, car.get(name));
                    reply.put("payTime", stay);                          // minutes parked, as the screen shows them
                    reply.put("stayTime", stay);
                    reply.put("freeTime", free);
                    reply.put("payAmt", (charged + 29) / 30 * Long.parseLong(car.get("fee")));
                    reply.put("displayType", "1");
                    reply.put("freeTimeMsg", free + "");
                    return reply;
                }
                reply.put("displayType", "2");
                return reply;
            }
            case "chk/useShinParkingCoupon": {                           // 2001 TagFilterSS072
                // The coupon (seq) of the member for the store, used for the parked car: its free
                // time counts towards that stay's fee; a used coupon is refused.
                String storeNo = params.getOrDefault("useStoreNo", params.getOrDefault("storeNo", ""));
                Map<String, String> car = parkedCars.get(storeNo + "/" + params.getOrDefault("carNoArea", "")
                        + params.getOrDefault("carNoForm", "") + params.getOrDefault("carNouse", "") + params.getOrDefault("carNoSerial", ""));
                if (car == null || !car.get("enterTime").equals(params.get("enterTime"))) return reply("1100", "no such car parked at the store");
                for (Map<String, String> coupon : parkingCoupons.getOrDefault(custId, new ArrayList<>())) {
                    if (!coupon.get("seq").equals(params.get("seq"))) continue;
                    if (!storeNo.equals(coupon.get("storeNo"))) return reply("1103", "coupon not for this store");
                    if (!"N".equals(coupon.get("useYn"))) return reply("1104", "coupon already used");
                    coupon.put("useYn", "Y");
                    for (String name : new String[]{"carNoArea", "carNoForm", "carNoSerial"}) coupon.put(name, params.getOrDefault(name, ""));
                    coupon.put("carNoUse", params.getOrDefault("carNouse", ""));
                    coupon.put("useTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new java.util.Date()));
                    car.put("freeTime", String.valueOf(number(car.get("freeTime"), 0) + number(coupon.get("freeTime"), 0)));
                    return reply;
                }
                return reply("1102", "no such coupon");
            }
            case "chk/getMyCarList1":                                    // 149 TagFilterSS049
                return carList(custId, reply);
            case "chk/putMyCarNo1": {                                    // 155 TagFilterSS055
                List<Map<String, String>> mine = cars.computeIfAbsent(custId, k -> new ArrayList<>());
                String number = carNumber(params);
                if (custId.isEmpty() || number.isEmpty()) return reply("1010", "no car number");
                for (Map<String, String> car : mine) {
                    if (number.equals(carNumber(car))) return reply("1011", "car already registered");
                }
                if (mine.size() >= MAX_CARS) return reply("1012", "at most " + MAX_CARS + " cars");
                Map<String, String> car = new LinkedHashMap<>();
                car.put("carNoSeq", String.valueOf(++carSeq));
                putCarNumber(car, params);
                mine.add(car);
                setAgreement(custId, params);
                return carList(custId, reply);
            }
            case "chk/delMyCarNo1": {                                    // 156 TagFilterSS056
                List<Map<String, String>> mine = cars.getOrDefault(custId, new ArrayList<>());
                if (!mine.removeIf(car -> car.get("carNoSeq").equals(params.get("carNoSeq")))) {
                    return reply("1013", "no such car");
                }
                return carList(custId, reply);
            }
            case "chk/updateMyCarNo": {                                  // 493 TagFilterSS393
                for (Map<String, String> car : cars.getOrDefault(custId, new ArrayList<>())) {
                    if (car.get("carNoSeq").equals(params.get("carNoSeq"))) {
                        putCarNumber(car, params);
                        setAgreement(custId, params);
                        return reply;
                    }
                }
                return reply("1013", "no such car");
            }
            case "getCarAgreement": {                                    // 492 TagFilterSS392
                String[] agree = agreements.getOrDefault(custId, new String[]{"N", "N"});
                reply.putAll(parkingTexts);
                reply.put("carNo", new ArrayList<>(cars.getOrDefault(custId, new ArrayList<>())));
                reply.put("spointOptAgreeYn", agree[0]);
                reply.put("optAgreeYn", agree[1]);
                reply.put("mainPopupYn", "Y".equals(agree[0]) && "Y".equals(agree[1]) ? "N" : "Y");
                return reply;
            }
            case "chk/getParkingShinCouponList": {                       // 2002 TagFilterSS073
                for (String name : new String[]{"parkingBottomTitle", "parkingBottomDescription", "callUseYn", "callImgPath", "callNum"}) {
                    reply.put(name, parkingTexts.getOrDefault(name, ""));
                }
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("coupon", new ArrayList<>(parkingCoupons.getOrDefault(custId, new ArrayList<>())));
                reply.put("couponList", list);
                return reply;
            }
            case "chk/getUseShinParkingCouponHistoryList": {             // 447 TagFilterSS347
                List<Map<String, String>> used = new ArrayList<>();
                for (Map<String, String> coupon : parkingCoupons.getOrDefault(custId, new ArrayList<>())) {
                    if (!"Y".equals(coupon.get("useYn"))) continue;
                    Map<String, String> item = new LinkedHashMap<>();
                    String useTime = coupon.getOrDefault("useTime", "");
                    item.put("userId", params.getOrDefault("userId", ""));
                    item.put("useStoreNo", coupon.get("storeNo"));
                    item.put("seq", coupon.get("seq"));
                    item.put("useYn", "Y");
                    item.put("useMonth", useTime.length() >= 6 ? useTime.substring(0, 6) : "");
                    for (String name : new String[]{"carNoArea", "carNoForm", "carNoUse", "carNoSerial"}) item.put(name, coupon.getOrDefault(name, ""));
                    item.put("useTime", useTime);
                    used.add(item);
                }
                used.sort((a, b) -> b.get("useTime").compareTo(a.get("useTime")));
                reply.put("historyDetail", used);
                return reply;
            }
            case "chk/getReceiptList": {                                 // 111 TagFilterSS011
                String from = params.getOrDefault("fromYm", ""), to = params.getOrDefault("toYm", "");
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> receipt : receipts.getOrDefault(custId, new ArrayList<>())) {
                    String month = receipt.get("saleDate").length() >= 6 ? receipt.get("saleDate").substring(0, 6) : "";
                    if ((from.isEmpty() || month.compareTo(from) >= 0) && (to.isEmpty() || month.compareTo(to) <= 0)) {
                        list.add(receipt);
                    }
                }
                list.sort((x, y) -> (y.get("saleDate") + y.get("sendTime")).compareTo(x.get("saleDate") + x.get("sendTime")));
                int fromIdx = number(params.get("fromIdx"), 1), toIdx = number(params.get("toIdx"), list.size());
                List<Map<String, String>> page = new ArrayList<>();
                for (int i = Math.max(1, fromIdx); i <= Math.min(toIdx, list.size()); i++) page.add(list.get(i - 1));
                reply.put("receipt", page);
                reply.put("receiptAgreeBtDspYn", receiptAgreeBtTxt.isEmpty() ? "N" : "Y");
                reply.put("receiptAgreeBtTxt", receiptAgreeBtTxt);
                return reply;
            }
            case "issueReceipt": {                                       // 110 TagFilterSS010
                Map<String, String> receipt = receipt(custId, params);
                if (receipt == null) return reply("1020", "no such receipt");
                reply.put("transFulltext", receipt.get("transFulltext"));  // first: it opens the receipt
                for (Map.Entry<String, String> field : receipt.entrySet()) reply.putIfAbsent(field.getKey(), field.getValue());
                return reply;
            }
            case "chk/delReceipt": {                                     // 461 TagFilterSS361
                Map<String, String> receipt = receipt(custId, params);
                if (receipt == null) return reply("1020", "no such receipt");
                receipts.get(custId).remove(receipt);
                return reply;
            }
            case "chk/saveReceiptStamp": {                               // 472 TagFilterSS372
                Map<String, String> receipt = receipt(custId, params);
                if (receipt == null) return reply("1020", "no such receipt");
                Map<String, Object> refused = stamp(receipt, params.get("staffConfirmCd"));
                if (refused != null) return refused;
                for (String name : new String[]{"evntPartcpStore", "evntPartcpStoreNm", "evntPartcpDate", "evntPartcpYn"}) {
                    reply.put(name, receipt.get(name));
                }
                return reply;
            }
            case "chk/saveMultiReceiptStamp": {                          // 475 TagFilterSS375
                // receiptList: {"data":[{"saleDate","storeNo","posNo","tranNo","storeCd"}, ...]}; all or none are stamped.
                List<Map<String, String>> found = new ArrayList<>();
                com.google.gson.JsonArray data;
                try {
                    data = com.google.gson.JsonParser.parseString(params.getOrDefault("receiptList", "")).getAsJsonObject().getAsJsonArray("data");
                } catch (RuntimeException e) {
                    return reply("1022", "receiptList is not a receipt list");
                }
                if (data == null || data.size() == 0) return reply("1022", "receiptList is not a receipt list");
                for (com.google.gson.JsonElement element : data) {
                    Map<String, String> keys = new HashMap<>();
                    for (Map.Entry<String, com.google.gson.JsonElement> key : element.getAsJsonObject().entrySet()) {
                        keys.put(key.getKey(), key.getValue().getAsString());
                    }
                    Map<String, String> receipt = receipt(custId, keys);
                    if (receipt == null) return reply("1020", "no such receipt");
                    String code = staffCodes.get(receipt.get("storeNo"));
                    if (code == null || !code.equals(params.get("staffConfirmCd"))) return reply("1021", "wrong staff code");
                    found.add(receipt);
                }
                for (Map<String, String> receipt : found) stamp(receipt, params.get("staffConfirmCd"));
                return reply;
            }
            case "saveMobileUserActivityLog": {                          // 434 TagFilterSS334
                Map<String, String> entry = new LinkedHashMap<>(params);
                entry.put("custId", custId);
                activityLog.add(entry);
                return reply;
            }
            default:
                return null;
        }
    }

    /** Stamps the receipt for the store's event when the staff code is the store's; else the refusal. */
    private Map<String, Object> stamp(Map<String, String> receipt, String staffConfirmCd) {
        String code = staffCodes.get(receipt.get("storeNo"));
        if (code == null || !code.equals(staffConfirmCd)) return reply("1021", "wrong staff code");
        receipt.put("evntPartcpYn", "Y");
        receipt.put("evntPartcpStore", receipt.get("storeNo"));
        receipt.put("evntPartcpStoreNm", receipt.getOrDefault("storeNm", ""));
        receipt.put("evntPartcpDate", now("yyyyMMdd"));
        return null;
    }

    /** Whether the member's receipt has been stamped for its store's event. */
    public synchronized boolean receiptStamped(String custId, String saleDate, String posNo, String tranNo, String storeNo) {
        Map<String, String> keys = Map.of("saleDate", saleDate, "posNo", posNo, "tranNo", tranNo, "storeNo", storeNo);
        Map<String, String> receipt = receipt(custId, keys);
        return receipt != null && "Y".equals(receipt.get("evntPartcpYn"));
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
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

    /** The warranty's receipt keys, the member's receipt it belongs to (items, amounts, text) and its images. */
    private Map<String, Object> warrantyFields(String custId, Warranty warranty) {
        Map<String, Object> fields = new LinkedHashMap<>(warranty.receipt);
        Map<String, String> receipt = receipt(custId, warranty.receipt);
        for (String name : new String[]{"sendDate", "sendTime", "totalAmt", "cashAmt", "cardAmt", "giftcardAmt", "firstItem", "transFulltext"}) {
            fields.put(name, receipt == null ? "" : receipt.getOrDefault(name, ""));
        }
        fields.put("imgPath", warranty.imgPath);
        for (int slot = 1; slot <= 6; slot++) fields.put("img" + slot, warranty.img[slot - 1]);
        fields.put("createDt", warranty.createDt);
        return fields;
    }

    /** True when every key the request gives a value for names the same value in the item. */
    private static boolean matches(Map<String, String> item, Map<String, String> params, String[] keys) {
        for (String name : keys) {
            String wanted = params.getOrDefault(name, "");
            if (!wanted.isEmpty() && !wanted.equals(item.get(name))) return false;
        }
        return true;
    }

    /** The member's receipt the request names (groupKind may be left out, as the stamp request does). */
    private Map<String, String> receipt(String custId, Map<String, String> params) {
        for (String key : new String[]{"saleDate", "posNo", "tranNo", "storeNo"}) {
            if (params.getOrDefault(key, "").isEmpty()) return null;
        }
        for (Map<String, String> receipt : receipts.getOrDefault(custId, new ArrayList<>())) {
            if (matches(receipt, params, RECEIPT_KEYS)) return receipt;
        }
        return null;
    }

    private static String carNumber(Map<String, String> values) {
        return values.getOrDefault("carNo1", "") + values.getOrDefault("carNo2", "")
                + values.getOrDefault("carNo3", "") + values.getOrDefault("carNo4", "");
    }

    private static void putCarNumber(Map<String, String> car, Map<String, String> params) {
        for (String name : new String[]{"carNo1", "carNo2", "carNo3", "carNo4"}) {
            car.put(name, params.getOrDefault(name, ""));
        }
        car.put("tempCarNo2", car.get("carNo2"));
        car.put("tempCarNo4", car.get("carNo4"));
    }

    private void setAgreement(String custId, Map<String, String> params) {
        String[] agree = agreements.getOrDefault(custId, new String[]{"N", "N"});
        String spoint = params.get("spointOptAgreeYn"), opt = params.get("optAgreeYn");
        agreements.put(custId, new String[]{"Y".equals(spoint) || "N".equals(spoint) ? spoint : agree[0],
                "Y".equals(opt) || "N".equals(opt) ? opt : agree[1]});
    }

    /** The member's cars (carList of carNo items) and the two consent flags. */
    private Map<String, Object> carList(String custId, Map<String, Object> reply) {
        String[] agree = agreements.getOrDefault(custId, new String[]{"N", "N"});
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("carNo", new ArrayList<>(cars.getOrDefault(custId, new ArrayList<>())));
        reply.put("carList", list);
        reply.put("spointOptAgreeYn", agree[0]);
        reply.put("optAgreeYn", agree[1]);
        return reply;
    }
}
