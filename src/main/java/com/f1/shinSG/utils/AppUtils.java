package com.F1.ShinSG.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helpers of the legacy screens: app preferences such as the member's favourite store.
 */
public final class AppUtils {

    private static final String PREF_NAME = "AppUtils";
    private static final String KEY_FAVOR_STORE_CD = "favorStoreCd";

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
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
}
