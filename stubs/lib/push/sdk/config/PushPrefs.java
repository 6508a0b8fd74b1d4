/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. The SDK's settings, kept in SharedPreferences ("ib_push_prefs") once PushInitializer.init
 * has handed in a context; before that the getters answer their defaults and setters are dropped.
 */
package lib.push.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPrefs {
    static volatile Context context;

    private static SharedPreferences prefs() {
        Context c = context;
        return c == null ? null : c.getSharedPreferences("ib_push_prefs", Context.MODE_PRIVATE);
    }

    private static String get(String key, String def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getString(key, def);
    }

    private static void put(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putString(key, value).commit();
    }

    private static boolean flag(String key, boolean def) {
        return Boolean.parseBoolean(get(key, String.valueOf(def)));
    }

    public static String getAppId() { return get("app_id", null); }
    public static void setAppId(String appId) { put("app_id", appId); }
    public static String getAppSecret() { return get("app_secret", null); }
    public static void setAppSecret(String appSecret) { put("app_secret", appSecret); }

    public static String getRegistrationId() { return get("registration_id", null); }
    public static void setRegistrationId(String id) { put("registration_id", id); }

    /** The push server (the legacy server's /epush/ commands); 127.0.0.1:8080 unless set. */
    public static String getBaseDomain() { return get("domain", "127.0.0.1"); }
    public static void setBaseDomain(String domain) { put("domain", domain); }
    public static int getPort() { return Integer.parseInt(get("port", "8080")); }
    public static void setPort(int port) { put("port", String.valueOf(port)); }

    public static void setInitialized(boolean initialized) { put("initialized", String.valueOf(initialized)); }

    /** The app that holds the push session (S-PC) and its token. */
    public static String getSpcPackageName() { return get("spc_package", null); }
    public static void setSpcPackageName(String packageName) { put("spc_package", packageName); }
    public static void setSpcToken(String token) { put("spc_token", token); }
    public static String getForcedSpcPackageName() { return get("spc_forced_package", null); }
    public static boolean isSpcEnabled() { return flag("spc_enabled", true); }
    public static void setSpcEnabled(boolean enabled) { put("spc_enabled", String.valueOf(enabled)); }

    public static boolean isPushDeny() { return flag("push_deny", false); }
    public static void setPushDenyFlag(boolean deny) { put("push_deny", String.valueOf(deny)); }
    public static boolean isServiceSticky() { return flag("sticky", false); }
    public static void setServiceSticky(boolean sticky) { put("sticky", String.valueOf(sticky)); }
    public static boolean isAutoNoti() { return flag("auto_noti", false); }
    public static void setAutoNoti(boolean autoNoti) { put("auto_noti", String.valueOf(autoNoti)); }

    public static String getSavedUuid() { return get("saved_uuid", null); }
    public static void setSavedUuid(String uuid) { put("saved_uuid", uuid); }
    public static void setSavedServerUrl(String url) { put("saved_server_url", url); }
    public static String getPushData() { return get("push_data", null); }

    /** Forgets the registration: the GCM id and the tokens kept for this device. */
    public static void resetRegistration() {
        SharedPreferences p = prefs();
        if (p != null) p.edit().remove("registration_id").commit();
        TokenStore.clear();
    }
}
