/*
 * Sets up the app-wide singletons and server endpoints that the rest of the wallet code reads
 * through public static fields, and starts the SDKs the app uses when the process starts. onCreate
 * records the application context, configures the shared Property instance and starts AppsFlyer
 * with a deep link listener that stores a decoded route in deepLinkRoute. initAppDefinition needs
 * a context to be available first. It creates the data, network and request managers, registers
 * protocol codes against tag filter class names, and fills the static protocol, host, port and
 * subdirectory fields of ITagArraySS and ITagArrayPS. The push endpoint is read last, from JSON
 * kept by the user data store, and falls back to the wallet server settings.
 */
package com.F1.ShinSG;

import app.security.ServerConfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.F1.ShinSG.data.ITagArrayPS;
import com.F1.ShinSG.data.ITagArraySS;
import com.F1.ShinSG.task.NetTaskManager;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.renew.model.NoticeItem;
import com.F1.ShinSG.renew.parser.TagFilterSS364Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS394Handler;
import com.F1.ShinSG.renew.parser.TagFilterSS395Handler;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.quavifen.api.Property;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.utility.Microlog;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static fields are shared across the whole process; the manager fields stay null until
 * initAppDefinition has run once.
 */
public class SWalletApplication extends SSGApplication
{
    public static ApplicationManager appManager;
    /**
     * Set inside initAppDefinition and also used as its run-once flag: once it is non-null, later
     * calls return at once.
     */
    private static UserDataManager pushStore;
    public static NetTaskManager configStore;
    public static RequestBuilder localCache;
    public static ArrayList<NoticeItem> renewItems;
    /**
     * Context used to build every manager in initAppDefinition; set by onCreate or by the Context
     * overload, which keeps the first value it sees.
     */
    private static Context appContext2;
    public static TagFilterSS364Handler handler364;
    public static TagFilterSS394Handler handler394;
    public static TagFilterSS395Handler handler395;
    /**
     * Last non-empty decoded deep_link_sub1 value from a found deep link; stays null until one
     * arrives, and each later non-empty link overwrites it.
     */
    public static String deepLinkRoute;

    /** For an app whose Application is not this class: the context comes from the caller. */
    public static synchronized void initAppDefinition(Context context) {
        // Storing the application context rather than the caller's context keeps this static
        // reference from holding a short-lived component such as an Activity.
        if (appContext2 == null) appContext2 = context.getApplicationContext();
        initAppDefinition();
    }

    /**
     * Synchronized and guarded by pushStore, so repeated or concurrent calls do the setup once;
     * appContext2 must already be set, since every manager below is created with it.
     */
    public static synchronized void initAppDefinition() {
        if (null != pushStore) return;
        pushStore = UserDataManager.getInstance(appContext2);
        configStore = NetTaskManager.getInstance();
        configStore.init(appContext2);
        localCache = RequestBuilder.getInstance(appContext2);
        appManager = ApplicationManager.getInstance();
        appManager.setContext(appContext2);
        appManager.setProtocolPackageName("com.F1.ShinSG.data");
        // Protocol codes mapped to the tag filter class names looked up in the package above
        appManager.mMapProtocol.put(1, "TagFilterPS001");
        appManager.mMapProtocol.put(2, "TagFilterPS002");
        appManager.mMapProtocol.put(3, "TagFilterPS003");
        // Codes 101 to 167 follow one rule: the class suffix is the code minus 100, padded to
        // three digits, so 145 gives TagFilterSS045.
        appManager.mMapProtocol.put(101, "TagFilterSS001");
        appManager.mMapProtocol.put(102, "TagFilterSS002");
        appManager.mMapProtocol.put(103, "TagFilterSS003");
        appManager.mMapProtocol.put(104, "TagFilterSS004");
        appManager.mMapProtocol.put(105, "TagFilterSS005");
        appManager.mMapProtocol.put(106, "TagFilterSS006");
        appManager.mMapProtocol.put(107, "TagFilterSS007");
        appManager.mMapProtocol.put(108, "TagFilterSS008");
        appManager.mMapProtocol.put(109, "TagFilterSS009");
        appManager.mMapProtocol.put(110, "TagFilterSS010");
        appManager.mMapProtocol.put(111, "TagFilterSS011");
        appManager.mMapProtocol.put(112, "TagFilterSS012");
        appManager.mMapProtocol.put(113, "TagFilterSS013");
        appManager.mMapProtocol.put(114, "TagFilterSS014");
        appManager.mMapProtocol.put(115, "TagFilterSS015");
        appManager.mMapProtocol.put(116, "TagFilterSS016");
        appManager.mMapProtocol.put(117, "TagFilterSS017");
        appManager.mMapProtocol.put(118, "TagFilterSS018");
        appManager.mMapProtocol.put(119, "TagFilterSS019");
        appManager.mMapProtocol.put(120, "TagFilterSS020");
        appManager.mMapProtocol.put(121, "TagFilterSS021");
        appManager.mMapProtocol.put(122, "TagFilterSS022");
        appManager.mMapProtocol.put(123, "TagFilterSS023");
        appManager.mMapProtocol.put(124, "TagFilterSS024");
        appManager.mMapProtocol.put(125, "TagFilterSS025");
        appManager.mMapProtocol.put(126, "TagFilterSS026");
        appManager.mMapProtocol.put(127, "TagFilterSS027");
        appManager.mMapProtocol.put(128, "TagFilterSS028");
        appManager.mMapProtocol.put(129, "TagFilterSS029");
        appManager.mMapProtocol.put(131, "TagFilterSS031");
        appManager.mMapProtocol.put(132, "TagFilterSS032");
        appManager.mMapProtocol.put(133, "TagFilterSS033");
        appManager.mMapProtocol.put(134, "TagFilterSS034");
        appManager.mMapProtocol.put(135, "TagFilterSS035");
        appManager.mMapProtocol.put(136, "TagFilterSS036");
        appManager.mMapProtocol.put(137, "TagFilterSS037");
        appManager.mMapProtocol.put(138, "TagFilterSS038");
        appManager.mMapProtocol.put(139, "TagFilterSS039");
        appManager.mMapProtocol.put(140, "TagFilterSS040");
        appManager.mMapProtocol.put(141, "TagFilterSS041");
        appManager.mMapProtocol.put(142, "TagFilterSS042");
        appManager.mMapProtocol.put(143, "TagFilterSS043");
        appManager.mMapProtocol.put(144, "TagFilterSS044");
        appManager.mMapProtocol.put(145, "TagFilterSS045");
        appManager.mMapProtocol.put(146, "TagFilterSS046");
        appManager.mMapProtocol.put(147, "TagFilterSS047");
        appManager.mMapProtocol.put(148, "TagFilterSS048");
        appManager.mMapProtocol.put(149, "TagFilterSS049");
        appManager.mMapProtocol.put(150, "TagFilterSS050");
        appManager.mMapProtocol.put(151, "TagFilterSS051");
        appManager.mMapProtocol.put(152, "TagFilterSS052");
        appManager.mMapProtocol.put(153, "TagFilterSS053");
        appManager.mMapProtocol.put(154, "TagFilterSS054");
        appManager.mMapProtocol.put(155, "TagFilterSS055");
        appManager.mMapProtocol.put(156, "TagFilterSS056");
        appManager.mMapProtocol.put(157, "TagFilterSS057");
        appManager.mMapProtocol.put(158, "TagFilterSS058");
        appManager.mMapProtocol.put(159, "TagFilterSS059");
        appManager.mMapProtocol.put(160, "TagFilterSS060");
        appManager.mMapProtocol.put(161, "TagFilterSS061");
        appManager.mMapProtocol.put(162, "TagFilterSS062");
        appManager.mMapProtocol.put(163, "TagFilterSS063");
        appManager.mMapProtocol.put(164, "TagFilterSS064");
        appManager.mMapProtocol.put(165, "TagFilterSS065");
        appManager.mMapProtocol.put(166, "TagFilterSS066");
        appManager.mMapProtocol.put(167, "TagFilterSS067");
        // 711 and the 1901 to 2003 codes leave that rule and take the next suffixes in listed
        // order, SS068 through SS074.
        appManager.mMapProtocol.put(711, "TagFilterSS068");
        appManager.mMapProtocol.put(1901, "TagFilterSS069");
        appManager.mMapProtocol.put(1902, "TagFilterSS070");
        appManager.mMapProtocol.put(2000, "TagFilterSS071");
        appManager.mMapProtocol.put(2001, "TagFilterSS072");
        appManager.mMapProtocol.put(2002, "TagFilterSS073");
        appManager.mMapProtocol.put(2003, "TagFilterSS074");
        // Codes 200 to 221 again use code minus 100 for the suffix, so 210 gives TagFilterSS110.
        appManager.mMapProtocol.put(200, "TagFilterSS100");
        appManager.mMapProtocol.put(201, "TagFilterSS101");
        appManager.mMapProtocol.put(202, "TagFilterSS102");
        appManager.mMapProtocol.put(203, "TagFilterSS103");
        appManager.mMapProtocol.put(204, "TagFilterSS104");
        appManager.mMapProtocol.put(205, "TagFilterSS105");
        appManager.mMapProtocol.put(206, "TagFilterSS106");
        appManager.mMapProtocol.put(207, "TagFilterSS107");
        appManager.mMapProtocol.put(208, "TagFilterSS108");
        appManager.mMapProtocol.put(209, "TagFilterSS109");
        appManager.mMapProtocol.put(210, "TagFilterSS110");
        appManager.mMapProtocol.put(211, "TagFilterSS111");
        appManager.mMapProtocol.put(212, "TagFilterSS112");
        appManager.mMapProtocol.put(213, "TagFilterSS113");
        appManager.mMapProtocol.put(214, "TagFilterSS114");
        appManager.mMapProtocol.put(215, "TagFilterSS115");
        appManager.mMapProtocol.put(217, "TagFilterSS117");
        appManager.mMapProtocol.put(218, "TagFilterSS118");
        appManager.mMapProtocol.put(219, "TagFilterSS119");
        appManager.mMapProtocol.put(220, "TagFilterSS120");
        appManager.mMapProtocol.put(221, "TagFilterSS121");
        appManager.mMapProtocol.put(321, "TagFilterSS221");
        appManager.mMapProtocol.put(322, "TagFilterSS222");
        appManager.mMapProtocol.put(323, "TagFilterSS223");
        appManager.mMapProtocol.put(324, "TagFilterSS224");
        appManager.mMapProtocol.put(325, "TagFilterSS225");
        appManager.mMapProtocol.put(325, "TagFilterSS225");
        appManager.mMapProtocol.put(327, "TagFilterSS225");
        appManager.mMapProtocol.put(328, "TagFilterSS226");
        appManager.mMapProtocol.put(329, "TagFilterSS227");
        appManager.mMapProtocol.put(330, "TagFilterSS228");
        // The 429 to 495 block keeps the code-minus-100 rule, so 464 gives TagFilterSS364 and 494
        // gives TagFilterSS394.
        appManager.mMapProtocol.put(429, "TagFilterSS329");
        appManager.mMapProtocol.put(430, "TagFilterSS330");
        appManager.mMapProtocol.put(431, "TagFilterSS331");
        appManager.mMapProtocol.put(432, "TagFilterSS332");
        appManager.mMapProtocol.put(433, "TagFilterSS333");
        appManager.mMapProtocol.put(434, "TagFilterSS334");
        appManager.mMapProtocol.put(435, "TagFilterSS335");
        appManager.mMapProtocol.put(436, "TagFilterSS336");
        appManager.mMapProtocol.put(437, "TagFilterSS337");
        appManager.mMapProtocol.put(438, "TagFilterSS338");
        appManager.mMapProtocol.put(439, "TagFilterSS339");
        appManager.mMapProtocol.put(440, "TagFilterSS340");
        appManager.mMapProtocol.put(441, "TagFilterSS341");
        appManager.mMapProtocol.put(442, "TagFilterSS342");
        appManager.mMapProtocol.put(443, "TagFilterSS343");
        appManager.mMapProtocol.put(444, "TagFilterSS344");
        appManager.mMapProtocol.put(445, "TagFilterSS345");
        appManager.mMapProtocol.put(446, "TagFilterSS346");
        appManager.mMapProtocol.put(456, "TagFilterSS356");
        appManager.mMapProtocol.put(457, "TagFilterSS357");
        appManager.mMapProtocol.put(458, "TagFilterSS358");
        appManager.mMapProtocol.put(447, "TagFilterSS347");
        appManager.mMapProtocol.put(448, "TagFilterSS348");
        appManager.mMapProtocol.put(449, "TagFilterSS349");
        appManager.mMapProtocol.put(450, "TagFilterSS350");
        appManager.mMapProtocol.put(451, "TagFilterSS351");
        appManager.mMapProtocol.put(452, "TagFilterSS352");
        appManager.mMapProtocol.put(453, "TagFilterSS353");
        appManager.mMapProtocol.put(454, "TagFilterSS354");
        appManager.mMapProtocol.put(455, "TagFilterSS355");
        appManager.mMapProtocol.put(459, "TagFilterSS359");
        appManager.mMapProtocol.put(460, "TagFilterSS360");
        appManager.mMapProtocol.put(461, "TagFilterSS361");
        appManager.mMapProtocol.put(462, "TagFilterSS362");
        appManager.mMapProtocol.put(463, "TagFilterSS363");
        appManager.mMapProtocol.put(464, "TagFilterSS364");
        appManager.mMapProtocol.put(465, "TagFilterSS365");
        appManager.mMapProtocol.put(466, "TagFilterSS366");
        appManager.mMapProtocol.put(467, "TagFilterSS367");
        appManager.mMapProtocol.put(468, "TagFilterSS368");
        appManager.mMapProtocol.put(469, "TagFilterSS369");
        appManager.mMapProtocol.put(470, "TagFilterSS370");
        appManager.mMapProtocol.put(471, "TagFilterSS371");
        appManager.mMapProtocol.put(472, "TagFilterSS372");
        appManager.mMapProtocol.put(473, "TagFilterSS373");
        appManager.mMapProtocol.put(474, "TagFilterSS374");
        appManager.mMapProtocol.put(475, "TagFilterSS375");
        appManager.mMapProtocol.put(476, "TagFilterSS376");
        appManager.mMapProtocol.put(477, "TagFilterSS377");
        appManager.mMapProtocol.put(478, "TagFilterSS378");
        appManager.mMapProtocol.put(479, "TagFilterSS379");
        appManager.mMapProtocol.put(480, "TagFilterSS380");
        appManager.mMapProtocol.put(481, "TagFilterSS381");
        appManager.mMapProtocol.put(482, "TagFilterSS382");
        appManager.mMapProtocol.put(483, "TagFilterSS383");
        appManager.mMapProtocol.put(484, "TagFilterSS384");
        appManager.mMapProtocol.put(485, "TagFilterSS385");
        appManager.mMapProtocol.put(486, "TagFilterSS386");
        appManager.mMapProtocol.put(487, "TagFilterSS387");
        appManager.mMapProtocol.put(488, "TagFilterSS388");
        appManager.mMapProtocol.put(489, "TagFilterSS389");
        appManager.mMapProtocol.put(490, "TagFilterSS390");
        appManager.mMapProtocol.put(491, "TagFilterSS391");
        appManager.mMapProtocol.put(492, "TagFilterSS392");
        appManager.mMapProtocol.put(493, "TagFilterSS393");
        appManager.mMapProtocol.put(494, "TagFilterSS394");
        appManager.mMapProtocol.put(495, "TagFilterSS395");
        appManager.mMapProtocol.put(1099, "TagFilterSS999");
        // The wallet endpoint comes from the server settings (ServerConfig). Only the push endpoint
        // below can be overridden from stored settings.
        ITagArraySS.PROTOCOL = ServerConfig.WALLET_API_PROTOCOL;
        ITagArraySS.URL = ServerConfig.WALLET_API_HOST;
        ITagArraySS.PORT = ServerConfig.WALLET_API_PORT;
        Microlog.Info("SWalletApplication::AppDefinition Setting [ TEST_MODE = false ]");
        Microlog.Info("SWalletApplication::AppDefinition Setting [ URL = " + ITagArraySS.URL + " ]");
        // Wallet requests use this fixed subdirectory; unlike the push settings, it is never read
        // from stored settings.
        ITagArraySS.URL_SUBDIR = "/wallet/";
        // This default has to be set before loadPushEndpoints. That method replaces it only when
        // the stored JSON supplies all four fields, so in every fallback path this value stays.
        ITagArrayPS.URL_SUBDIR = "/epush/";
        // Must run after pushStore is created above, because it reads the stored JSON through it.
        loadPushEndpoints();
    }

    /**
     * Returns null until initAppDefinition has run.
     */
    public static UserDataManager getPushStore() {
        return pushStore;
    }

    // Push server settings come from the stored JSON; defaults are used when it is missing or incomplete
    private static void loadPushEndpoints() {
        try {
            // A null or empty string means no push settings were saved, and the wallet server
            // settings are used instead.
            String json = pushStore.getPushDomainJson();
            if (TextUtils.isEmpty(json)) {
                Microlog.Debug("dev PUSHDO_A is null");
                ITagArrayPS.PROTOCOL = ServerConfig.WALLET_API_PROTOCOL;
                ITagArrayPS.URL = ServerConfig.WALLET_API_HOST;
                ITagArrayPS.PORT = ServerConfig.WALLET_API_PORT;
            } else {
                Microlog.Debug("dev PUSHDO_A = " + json);
                JSONObject jsonObj = new JSONObject(json);
                // getString throws JSONException when a key is absent, so a missing field ends in
                // the catch below and gives the same defaults as an empty store.
                String protocol = jsonObj.getString("protocol");
                String url = jsonObj.getString("url");
                String port = jsonObj.getString("port");
                String subdir = jsonObj.getString("subdir");

                Microlog.Debug("dev PUSHDO_A protocol=" + protocol);
                Microlog.Debug("dev PUSHDO_A url=" + url);
                Microlog.Debug("dev PUSHDO_A port=" + port);
                Microlog.Debug("dev PUSHDO_A subdir=" + subdir);

                // Either all four values apply or none do. One empty field, for example subdir "",
                // drops the whole stored set and leaves the ServerConfig host with the /epush/
                // subdirectory.
                if (TextUtils.isEmpty(protocol) || TextUtils.isEmpty(url) ||
                        TextUtils.isEmpty(port) || TextUtils.isEmpty(subdir)) {
                    ITagArrayPS.PROTOCOL = ServerConfig.WALLET_API_PROTOCOL;
                    ITagArrayPS.URL = ServerConfig.WALLET_API_HOST;
                    ITagArrayPS.PORT = ServerConfig.WALLET_API_PORT;
                } else {
                    ITagArrayPS.PROTOCOL = protocol;
                    ITagArrayPS.URL = url;
                    ITagArrayPS.PORT = port;
                    ITagArrayPS.URL_SUBDIR = subdir;
                }
            }
        } catch (JSONException e) {
            // Malformed or incomplete JSON does not stop startup: the stack trace is printed and
            // the same defaults as in the empty case apply.
            e.printStackTrace();
            ITagArrayPS.PROTOCOL = ServerConfig.WALLET_API_PROTOCOL;
            ITagArrayPS.URL = ServerConfig.WALLET_API_HOST;
            ITagArrayPS.PORT = ServerConfig.WALLET_API_PORT;
        }
    }

    /**
     * Runs at process start. It records the context for initAppDefinition but does not call it, so
     * the managers exist only after some caller runs initAppDefinition.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Microlog.Debug("SWalletApplication::onCreate");
        SWalletApplication.appContext2 = getApplicationContext();

        Microlog.Debug("SWalletApplication::quavifen setting start");
        // These settings go to the library's shared default Property instance, so they apply to
        // every user of it in the process: plain http on port 80, no retries and a timeout value
        // of 1.
        Property InstallTest = Property.getDefaultInstance();
        InstallTest.setProtocol("http");
        InstallTest.setHost(ServerConfig.QUAVIFEN_HOST);
        InstallTest.setPort(80);
        InstallTest.setRetry(0);
        InstallTest.setTimeout(1);
        Microlog.Debug("SWalletApplication::quavifen setting end");

        // AppsFlyer
        AppsFlyerLib.getInstance().init(AppConstants.APPSFLYER_DEV_KEY, null, this);
        // start follows init, which supplies the key and the application; the null argument
        // registers no conversion data listener.
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().setDebugLog(false);

        // The listener only records a route in deepLinkRoute and never opens a screen itself.
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(@NonNull DeepLinkResult deepLinkResult) {
                // Only FOUND carries on past this check; NOT_FOUND and any error status log a line
                // and return early.
                DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
                if (dlStatus == DeepLinkResult.Status.FOUND) {
                    Microlog.Debug("[AF One Link] Deep link found");
                }
                else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
                    Microlog.Debug("[AF One Link] Deep link not found");
                    return;
                }
                else {
                    DeepLinkResult.Error dlError = deepLinkResult.getError();
                    Microlog.Debug("[AF One Link] There was an error getting Deep Link data: "+ dlError.toString());
                    return;
                }
                DeepLink deepLinkObj = deepLinkResult.getDeepLink();
                // Calling toString on a null deep link throws, and that is how a missing payload
                // is caught here before deepLinkObj is used further.
                try {
                    Microlog.Debug("[AF One Link] The DeepLink data is: "+ deepLinkObj.toString());
                }
                catch (Exception e) {
                    Microlog.Debug("[AF One Link] DeepLink data came back null");
                    return;
                }
                // Deferred and direct links are handled the same way beyond this log line.
                if (deepLinkObj.isDeferred() == true) {
                    Microlog.Debug("[AF One Link] This is a deferred deep link");
                }
                else {
                    Microlog.Debug("[AF One Link] This is a direct deep link");
                }
                try {
                    // Only the deep_link_sub1 parameter is used; if it is null, URLDecoder.decode
                    // throws a NullPointerException, which the catch below turns into an early
                    // return.
                    String deepLinkValue = deepLinkObj.getStringValue("deep_link_sub1");
                    Microlog.Debug("deep_link_sub1 : " + deepLinkValue);
                    // Decoding
                    String deepLinkValueDecoding = URLDecoder.decode(deepLinkValue, "UTF-8");
                    Microlog.Debug("deep_link_sub1 [decoding] : " + deepLinkValueDecoding);

                    // An empty decoded value leaves any earlier deepLinkRoute in place.
                    if (deepLinkValueDecoding == null || deepLinkValueDecoding.equals("")) {
                        Microlog.Debug("[AF One Link] deep_link_value returned null");
                        return;
                    }
                    else {
                        // A newer link replaces any route stored earlier.
                        SWalletApplication.deepLinkRoute = deepLinkValueDecoding;
                        Microlog.Debug("[AF One Link] The DeepLink will route to: " + deepLinkValueDecoding);
                    }
                }
                catch (Exception e) {
                    Microlog.Debug("[AF One Link] There's been an error: " + e.toString());
                    return;
                }
            }
        });

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
