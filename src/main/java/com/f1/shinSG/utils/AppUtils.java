package com.F1.ShinSG.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.F1.ShinSG.data.ITagArraySS;
import com.F1.ShinSG.renew.serverdata.NewMenuData;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.utility.Microlog;

/**
 * Helpers of the legacy screens: app preferences such as the member's favourite store.
 */
public final class AppUtils {

    private static final String KEY_FAVOR_STORE_CD = "favorStoreCd";
    private static final String KEY_FAVOR_STORE_NM = "favorStoreNm";
    private static final String KEY_STORE_SELECTED = "storeSelected";
    private static final String KEY_USER_MENU_LIST = "userMenuList_";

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

    /** Drops the saved favourite store (code and name) before another is saved. */
    public static void clearStoreData(Context context) {
        prefs(context).edit().remove(KEY_FAVOR_STORE_CD).remove(KEY_FAVOR_STORE_NM).commit();
    }

    /** Marks that the member picked a store on the store screen. */
    public static void setStoreSelected(Context context, boolean selected) {
        prefs(context).edit().putBoolean(KEY_STORE_SELECTED, selected).commit();
    }

    /** Time key the service pages get with a request (tKey): the current time, yyyyMMddHHmmss. */
    public static String getTKey() {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.KOREA).format(new java.util.Date());
    }

    /** This device's id as the legacy requests send it. */
    public static String getDeviceId(Context context) {
        ApplicationManager manager = ApplicationManager.getInstance();
        if (manager.getContext() == null) {
            manager.setContext(context.getApplicationContext());
        }
        return manager.getDeviceID();
    }

    /** The icon menus the member (custId, "" when signed out) keeps; empty until saved. */
    @SuppressWarnings("unchecked")
    public static java.util.List<NewMenuData> getUserMenuList(Context context, String custId) {
        String saved = prefs(context).getString(KEY_USER_MENU_LIST + custId, "");
        if (TextUtils.isEmpty(saved)) {
            return new java.util.ArrayList<NewMenuData>();
        }
        try {
            java.io.ObjectInputStream in = new java.io.ObjectInputStream(
                    new java.io.ByteArrayInputStream(android.util.Base64.decode(saved, android.util.Base64.NO_WRAP)));
            return (java.util.List<NewMenuData>) in.readObject();
        } catch (Exception e) {
            Microlog.Error("getUserMenuList : " + e);
            return new java.util.ArrayList<NewMenuData>();
        }
    }

    /** Keeps the member's icon menus, in their order (serialised NewMenuData). */
    public static void saveUserMenuList(Context context, String custId, java.util.List<NewMenuData> menuList) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(new java.util.ArrayList<NewMenuData>(menuList));
            out.close();
            prefs(context).edit().putString(KEY_USER_MENU_LIST + custId,
                    android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP)).commit();
        } catch (java.io.IOException e) {
            Microlog.Error("saveUserMenuList : " + e);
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
