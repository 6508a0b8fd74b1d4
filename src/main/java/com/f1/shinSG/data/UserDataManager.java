package com.F1.ShinSG.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in member's data and the values the server hands the app, kept in the app's private
 * preferences; one instance for the process.
 */
public class UserDataManager {

    private static final String PREF_NAME = "UserData";

    private static final String KEY_CUST_ID = "custId";
    private static final String KEY_VIP_GRD_CD = "vipGrdCd";
    private static final String KEY_SESSION = "session";
    private static final String KEY_MCATALOG_EVENT_VOUCHER_CNT = "mcatalogEventVoucherCnt";
    private static final String KEY_NOTI_BOX_CNT = "notiBoxCnt";
    private static final String KEY_NOTI_BOX_MAX_TIME = "notiBoxMaxTime";
    private static final String KEY_FIT_COUPON_LIST_COUNT = "fitCouponListCount";
    private static final String KEY_FCM_TOKEN = "fcmToken";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PUSH_DO_INFO = "pushDoInfo";

    private static UserDataManager sInstance = null;

    private final SharedPreferences mPrefs;

    private UserDataManager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call needs a context; later calls may pass null and get the same instance. Before
     * the first call with a context there is none, and null is returned.
     */
    public static synchronized UserDataManager getInstance(Context context) {
        if (sInstance == null && context != null) {
            sInstance = new UserDataManager(context);
        }
        return sInstance;
    }

    public String getCustId() {
        return mPrefs.getString(KEY_CUST_ID, "");
    }

    /** The signed-in member's user id; "" when signed out. */
    public String getUserId() {
        return mPrefs.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public String getVipGrdCd() {
        return mPrefs.getString(KEY_VIP_GRD_CD, "");
    }

    /** The member's grade code (the VIP grade the server sent). */
    public String getGradeCode() {
        return getVipGrdCd();
    }

    /** The member number the logs carry: the signed-in member's custId. */
    public String getMemberNo() {
        return getCustId();
    }

    /** Signed in while a member's custId is kept. */
    public boolean isLogin() {
        return getCustId().length() > 0;
    }

    /** The server session the login handed out, sent as the token of logs and SSO links; "" when none. */
    public String getTsmToken() {
        return mPrefs.getString(KEY_SESSION, "");
    }

    public String getSsoToken() {
        return getTsmToken();
    }

    /** Keeps the server session; null drops it. */
    public void setSession(String session) {
        if (session == null) {
            mPrefs.edit().remove(KEY_SESSION).apply();
        } else {
            mPrefs.edit().putString(KEY_SESSION, session).apply();
        }
    }

    private void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void setMcatalogEventVoucherCnt(String count) {
        putString(KEY_MCATALOG_EVENT_VOUCHER_CNT, count);
    }

    public void setNotiBoxCnt(String count) {
        putString(KEY_NOTI_BOX_CNT, count);
    }

    public void setNotiBoxMaxTime(String time) {
        putString(KEY_NOTI_BOX_MAX_TIME, time);
    }

    public void setFitCouponListCount(String count) {
        putString(KEY_FIT_COUPON_LIST_COUNT, count);
    }

    /** This device's push id: the FCM token setFcmToken keeps; "" until one is set. */
    public String getPushId() {
        return mPrefs.getString(KEY_FCM_TOKEN, "");
    }

    public void setFcmToken(String token) {
        putString(KEY_FCM_TOKEN, token);
    }

    /** The app-lock PIN (PasswordActivity); "" while none is registered. */
    public String getPassword() {
        return mPrefs.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    /** The push server's settings as the server sent them (menu PUSHDO_A, JSON); "" until sent. */
    public String getPushDomainJson() {
        return mPrefs.getString(KEY_PUSH_DO_INFO, "");
    }

    public void savePushDoInfo(String json) {
        putString(KEY_PUSH_DO_INFO, json);
    }
}
