package com.F1.ShinSG.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.F1.ShinSG.data.ITagArraySS;
import com.eltevia.core.utility.Microlog;

/**
 * Helpers of the legacy screens: app preferences such as the member's favourite store.
 */
public final class AppUtils {

    private static final String KEY_FAVOR_STORE_CD = "favorStoreCd";

    private AppUtils() {
    }

    // The store screens write favorStoreCd to the default preferences.
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Code of the store the member picked as favourite, "" when none is picked. */
    public static String getStoreCode(Context context) {
        return prefs(context).getString(KEY_FAVOR_STORE_CD, "");
    }

    /** The favourite store's code as saved on this device. */
    public static String getSavedStoreCd(Context context) {
        return getStoreCode(context);
    }

    /** The SIM's operator code (MCC+MNC), "" without a ready SIM. */
    public static String getSimType(Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != android.telephony.TelephonyManager.SIM_STATE_READY) {
            return "";
        }
        String operator = tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /** The device maker and model, as the menu log reports the device. */
    public static String getManufacturer(Context context) {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /** The store the menu logs name: the member's favourite store code. */
    public static String getMenuParam(Context context) {
        return getStoreCode(context);
    }

    /** The app's id as the logs send it: its package name. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /** The search page for a keyword on the legacy search server. */
    public static String getSearchUrl(String keyword) {
        try {
            return app.security.ServerConfig.SEARCH_ACCESS_URL + "?query=" + java.net.URLEncoder.encode(keyword, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /** The time key an SSO link carries: now, as yyyyMMddHHmmss. */
    public static String getTKey() {
        return com.eltevia.core.utility.DateUtility.getNowDateTime("yyyyMMddHHmmss");
    }

    /** Opens the login screen (com.F1.ShinSG.LoginActivity). */
    public static void goLogin(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent();
        intent.setClassName(activity, "com.F1.ShinSG.LoginActivity");
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Microlog.Error("AppUtils.goLogin: " + e.getMessage());
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A value the start response stored in the app's default preferences; "" when absent. */
    public static String getPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /**
     * Full URL of an image path the wallet server hands out (e.g. URL_SUBDIR + image path):
     * served by the wallet API host. A path that is already a full URL is kept.
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String port = TextUtils.isEmpty(ITagArraySS.PORT) ? "" : ":" + ITagArraySS.PORT;
        return ITagArraySS.PROTOCOL + "://" + ITagArraySS.URL + port + (path.startsWith("/") ? "" : "/") + path;
    }

    /** getImageUrl(path), logged with the caller's tag. */
    public static String getImageUrl(int caller, String path) {
        String url = getImageUrl(path);
        Microlog.Debug("AppUtils.getImageUrl [" + caller + "] " + url);
        return url;
    }

    /** A whole number in digits shown with thousands separators ("1234567" gives "1,234,567"); other text is kept. */
    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        try {
            return java.text.NumberFormat.getNumberInstance(java.util.Locale.KOREA).format(Long.parseLong(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
