/*
 * Static helpers for the legacy screens, most of them reading or writing the default shared
 * preferences: the favourite store, search history, per-member icon menus, notice-hiding flags and
 * menu texts. One large group reads display settings that UserDataManager keeps as JSON arrays,
 * through getMenuField, which takes one field of the first row. Another group reads JSON objects
 * saved in preferences, through getMenuValue. The rest format numbers and dates in the Korean
 * locale, build image URLs against the API host, turn JSON into maps, open the login, store and
 * mail screens, and send two push-related requests whose replies arrive later in ApiRequest
 * callbacks.
 */
package com.F1.ShinSG.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.F1.ShinSG.R;
import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS368Handler;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.view.dialog.MessageDialog2;

import com.F1.ShinSG.data.ITagArraySS;
import com.F1.ShinSG.renew.serverdata.NewMenuData;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.utility.Microlog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.data.model.SearchKeyword;

/**
 * Helpers of the legacy screens: app preferences such as the member's favourite store.
 */
public final class AppUtils {

    /**
     * These are the preference key names. Changing one leaves the values saved under the old name
     * unread.
     */
    private static final String KEY_FAVOR_STORE_CD = "favorStoreCd";
    private static final String KEY_FAVOR_STORE_NM = "favorStoreNm";
    private static final String KEY_STORE_SELECTED = "storeSelected";
    /**
     * This is a prefix: the member id is appended, so each member keeps a separate list, and a
     * signed-out caller passing "" uses the bare prefix.
     */
    private static final String KEY_USER_MENU_LIST = "userMenuList_";
    private static final String KEY_SEARCH_HISTORY = "searchHistory";

    /**
     * FLAG_YES and FLAG_NO are the same strings as YES and NO under other names.
     */
    public static final String YES = "Y";
    public static final String NO = "N";
    public static final String FLAG_YES = YES;
    public static final String FLAG_NO = NO;

    /** True while the legacy home (NewHomeActivity) is running; receipt pushes then open their screen directly. */
    public static boolean appAlive = false;

    /** Stamp requests and warranty registration need a logged-in member. */
    public static boolean isLoginRequired = true;

    private AppUtils() {
    }

    // The store screens write favorStoreCd to the default preferences.
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Code of the store the member picked as favourite, "" when none is picked. */
    public static String getStoreCode(Context context) {
        // A missing key returns the default "".
        return prefs(context).getString(KEY_FAVOR_STORE_CD, "");
    }

    /** The member's favourite store: the store code saved on this device. */
    public static String getFavorStoreCd(Context context) {
        // getFavorStoreCd, getSavedStoreCd, getStoreCd and getMenuParam all return getStoreCode's
        // value for the same preference.
        return getStoreCode(context);
    }

    /** The favourite store's code as saved on this device. */
    public static String getSavedStoreCd(Context context) {
        return getStoreCode(context);
    }

    /** Drops the saved favourite store (code and name) before another is saved. */
    public static void clearStoreData(Context context) {
        // Both keys go in one edit, so the code and the name are removed together. commit writes
        // before it returns.
        prefs(context).edit().remove(KEY_FAVOR_STORE_CD).remove(KEY_FAVOR_STORE_NM).commit();
    }

    /** Marks that the member picked a store on the store screen. */
    public static void setStoreSelected(Context context, boolean selected) {
        prefs(context).edit().putBoolean(KEY_STORE_SELECTED, selected).commit();
    }

    /** Time key the service pages get with a request (tKey): the current time, yyyyMMddHHmmss. */
    public static String getTKey() {
        // A new formatter is built on each call because SimpleDateFormat keeps parse state and
        // cannot be shared across threads. The result is always 14 digits in the device's time
        // zone.
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.KOREA).format(new java.util.Date());
    }

    /**
     * The search history kept in the default preferences (a JSON array of {keyword, date}), newest
     * first; empty before the app context is set or while nothing is kept.
     */
    public static List<SearchKeyword> getSearchHistory() {
        List<SearchKeyword> history = new ArrayList<SearchKeyword>();
        // The context comes from the app manager, not from a parameter. Callers outside a screen
        // have to set it first, for example through AppInitializer.init.
        Context context = ApplicationManager.getInstance().getContext();
        if (context == null) {
            return history;
        }
        // A key that was never written returns "", which ends up as an empty list below.
        String json = prefs(context).getString(KEY_SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            return history;
        }
        try {
            JSONArray items = new JSONArray(json);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // optString turns a missing field into "", so a row without keyword or date still
                // gives an entry.
                history.add(new SearchKeyword(item.optString("keyword"), item.optString("date")));
            }
        } catch (JSONException e) {
            // Rows read before the failing row stay in the list, so a half-valid array gives a
            // partial history rather than none.
            Microlog.Error("search history: " + e.getMessage());
        }
        return history;
    }

    public static void clearSearchHistory() {
        Context context = ApplicationManager.getInstance().getContext();
        if (context != null) {
            // apply writes in the background, unlike the commit calls elsewhere in this class.
            prefs(context).edit().remove(KEY_SEARCH_HISTORY).apply();
        }
    }

    /** This device's id as the legacy app sends it (ApplicationManager.getDeviceID). */
    public static String getDeviceId(Context context) {
        ApplicationManager manager = ApplicationManager.getInstance();
        if (manager.getContext() == null) {
            // The context is set only when missing, so getDeviceID is never asked on a manager
            // without one. A context set earlier is left as it is.
            manager.setContext(context.getApplicationContext());
        }
        return manager.getDeviceID();
    }

    /** The icon menus the member (custId, "" when signed out) keeps; empty until saved. */
    @SuppressWarnings("unchecked")
    public static java.util.List<NewMenuData> getUserMenuList(Context context, String custId) {
        // The key includes custId; for example, custId "A1" reads userMenuList_A1.
        String saved = prefs(context).getString(KEY_USER_MENU_LIST + custId, "");
        if (TextUtils.isEmpty(saved)) {
            return new java.util.ArrayList<NewMenuData>();
        }
        try {
            // The saved text is Base64 of a Java-serialised ArrayList, as saveUserMenuList writes
            // it. The unchecked cast matches only data written by that method.
            java.io.ObjectInputStream in = new java.io.ObjectInputStream(
                    new java.io.ByteArrayInputStream(android.util.Base64.decode(saved, android.util.Base64.NO_WRAP)));
            return (java.util.List<NewMenuData>) in.readObject();
        } catch (Exception e) {
            // Any failure gives an empty list instead of throwing. This covers bad Base64, a
            // truncated stream, and a NewMenuData class that no longer matches the serialised
            // form.
            Microlog.Error("getUserMenuList : " + e);
            return new java.util.ArrayList<NewMenuData>();
        }
    }

    /** Keeps the member's icon menus, in their order (serialised NewMenuData). */
    public static void saveUserMenuList(Context context, String custId, java.util.List<NewMenuData> menuList) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            // The list is copied into an ArrayList, so the serialised type is always one that
            // getUserMenuList can read back, whatever list type the caller passed.
            out.writeObject(new java.util.ArrayList<NewMenuData>(menuList));
            // Closing flushes the object stream's buffer into bytes before toByteArray reads them.
            out.close();
            prefs(context).edit().putString(KEY_USER_MENU_LIST + custId,
                    android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP)).commit();
        } catch (java.io.IOException e) {
            // When writing fails, the preference keeps its previous value.
            Microlog.Error("saveUserMenuList : " + e);
        }
    }

    /** The SIM's operator code (MCC+MNC), "" without a ready SIM. */
    public static String getSimType(Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any SIM state other than ready returns "" before the operator is read.
        if (tm == null || tm.getSimState() != android.telephony.TelephonyManager.SIM_STATE_READY) {
            return "";
        }
        String operator = tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /** The device maker and model, as the menu log reports the device. */
    public static String getManufacturer(Context context) {
        // The context is not used; both values are build constants.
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

    /** Set once the intro has initialised the app state in this process. */
    public static boolean isInitialized = false;

    /** The favourite store's code and name as saved on this device ("" when none is picked). */
    public static void setFavorStoreCd(Context context, String storeCd) {
        prefs(context).edit().putString(KEY_FAVOR_STORE_CD, storeCd).commit();
    }

    public static void setFavorStoreNm(Context context, String storeNm) {
        prefs(context).edit().putString(KEY_FAVOR_STORE_NM, storeNm).commit();
    }

    /** "Y" once the intro's permission notice was shown on this device. */
    public static String getPermissionPopupShown(Context context) {
        return prefs(context).getString("permissionPopupShown", "");
    }

    public static void setPermissionPopupShown(Context context, String shown) {
        prefs(context).edit().putString("permissionPopupShown", shown).commit();
    }

    /** A rooted device: a test-keys build or an su binary in one of the usual places. */
    public static boolean isRooted(Context context) {
        // The tag check alone is enough, and the file paths are only probed when it fails. The
        // first path that exists returns true.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new java.io.File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The bitmap as PNG bytes. */
    public static byte[] toBytes(android.graphics.Bitmap bitmap) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored by the encoder.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The bitmap kept in a file of the app (null when it cannot be read). */
    public static android.graphics.Bitmap loadBitmap(Context context, String path) {
        // An empty or null path returns null without touching the file system. decodeFile also
        // gives null for a file it cannot decode. The context is not used.
        return TextUtils.isEmpty(path) ? null : android.graphics.BitmapFactory.decodeFile(path);
    }

    /** Full URL of a server path (as getImageUrl). */
    public static String buildUrl(String path) {
        return getImageUrl(path);
    }

    /** Opens the login screen (com.F1.ShinSG.LoginActivity); the sign-in comes back as the screen's request 1009. */
    public static void goLogin(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(activity, com.F1.ShinSG.LoginActivity.class);
        try {
            // The sign-in result comes to this activity's onActivityResult.
            activity.startActivityForResult(intent, 1009);
        } catch (android.content.ActivityNotFoundException e) {
            // When no activity handles the intent, the error is logged and nothing opens.
            Microlog.Error("AppUtils.goLogin: " + e.getMessage());
        }
    }

    public static int dpToPx(Context context, int dp) {
        // The result is rounded: 1 dp at density 1.5 gives 2 px (1.5 rounds up), and 3 dp gives 5
        // px (4.5 rounds up).
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        // This is the current width in pixels, so it changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A value kept in the app's default preferences; "" when absent. */
    private static String getSavedValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /**
     * The field (AppMenuCategory, AppMenuNm, ...) of a menu group that the intro saved from the start
     * response (330) through UserDataManager: the first row of the group's JSON array; "" when the
     * group was not sent or lacks the field.
     */
    private static String getMenuField(String group, String field) {
        // A null or empty group (not sent) returns "" without parsing.
        if (TextUtils.isEmpty(group)) {
            return "";
        }
        try {
            JSONArray rows = new JSONArray(group);
            // Only row 0 is read. For example, the group [{"AppMenuCategory":"DSP_Y"},{...}] with
            // field AppMenuCategory gives "DSP_Y". A first row that is not an object throws and
            // also ends in "".
            return rows.length() > 0 ? rows.getJSONObject(0).optString(field) : "";
        } catch (JSONException e) {
            return "";
        }
    }

    /** The music player's menu (GENIE_A): AppMenuCategory "DSP_Y" shows it, AppMenuNm its texts (JSON). */
    public static String getPreference(Context context, String key) {
        // In this and the similar readers below, key names the field to read, not a preference
        // key, whatever the method name says.
        return getMenuField(UserDataManager.getInstance(context).getGenieMenus(), key);
    }

    /** The parking use screen's free-time row (PTDISP_A): AppMenuCategory "DSP_Y" shows it. */
    public static String getAppPref(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getPtdispMenus(), key);
    }

    /** The parking coupon use menu (PCUIMG_A) the use confirmation is given. */
    public static String getAppPrefString(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getPcuimgMenus(), key);
    }

    /** The VIP parking popup (PVDISP_A): AppMenuCategory "DSP_Y", AppMenuNm its grades and image (JSON). */
    public static String readPref(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getPvdispMenus(), key);
    }

    /** How many cars the parking screen takes (PMCNT_A): AppMenuCategory the number, AppMenuNm its message. */
    public static String readPrefSafe(Context context, String key) {
        // This reads the same group as getMenuCategory.
        return getMenuField(UserDataManager.getInstance(context).getPmcntMenus(), key);
    }

    /** The VIP benefit popup's image (PBIIMG_A): AppMenuNm holds pbiImgUrl2 (JSON). */
    public static String getStringValue(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getPbiimgMenus(), key);
    }

    /**
     * Full URL of an image path the wallet server hands out (e.g. URL_SUBDIR + image path):
     * served by the wallet API host. A path that is already a full URL is kept.
     */
    public static String getImageUrl(String path) {
        // A null or empty path is returned as given, so a null path comes back as null. A path
        // with a scheme is returned unchanged.
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String port = TextUtils.isEmpty(ITagArraySS.PORT) ? "" : ":" + ITagArraySS.PORT;
        return ITagArraySS.PROTOCOL + "://" + ITagArraySS.URL + port + (path.startsWith("/") ? "" : "/") + path;
    }

    /** getImageUrl(path), logged with the caller's tag. */
    public static String getImageUrl(int caller, String path) {
        String url = getImageUrl(path);
        // The URL is logged with the caller's number, so each call site can be found in the log.
        Microlog.Debug("AppUtils.getImageUrl [" + caller + "] " + url);
        return url;
    }

    /** A whole number in digits shown with thousands separators ("1234567" gives "1,234,567"); other text is kept. */
    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        try {
            // The text is parsed as a long, and only for parsing is it trimmed. "-1200" gives
            // "-1,200". Decimals, separators, or values beyond the long range fall to the catch.
            return java.text.NumberFormat.getNumberInstance(java.util.Locale.KOREA).format(Long.parseLong(number.trim()));
        } catch (NumberFormatException e) {
            // The original text is returned untrimmed when it does not parse.
            return number;
        }
    }
    /** getStoreCode(context). */
    public static String getStoreCd(Context context) {
        return getStoreCode(context);
    }

    /** The receipt capture (RCDISP_A): AppMenuCategory "DSP_Y" shows it, AppMenuNm its hint. */
    public static String getPreferenceValue(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getRcdispMenus(), key);
    }

    /** A menu setting under key ("AppMenuCategory", "AppMenuNm") in the default preferences. */
    public static String getPreferenceString(Context context, String key) {
        return getSavedValue(context, key);
    }

    /** Receipt restore (RCTAS_A): AppMenuCategory "ASEL_Y" restores the last months on opening the list. */
    public static String getRestoreCategory(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getRctasMenus(), key);
    }

    /** Receipt delete (RCTD_A): AppMenuCategory "DEL_Y" deletes on the server too. */
    public static String getDeleteCategory(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getRctdMenus(), key);
    }

    /** The receipt stamp button (RCTBTN_A): AppMenuCategory "DSP_Y" shows it. */
    public static String getStampCategory(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getRctbtnMenus(), key);
    }

    /**
     * getAppSettingMessage, getSwitchOnMessage and getSwitchOffMessage all read the same default
     * preferences by key. The caller's key decides which text comes back.
     */
    public static String getAppSettingMessage(Context context, String key) {
        return getSavedValue(context, key);
    }

    public static String getSwitchOnMessage(Context context, String key) {
        return getSavedValue(context, key);
    }

    public static String getSwitchOffMessage(Context context, String key) {
        return getSavedValue(context, key);
    }

    /** An amount with thousands separators ("12000" gives "12,000"). */
    public static String formatAmount(String amount) {
        return formatNumber(amount);
    }

    public static String formatAmount(int amount) {
        return formatNumber(String.valueOf(amount));
    }

    /** Now moved by the given years, months, days, hours and minutes, in the pattern. */
    public static String getDateString(String pattern, int years, int months, int days, int hours, int minutes) {
        Calendar calendar = Calendar.getInstance();
        // Fields are added in order from year to minute, so month-end clamping happens before days
        // are added. From the 31st, +1 month lands on the last day of a shorter month, and the
        // days are then counted from that day.
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        calendar.add(Calendar.MINUTE, minutes);
        // The pattern is used as given; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.KOREA).format(calendar.getTime());
    }

    public static String getCurrentDate(String pattern) {
        return getDateString(pattern, 0, 0, 0, 0, 0);
    }

    /** A date text in pattern from written again in pattern to; text that does not parse is kept. */
    public static String convertDateFormat(String from, String to, String date) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        try {
            // parse reads from the start of the text and does not need to use all of it, so
            // trailing characters after a matching date are ignored.
            return new SimpleDateFormat(to, Locale.KOREA).format(new SimpleDateFormat(from, Locale.KOREA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** The object's members as a map (objects as maps, arrays as lists). */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values go through jsonValue, so nested objects and arrays become maps and lists at
            // every depth.
            map.put(key, jsonValue(json.get(key)));
        }
        return map;
    }

    private static Object jsonValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(jsonValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes a Java null. Numbers, strings and booleans pass through as the
        // parser made them.
        return value == JSONObject.NULL ? null : value;
    }

    /** The app's version name, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, and that also gives "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the sign-in screen (com.F1.ShinSG.LoginActivity) with the given extras; finish also
     * closes the calling screen.
     */
    public static void moveToLogin(Activity activity, boolean finish, Bundle extras) {
        Intent intent = new Intent(activity, com.F1.ShinSG.LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        if (finish) {
            // With finish set, the calling screen is closed after login is started, so Back from
            // login does not return to it.
            activity.finish();
        }
    }

    /**
     * One value of a menu setting the start response stored as a JSON object under prefKey
     * ("AppMenuCategory", "AppMenuNm"); "" when the setting or the value is absent.
     */
    private static String getMenuValue(Context context, String prefKey, String name) {
        String json = getSavedValue(context, prefKey);
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            // optString gives "" for a missing name. A stored value that is not a JSON object ends
            // in the catch below.
            return new org.json.JSONObject(json).optString(name);
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** The version value the menu log (getMenuLogApi) sends. */
    public static String getMenuLogParam(Context context) {
        // This returns the same value as getAppVersion, "" when the version is unknown.
        return getAppVersion(context);
    }

    /** Counts the member's notification-box items again (468) and keeps the count (notiBoxCnt). */
    public static void refreshPushCount(final Context context) {
        final UserDataManager user = UserDataManager.getInstance(context);
        ApiRequest request = new ApiRequest(context);
        request.setRequest(468, RequestBuilder.getInstance(context).makePushListParam(getStoreCd(context),
                Build.VERSION.RELEASE, user.getUserKey()));
        // The reply arrives later in this callback, so the kept count changes only after the
        // request completes.
        request.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                // Only a success whose response is the list handler and has items updates the
                // count. Errors and other response types leave the old count.
                if (response instanceof TagFilterSS368Handler && ((TagFilterSS368Handler) response).getItems() != null) {
                    // The count is stored as text, for example "7" for seven items.
                    user.setNotiBoxCnt(String.valueOf(((TagFilterSS368Handler) response).getItems().size()));
                }
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                Microlog.Debug("refreshPushCount error " + errorCode);
            }
        });
    }

    /** Tells the member that the action needs a login. */
    public static void handleNotLoggedIn(Activity activity) {
        new MessageDialog2(activity.getString(R.string.msg_network_notification),
                activity.getString(R.string.msg_login_required)).show(activity, true);
    }

    /** Tells the push server that the marketing push msgKey was received (3, PushReceiveNotify). */
    public static void sendMarketingPushReceived(Context context, String msgKey) {
        UserDataManager user = UserDataManager.getInstance(context);
        ApiRequest request = new ApiRequest(context);
        // The device id is read straight from the manager here, without the context check that
        // getDeviceId makes.
        request.setRequest(3, RequestBuilder.getInstance(context).buildPushLog(
                com.eltevia.core.manager.ApplicationManager.getInstance().getDeviceID(), user.getPhoneNumber(), msgKey,
                user.getOsType()));
        request.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                Microlog.Debug("sendMarketingPushReceived error " + errorCode);
            }
        });
    }

    /** A receipt push came: an open notification box lists it again. */
    public static void onReceiptPushReceived(Context context) {
        // setPackage limits delivery to receivers in this app.
        context.sendBroadcast(new android.content.Intent("com.F1.ShinSG.ACTION_NOTI_RELOAD").setPackage(context.getPackageName()));
    }

    /** How many characters the first part of a car number takes (PCCNT_A's AppMenuCategory). */
    public static String getMenuCategoryValue(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getPccntMenus(), key);
    }

    /** How many cars the member may register for parking (PMCNT_A's AppMenuCategory). */
    public static String getMenuCategory(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getPmcntMenus(), key);
    }

    /** The notice shown over the car registration form (menu value carRegNotiText). */
    public static String getCarRegNoticeText(Context context, String prefKey) {
        // prefKey chooses which saved menu object is read, and the field name is fixed in each of
        // these methods. A missing object or field gives "".
        return getMenuValue(context, prefKey, "carRegNotiText");
    }

    /** The "choose an area" text of the car registration form (menu value carRegRegionalChoiceText). */
    public static String getCarRegRegionalChoiceText(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "carRegRegionalChoiceText");
    }

    /** The smart catalogue menu's value (name) under prefKey: "DSP_Y" when shown, its title. */
    public static String getSmartCatalogValue(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "smartCatalog");
    }

    /** Whether the share and shop buttons show (SNSDSP_A, SHOP_A: the field key). */
    public static String getSnsDspYn(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getSnsdspMenus(), key);
    }

    public static String getShopDspYn(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getShopMenus(), key);
    }

    /** The questions of the clip-off and brand follow dialogs (menu values); "" for the app's own. */
    public static String getClipOffText(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "clipOffTwoBtnTxt");
    }

    public static String getClipOnText(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "clipOnText");
    }

    public static String getFitFollowOnText(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "fitFollowOnText");
    }

    public static String getFitFollowOffText(Context context, String prefKey) {
        return getMenuValue(context, prefKey, "fitFollowOffTwoBtnTxt");
    }

    /**
     * The store code of a beacon branch, from the branch table kept under "BeaconBranchStore"
     * (JSON object: branch id -> store code); "" for a branch it doesn't list.
     */
    public static String getStoreCodeByBranch(Context context, String branchId) {
        // The branch table is read under a fixed key. For example, the table {"B1":"S10"} with
        // branchId "B1" gives "S10".
        return getMenuValue(context, "BeaconBranchStore", branchId);
    }

    /** The text of a label code (e.g. "TXT002" OK, "TXT003" close): the app's string of that name. */
    public static String getLabel(Context context, String code) {
        // getIdentifier looks up a string resource by name and returns 0 when there is none.
        int id = context.getResources().getIdentifier(code, "string", context.getPackageName());
        // A code with no matching resource comes back unchanged, so the raw code shows in place of
        // the text.
        return id != 0 ? context.getString(id) : code;
    }

    /**
     * Server text with the app's markers (#bb#..#be# bold, #ub#..#ue# underline, line breaks) as
     * styled text; "" for null.
     */
    public static CharSequence toDisplayText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Both the two-character \n text and a real line break become <br>. Everything else passes
        // through as HTML, so < and & in server text are read as markup.
        String html = text.replace("#bb#", "<b>").replace("#be#", "</b>").replace("#ub#", "<u>")
                .replace("#ue#", "</u>").replace("\\n", "<br>").replace("\n", "<br>");
        return android.text.Html.fromHtml(html);
    }

    /** Whether the member chose not to see the popup noticeId again. */
    public static boolean isNoticeHidden(Context context, String noticeId) {
        // Keys are the notice id plus _hidden or _date; for example, id N1 uses N1_hidden and
        // N1_date.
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
            // The day is stamped only when hiding. Showing the notice again keeps the old day, so
            // getNoticeDate still returns it.
            editor.putString(noticeId + "_date", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.KOREA).format(new java.util.Date()));
        }
        editor.apply();
    }

    /** The settings screen's push-off popup text (PUSHT1_A's AppMenuNm). */
    public static String getMenuName(Context context, String key) {
        return getMenuField(UserDataManager.getInstance(context).getPushT1Menus(), key);
    }

    /**
     * Texts of the settings screen (receipt detail, receipt switch on / off / first on) under key
     * in the default preferences.
     */
    public static String getMenuNameDefault(Context context, String key) {
        // getMenuNameDefault, getMenuNameOn, getMenuNameOff and getMenuNameFirst all read the same
        // default preferences by key, so the caller's key decides the text.
        return getSavedValue(context, key);
    }

    public static String getMenuNameOn(Context context, String key) {
        return getSavedValue(context, key);
    }

    public static String getMenuNameOff(Context context, String key) {
        return getSavedValue(context, key);
    }

    public static String getMenuNameFirst(Context context, String key) {
        return getSavedValue(context, key);
    }

    /** The name of the menu code (e.g. "AM001") in the start response's AM menus ({id, name}); "" when not sent. */
    public static String getCodeText(Context context, String code) {
        try {
            JSONArray menus = new JSONArray(UserDataManager.getInstance(context).getAmMenus());
            for (int i = 0; i < menus.length(); i++) {
                // The first row whose id matches wins. code must not be null, because equals is
                // called on it.
                if (code.equals(menus.getJSONObject(i).optString("id"))) {
                    return menus.getJSONObject(i).optString("name");
                }
            }
        } catch (JSONException e) {
            // Any parse failure lands here and the method returns "".
            Microlog.Debug("getCodeText " + code + ": no AM menus");
        }
        return "";
    }

    /** Today in the given pattern. */
    public static String formatDate(String pattern) {
        return getCurrentDate(pattern);
    }

    /** The time key (tKey) of a service page request. */
    public static String getTokenKey() {
        return getTKey();
    }

    /** Opens an app link (bridedex-ssg://...) or a web address. */
    public static void openLink(Context context, String url) {
        app.common.util.UrlOpener.open(context, url);
    }

    /**
     * Opens the favourite-store picker: from the settings (fromSetting) the picked store is kept as
     * the favourite (save_store); forResult hands it back as the settings' request 1001.
     */
    public static void openStoreList(Activity activity, boolean fromSetting, boolean forResult) {
        // save_store is sent in both cases, as false when the picker is not opened from the
        // settings.
        Intent intent = new Intent(activity, com.F1.ShinSG.renew.NewSetStoreActivity.class).putExtra("save_store", fromSetting);
        if (forResult) {
            activity.startActivityForResult(intent, 1001);
        } else {
            activity.startActivity(intent);
        }
    }

    /** Tells the member to sign in first; confirm opens the login screen. */
    public static void showLoginDialog(final Activity activity) {
        final MessageDialog2 dialog = new MessageDialog2(activity.getString(R.string.msg_login_notify),
                activity.getString(R.string.msg_login_need2));
        // dialog is final so the click handler can dismiss it. It is dismissed before login opens.
        dialog.showConfirm(activity, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.getDialog().dismiss();
                goLogin(activity);
            }
        });
    }

    /** Opens the mail app with a mailto: address (subject and body in it). */
    public static void sendMail(Activity activity, String mailtoUrl) {
        try {
            // ACTION_SENDTO with a mailto URI offers only apps that handle mail.
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse(mailtoUrl)));
        } catch (android.content.ActivityNotFoundException e) {
            // With no mail app installed, the error is only logged and nothing opens.
            Microlog.Error("AppUtils.sendMail: " + e.getMessage());
        }
    }
}
