package com.F1.ShinSG.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.F1.ShinSG.data.ITagArraySS;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.utility.Microlog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.core.data.model.SearchKeyword;

/**
 * Helpers of the legacy screens: app preferences such as the member's favourite store.
 */
public final class AppUtils {

    private static final String KEY_FAVOR_STORE_CD = "favorStoreCd";
    private static final String KEY_SEARCH_HISTORY = "searchHistory";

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

    /**
     * The search history kept in the default preferences (a JSON array of {keyword, date}), newest
     * first; empty before the app context is set or while nothing is kept.
     */
    public static List<SearchKeyword> getSearchHistory() {
        List<SearchKeyword> history = new ArrayList<SearchKeyword>();
        Context context = ApplicationManager.getInstance().getContext();
        if (context == null) {
            return history;
        }
        String json = prefs(context).getString(KEY_SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            return history;
        }
        try {
            JSONArray items = new JSONArray(json);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                history.add(new SearchKeyword(item.optString("keyword"), item.optString("date")));
            }
        } catch (JSONException e) {
            Microlog.Error("search history: " + e.getMessage());
        }
        return history;
    }

    public static void clearSearchHistory() {
        Context context = ApplicationManager.getInstance().getContext();
        if (context != null) {
            prefs(context).edit().remove(KEY_SEARCH_HISTORY).apply();
        }
    }

    /** This device's id as the legacy app sends it (ApplicationManager.getDeviceID). */
    public static String getDeviceId(Context context) {
        ApplicationManager manager = ApplicationManager.getInstance();
        if (manager.getContext() == null) {
            manager.setContext(context.getApplicationContext());
        }
        return manager.getDeviceID();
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
