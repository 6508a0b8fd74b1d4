package com.F1.ShinSG.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

    /**
     * Opens the sign-in screen (com.F1.ShinSG.LoginActivity) with the given extras; finish also
     * closes the calling screen.
     */
    public static void moveToLogin(Activity activity, boolean finish, Bundle extras) {
        Intent intent = new Intent().setClassName(activity, "com.F1.ShinSG.LoginActivity");
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * One value of a menu setting the start response stored as a JSON object under prefKey
     * ("AppMenuCategory", "AppMenuNm"); "" when the setting or the value is absent.
     */
    private static String getMenuValue(Context context, String prefKey, String name) {
        String json = getPreference(context, prefKey);
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            return new org.json.JSONObject(json).optString(name);
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** How many characters the first part of a car number takes (menu value pcCnt). */
    public static String getMenuCategoryValue(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "pcCnt");
    }

    /** How many cars the member may register for parking (menu value carCnt). */
    public static String getMenuCategory(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "carCnt");
    }

    /** The notice shown over the car registration form (menu value carRegNotiText). */
    public static String getCarRegNoticeText(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "carRegNotiText");
    }

    /** The "choose an area" text of the car registration form (menu value carRegRegionalChoiceText). */
    public static String getCarRegRegionalChoiceText(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "carRegRegionalChoiceText");
    }

    /**
     * Server text with the app's markers (#bb#..#be# bold, #ub#..#ue# underline, line breaks) as
     * styled text; "" for null.
     */
    public static CharSequence toDisplayText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String html = text.replace("#bb#", "<b>").replace("#be#", "</b>").replace("#ub#", "<u>")
                .replace("#ue#", "</u>").replace("\\n", "<br>").replace("\n", "<br>");
        return android.text.Html.fromHtml(html);
    }

    /** Whether the member chose not to see the popup noticeId again. */
    public static boolean isNoticeHidden(Context context, String noticeId) {
        return prefs(context).getBoolean(noticeId + "_hidden", false);
    }

    /** Day (yyyyMMdd) the member hid the popup noticeId; "" when never hidden. */
    public static String getNoticeDate(Context context, String noticeId) {
        return prefs(context).getString(noticeId + "_date", "");
    }

    /** Hides the popup noticeId from today on (hidden), or shows it again. */
    public static void setNoticeHidden(Context context, boolean hidden, String noticeId) {
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean(noticeId + "_hidden", hidden);
        if (hidden) {
            editor.putString(noticeId + "_date", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.KOREA).format(new java.util.Date()));
        }
        editor.apply();
    }
}
