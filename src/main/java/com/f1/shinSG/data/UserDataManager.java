package com.F1.ShinSG.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.common.util.UrlOpener;
import app.secure.storage.EncryptedStorage;
import crypto.CryptoException;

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
    private static final String KEY_SERVICE_ID = "serviceId";
    private static final String KEY_AUTO_LOGIN = "autoLogin";
    private static final String KEY_ALL_LOCK = "allLock";
    private static final String KEY_APP_LOCK = "appLock";
    private static final String KEY_CREDIT_LOCK = "creditLock";
    private static final String KEY_POINT_LOCK = "pointLock";
    private static final String KEY_RECEIPT_LOCK = "receiptLock";
    private static final String KEY_PAYMENT_LOCK = "paymentLock";
    private static final String KEY_MOBILE_RECEIPT_YN = "mobileReceiptYn";
    private static final String KEY_MARKETING_YN = "marketingYn";
    private static final String KEY_LOGIN_MARKETING_YN = "loginMarketingYn";
    private static final String KEY_PUSH_ENABLED = "pushEnabled";
    private static final String KEY_NOTIFICATION_ID = "notificationId";
    private static final String KEY_PHONE_NUMBER = "phoneNumber";
    private static final String KEY_PARKING_MENUS = "parkingMenus";
    private static final String KEY_CTEXT_MENUS = "ctextMenus";
    // The parking texts of the start response as the intro keeps them (PARKING menus CTEXT2, STEXT1-4, MTEXT1-2).
    private static final String KEY_PARKING_SUB_TITLE = "menus.Ctext2";
    private static final String KEY_STORE_TITLE = "menus.Stext1";
    private static final String KEY_STORE_SUB_TITLE = "menus.Stext2";
    private static final String KEY_CAR_STORE_TITLE = "menus.Stext3";
    private static final String KEY_CAR_STORE_SUB_TITLE = "menus.Stext4";
    private static final String KEY_SELECTED_STORE_CODE = "selectedStoreCode";
    private static final String KEY_PARKING_TITLE = "menus.Mtext1";
    private static final String KEY_PARKING_INFO = "menus.Mtext2";
    private static final String KEY_VIP_BENEFIT_COUNT = TagFilterSS002.VIP_VOUCH_CNT;
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_CLIP_COUNT = "clipCount";
    private static final String KEY_NEW_MENU_TUTORIAL = "newMenuTutorial";

    private static final String KEY_BARCODE_NO = "barcodeNo";
    private static final String KEY_POINT_BALANCE = "pointBalance";
    private static final String KEY_FAM_DESI_YN = "famDesiYn";
    private static final String KEY_FAVOR_STORE_LIST = "favorStoreList";
    private static final String KEY_LATEST_NOTI_ID = "latestNotiId";
    private static final String KEY_READ_NOTI_ID = "readNotiId";

    private static UserDataManager sInstance = null;

    private final SharedPreferences mPrefs;

    private final Context mContext;

    private UserDataManager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mContext = app;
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

    /** The signed-in member's customer id (the login reply's custId). */
    public void setCustId(String custId) {
        putString(KEY_CUST_ID, custId);
    }

    /** The signed-in member's user id; "" when signed out. */
    public String getUserId() {
        return mPrefs.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    /** The signed-in member's name; "" when none is kept. */
    public String getUserName() {
        return mPrefs.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    /** The member's id as the push server knows it (its user_id): the user id. */
    public String getMemberId() {
        return getUserId();
    }

    /** The push server's user group of this app; "" until set. */
    public String getServiceId() {
        return mPrefs.getString(KEY_SERVICE_ID, "");
    }

    public String getVipGrdCd() {
        return mPrefs.getString(KEY_VIP_GRD_CD, "");
    }

    public void setVipGrdCd(String vipGrdCd) {
        putString(KEY_VIP_GRD_CD, vipGrdCd);
    }

    /** A VIP member has a VIP grade. */
    public boolean isVip() {
        return getVipGrdCd().length() > 0;
    }

    /** The member's VIP code: the VIP grade; "" for a member who is no VIP. */
    public String getVipCode() {
        return getVipGrdCd();
    }

    /** Number of the VIP member's vouchers (the sign-in's vipVouchCnt); "0" until the server sent one. */
    public String getVipBenefitCount() {
        return mPrefs.getString(KEY_VIP_BENEFIT_COUNT, "0");
    }

    /** Keeps a value the server handed the app (start reply: service URLs such as "gateUrl"). */
    public void saveUserValue(String key, String value) {
        putString(key, value);
    }

    /** A value kept by saveUserValue; "" when absent. */
    public String getConfig(String key) {
        return mPrefs.getString(key, "");
    }

    /** Opens url with params appended as its query ("?" or "&" as url already has one). */
    public void openWithParams(Context context, String url, String params) {
        UrlOpener.open(context, url + (url.contains("?") ? "&" : "?") + params);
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

    /** Count of the member's downloaded coupons (the coupon check's mcatalogEventVoucherCnt). */
    public String getCouponCount() {
        return mPrefs.getString(KEY_MCATALOG_EVENT_VOUCHER_CNT, "");
    }

    /** Count of the member's clipped contents; "" when none is known. */
    public String getClipCount() {
        return mPrefs.getString(KEY_CLIP_COUNT, "");
    }

    /** Whether the icon-menu screen's tutorial was dismissed once. */
    public boolean isNewMenuTutorial() {
        return mPrefs.getBoolean(KEY_NEW_MENU_TUTORIAL, false);
    }

    public void setNewMenuTutorialShown(boolean shown) {
        mPrefs.edit().putBoolean(KEY_NEW_MENU_TUTORIAL, shown).apply();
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

    /** The push token the push server registers: the FCM token. */
    public String getPushToken() {
        return mPrefs.getString(KEY_FCM_TOKEN, "");
    }

    /** Switches the app's push setting (OptionPushSetupActivity); read by isPushEnabled. */
    public void setPushEnabled(boolean enabled) {
        mPrefs.edit().putBoolean(KEY_PUSH_ENABLED, enabled).apply();
    }

    /** The member's card barcode number; "" when signed out. */
    public String getBarcodeNo() {
        return mPrefs.getString(KEY_BARCODE_NO, "");
    }

    /** The member's point balance (digits); "0" until the server sent one. */
    public String getPointBalance() {
        return mPrefs.getString(KEY_POINT_BALANCE, "0");
    }

    public void setPointBalance(String points) {
        putString(KEY_POINT_BALANCE, points);
    }

    /** Whether the member may manage family members of a VIP card ("Y" / "N"). */
    public String getFamDesiYn() {
        return mPrefs.getString(KEY_FAM_DESI_YN, "N");
    }

    /** The member's favourite stores (JSON array of {"id", "name"}); "" when none is kept. */
    public String getFavorStoreList() {
        return mPrefs.getString(KEY_FAVOR_STORE_LIST, "");
    }

    /** Id of the newest notification-box notice, and of the one the member saw last. */
    public String getLatestNotiId() {
        return mPrefs.getString(KEY_LATEST_NOTI_ID, "");
    }

    public void setReadNotiId(String notiId) {
        putString(KEY_READ_NOTI_ID, notiId);
    }

    /** The app-lock PIN (PasswordActivity); "" while none is registered. */
    public String getPassword() {
        return mPrefs.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    /** Whether the member signs in automatically; off until set. */
    public boolean isAutoLogin() {
        return mPrefs.getBoolean(KEY_AUTO_LOGIN, false);
    }

    /** The locks of OptionLockSetupActivity (whole app, sections); all off until set. */
    public boolean isAllLock() {
        return mPrefs.getBoolean(KEY_ALL_LOCK, false);
    }

    public void setAllLock(boolean lock) {
        mPrefs.edit().putBoolean(KEY_ALL_LOCK, lock).apply();
    }

    public boolean isAppLock() {
        return mPrefs.getBoolean(KEY_APP_LOCK, false);
    }

    public void setAppLock(boolean lock) {
        mPrefs.edit().putBoolean(KEY_APP_LOCK, lock).apply();
    }

    public boolean isCreditLock() {
        return mPrefs.getBoolean(KEY_CREDIT_LOCK, false);
    }

    public void setCreditLock(boolean lock) {
        mPrefs.edit().putBoolean(KEY_CREDIT_LOCK, lock).apply();
    }

    public boolean isPointLock() {
        return mPrefs.getBoolean(KEY_POINT_LOCK, false);
    }

    public void setPointLock(boolean lock) {
        mPrefs.edit().putBoolean(KEY_POINT_LOCK, lock).apply();
    }

    public boolean isReceiptLock() {
        return mPrefs.getBoolean(KEY_RECEIPT_LOCK, false);
    }

    public void setReceiptLock(boolean lock) {
        mPrefs.edit().putBoolean(KEY_RECEIPT_LOCK, lock).apply();
    }

    public boolean isPaymentLock() {
        return mPrefs.getBoolean(KEY_PAYMENT_LOCK, false);
    }

    public void setPaymentLock(boolean lock) {
        mPrefs.edit().putBoolean(KEY_PAYMENT_LOCK, lock).apply();
    }

    /** The push server's settings as the server sent them (menu PUSHDO_A, JSON); "" until sent. */
    public String getPushDomainJson() {
        return mPrefs.getString(KEY_PUSH_DO_INFO, "");
    }

    public void savePushDoInfo(String json) {
        putString(KEY_PUSH_DO_INFO, json);
    }
    /** The member key the push and notification-box requests send: the customer id. */
    public String getUserKey() {
        return getCustId();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** Receive time (yyyyMMddHHmmss) of the newest notification-box item last seen. */
    public String getNotiBoxMaxTime() {
        return mPrefs.getString(KEY_NOTI_BOX_MAX_TIME, "");
    }

    /** The push token (FCM) of this device. */
    public String getToken() {
        return mPrefs.getString(KEY_FCM_TOKEN, "");
    }

    /** Whether the member takes mobile receipts ("Y" / "N"). */
    public void setMobileReceiptYn(String yn) {
        putString(KEY_MOBILE_RECEIPT_YN, yn);
    }

    /** Whether the app's notifications are already on, so the receipt screen needn't point to their settings. */
    public boolean isAppSettingPopupShown() {
        return getMobileReceiptNotiFlag();
    }

    /** Marketing consent ("Y" / "N" / "") and the consent given at login. */
    public String getMarketingYn() {
        return mPrefs.getString(KEY_MARKETING_YN, "");
    }

    public String getLoginMarketingYn() {
        return mPrefs.getString(KEY_LOGIN_MARKETING_YN, "");
    }

    /** The app's push setting (on unless the member turned it off). */
    public boolean isPushEnabled() {
        return mPrefs.getBoolean(KEY_PUSH_ENABLED, true);
    }

    /** The id the next notification is posted under. */
    public int getNotificationId() {
        return mPrefs.getInt(KEY_NOTIFICATION_ID, 0);
    }

    public void setNotificationId(int id) {
        mPrefs.edit().putInt(KEY_NOTIFICATION_ID, id).apply();
    }

    public String getPhoneNumber() {
        return mPrefs.getString(KEY_PHONE_NUMBER, "");
    }

    /** The OS name the push server knows this device by. */
    public String getOsType() {
        return "android";
    }

    /** The parking texts of the start response (menus of category PARKING, JSON array); "" until sent. */
    public String getParkingData() {
        return mPrefs.getString(KEY_PARKING_MENUS, "");
    }

    /** The coupon texts of the start response (CTEXT menus, JSON array); "" until sent. */
    public String getCtextInfo() {
        return mPrefs.getString(KEY_CTEXT_MENUS, "");
    }

    /** Sub-title of the parking coupon as the server names it; "" for the app's own. */
    public String getParkingSubTitle() {
        return mPrefs.getString(KEY_PARKING_SUB_TITLE, "");
    }

    /** Titles of the parking store pickers (one car / several cars); "" for the app's own. */
    public String getStoreTitle() {
        return mPrefs.getString(KEY_STORE_TITLE, "");
    }

    public String getStoreSubTitle() {
        return mPrefs.getString(KEY_STORE_SUB_TITLE, "");
    }

    public String getCarStoreTitle() {
        return mPrefs.getString(KEY_CAR_STORE_TITLE, "");
    }

    public String getCarStoreSubTitle() {
        return mPrefs.getString(KEY_CAR_STORE_SUB_TITLE, "");
    }

    /** The store the member picked for parking. */
    public void setSelectedStoreCode(String storeCode) {
        putString(KEY_SELECTED_STORE_CODE, storeCode);
    }

    public String getSelectedStoreCode() {
        return mPrefs.getString(KEY_SELECTED_STORE_CODE, "");
    }

    /** Title and guide text of the parking screen as the server names them; "" for the app's own. */
    public String getParkingTitle() {
        return mPrefs.getString(KEY_PARKING_TITLE, "");
    }

    public String getParkingInfo() {
        return mPrefs.getString(KEY_PARKING_INFO, "");
    }

    /*
     * The start response's menu codes (330), kept per group as the JSON array (or text) the intro
     * hands over; "" when the group was not sent. Each group is stored under its own name.
     */
    private void saveMenuGroup(String group, String value) {
        putString("menus." + group, value);
    }

    private String getMenuGroup(String group) {
        return mPrefs.getString("menus." + group, "");
    }

    /** The groups the screens read back (AppUtils): the JSON array saved for each. */
    public String getAmMenus() {
        return getMenuGroup("AmMenus");
    }

    public String getGenieMenus() {
        return getMenuGroup("GenieMenus");
    }

    public String getPbiimgMenus() {
        return getMenuGroup("PbiimgMenus");
    }

    public String getPccntMenus() {
        return getMenuGroup("PccntMenus");
    }

    public String getPcuimgMenus() {
        return getMenuGroup("PcuimgMenus");
    }

    public String getPmcntMenus() {
        return getMenuGroup("PmcntMenus");
    }

    public String getPtdispMenus() {
        return getMenuGroup("PtdispMenus");
    }

    public String getPushT1Menus() {
        return getMenuGroup("PushT1Menus");
    }

    public String getPvdispMenus() {
        return getMenuGroup("PvdispMenus");
    }

    public String getRcdispMenus() {
        return getMenuGroup("RcdispMenus");
    }

    public String getRctasMenus() {
        return getMenuGroup("RctasMenus");
    }

    public String getRctbtnMenus() {
        return getMenuGroup("RctbtnMenus");
    }

    public String getRctdMenus() {
        return getMenuGroup("RctdMenus");
    }

    public String getShopMenus() {
        return getMenuGroup("ShopMenus");
    }

    public String getSnsdspMenus() {
        return getMenuGroup("SnsdspMenus");
    }

    /** Parking texts (PARKING category), read back by getParkingData. */
    public void saveParkingMenus(String json) {
        putString(KEY_PARKING_MENUS, json);
    }

    /** Coupon texts (CTINFO_A), read back by getCtextInfo. */
    public void saveCtinfoMenus(String json) {
        putString(KEY_CTEXT_MENUS, json);
    }

    public void saveAbMenus(String value) {
        saveMenuGroup("AbMenus", value);
    }

    public void saveAmMenus(String value) {
        saveMenuGroup("AmMenus", value);
    }

    public void saveAniMenus(String value) {
        saveMenuGroup("AniMenus", value);
    }

    public void saveArmdspMenus(String value) {
        saveMenuGroup("ArmdspMenus", value);
    }

    public void saveBcMenus(String value) {
        saveMenuGroup("BcMenus", value);
    }

    public void saveBooksMenus(String value) {
        saveMenuGroup("BooksMenus", value);
    }

    public void saveClt1Menus(String value) {
        saveMenuGroup("Clt1Menus", value);
    }

    public void saveClt2Menus(String value) {
        saveMenuGroup("Clt2Menus", value);
    }

    public void saveClt3Menus(String value) {
        saveMenuGroup("Clt3Menus", value);
    }

    public void saveCtext2(String value) {
        saveMenuGroup("Ctext2", value);
    }

    public void saveDurlList(String value) {
        saveMenuGroup("DurlList", value);
    }

    public void saveEltxt1Menus(String value) {
        saveMenuGroup("Eltxt1Menus", value);
    }

    public void saveFiMenus(String value) {
        saveMenuGroup("FiMenus", value);
    }

    public void saveFlw1Menus(String value) {
        saveMenuGroup("Flw1Menus", value);
    }

    public void saveFlw2Menus(String value) {
        saveMenuGroup("Flw2Menus", value);
    }

    public void saveFlw3Menus(String value) {
        saveMenuGroup("Flw3Menus", value);
    }

    public void saveGenieMenus(String value) {
        saveMenuGroup("GenieMenus", value);
    }

    public void saveGenpopMenus(String value) {
        saveMenuGroup("GenpopMenus", value);
    }

    public void saveLtext2(String value) {
        saveMenuGroup("Ltext2", value);
    }

    public void saveMapt1Menus(String value) {
        saveMenuGroup("Mapt1Menus", value);
    }

    public void saveMapt2Menus(String value) {
        saveMenuGroup("Mapt2Menus", value);
    }

    public void saveMlistMenus(String value) {
        saveMenuGroup("MlistMenus", value);
    }

    public void saveMnbtnMenus(String value) {
        saveMenuGroup("MnbtnMenus", value);
    }

    public void saveMtext1(String value) {
        saveMenuGroup("Mtext1", value);
    }

    public void saveMtext2(String value) {
        saveMenuGroup("Mtext2", value);
    }

    public void saveNtMenus(String value) {
        saveMenuGroup("NtMenus", value);
    }

    public void saveOprestMenus(String value) {
        saveMenuGroup("OprestMenus", value);
    }

    public void savePbiimgMenus(String value) {
        saveMenuGroup("PbiimgMenus", value);
    }

    public void savePccntMenus(String value) {
        saveMenuGroup("PccntMenus", value);
    }

    public void savePcuimgMenus(String value) {
        saveMenuGroup("PcuimgMenus", value);
    }

    public void savePmcntMenus(String value) {
        saveMenuGroup("PmcntMenus", value);
    }

    public void savePtdispMenus(String value) {
        saveMenuGroup("PtdispMenus", value);
    }

    public void savePushT1Menus(String value) {
        saveMenuGroup("PushT1Menus", value);
    }

    public void savePutxt1Menus(String value) {
        saveMenuGroup("Putxt1Menus", value);
    }

    public void savePutxt2Menus(String value) {
        saveMenuGroup("Putxt2Menus", value);
    }

    public void savePvdispMenus(String value) {
        saveMenuGroup("PvdispMenus", value);
    }

    public void savePwMenus(String value) {
        saveMenuGroup("PwMenus", value);
    }

    public void saveQrdispMenus(String value) {
        saveMenuGroup("QrdispMenus", value);
    }

    public void saveRcdispMenus(String value) {
        saveMenuGroup("RcdispMenus", value);
    }

    public void saveRctasMenus(String value) {
        saveMenuGroup("RctasMenus", value);
    }

    public void saveRctbtnMenus(String value) {
        saveMenuGroup("RctbtnMenus", value);
    }

    public void saveRctdMenus(String value) {
        saveMenuGroup("RctdMenus", value);
    }

    public void saveRctt1Menus(String value) {
        saveMenuGroup("Rctt1Menus", value);
    }

    public void saveRctt2Menus(String value) {
        saveMenuGroup("Rctt2Menus", value);
    }

    public void saveRepop1Menus(String value) {
        saveMenuGroup("Repop1Menus", value);
    }

    public void saveRepop2Menus(String value) {
        saveMenuGroup("Repop2Menus", value);
    }

    public void saveRepop3Menus(String value) {
        saveMenuGroup("Repop3Menus", value);
    }

    public void saveRtext1Menus(String value) {
        saveMenuGroup("Rtext1Menus", value);
    }

    public void saveRtext2Menus(String value) {
        saveMenuGroup("Rtext2Menus", value);
    }

    public void saveRtext3Menus(String value) {
        saveMenuGroup("Rtext3Menus", value);
    }

    public void saveRtext4Menus(String value) {
        saveMenuGroup("Rtext4Menus", value);
    }

    public void saveSbotMenus(String value) {
        saveMenuGroup("SbotMenus", value);
    }

    public void saveShinMenus(String value) {
        saveMenuGroup("ShinMenus", value);
    }

    public void saveShopMenus(String value) {
        saveMenuGroup("ShopMenus", value);
    }

    public void saveSifdspMenus(String value) {
        saveMenuGroup("SifdspMenus", value);
    }

    public void saveSnsdspMenus(String value) {
        saveMenuGroup("SnsdspMenus", value);
    }

    public void saveStMenus(String value) {
        saveMenuGroup("StMenus", value);
    }

    public void saveStext1(String value) {
        saveMenuGroup("Stext1", value);
    }

    public void saveStext2(String value) {
        saveMenuGroup("Stext2", value);
    }

    public void saveStext3(String value) {
        saveMenuGroup("Stext3", value);
    }

    public void saveStext4(String value) {
        saveMenuGroup("Stext4", value);
    }

    public void saveStpopMenus(String value) {
        saveMenuGroup("StpopMenus", value);
    }

    public void saveVlinfoMenus(String value) {
        saveMenuGroup("VlinfoMenus", value);
    }

    /** The menu codes whose texts the intro keeps one by one: the PARKING menus (JSON array of {id, name}). */
    public String getMenuCodeJson() {
        return getParkingData();
    }

    /** Whether the server wants requests encrypted ("Y" / "N"), as the version check sends it. */
    public void saveEncryptFlag(String flag) {
        putString("encryptFlag", flag);
    }

    /** The flag saveEncryptFlag kept, which the login sends back as its isEncryptFlag; "N" until then. */
    public String getEncryptFlag() {
        return mPrefs.getString("encryptFlag", "N");
    }

    /** The login token; null clears it. */
    public void setUserToken(String token) {
        putString("userToken", token == null ? "" : token);
    }

    public void setMandatoryUpdate(boolean mandatory) {
        mPrefs.edit().putBoolean("mandatoryUpdate", mandatory).apply();
    }

    /** The wait-queue use flag of the queue settings (477). */
    public void setQuavifenUse(String use) {
        putString("quavifenUse", use);
    }

    public String getFcmId() {
        return mPrefs.getString(KEY_FCM_TOKEN, "");
    }

    public void setFcmId(String fcmId) {
        putString(KEY_FCM_TOKEN, fcmId);
    }

    /** The splash image kept from the server (449): a file in the app's files, "" for none. */
    public String getSplashImagePath() {
        return mPrefs.getString("splashImagePath", "");
    }

    /** Keeps the splash image's bytes in the app's files; "" (or no bytes) drops it. */
    public void setSplashImage(byte[] image) {
        if (image == null || image.length == 0 || mContext == null) {
            setSplashImage("");
            return;
        }
        java.io.File file = new java.io.File(mContext.getFilesDir(), "splash_image.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(image);
            putString("splashImagePath", file.getAbsolutePath());
        } catch (java.io.IOException e) {
            setSplashImage("");
        }
    }

    public void setSplashImage(String path) {
        if (TextUtils.isEmpty(path) && mContext != null) {
            new java.io.File(mContext.getFilesDir(), "splash_image.png").delete();
        }
        putString("splashImagePath", path);
    }

    /** The server path and modification date of the kept splash image. */
    public String getSavedFilePath() {
        return mPrefs.getString("splashSavedFilePath", "");
    }

    public void setSavedFilePath(String path) {
        putString("splashSavedFilePath", path);
    }

    public String getSavedModDate() {
        return mPrefs.getString("splashSavedModDate", "");
    }

    public void setSavedModDate(String modDate) {
        putString("splashSavedModDate", modDate);
    }

    /** A return or resume the app waits for (back on the intro clears it instead of closing). */
    public boolean isReturnPending() {
        return mPrefs.getBoolean("returnPending", false);
    }

    public void setReturnPending(boolean pending) {
        mPrefs.edit().putBoolean("returnPending", pending).apply();
    }

    public boolean isResumePending() {
        return mPrefs.getBoolean("resumePending", false);
    }

    public void setResumePending(boolean pending) {
        mPrefs.edit().putBoolean("resumePending", pending).apply();
    }

    /** A fresh start: the session of the last run, its pending states and its card state end. */
    public void initLoginState() {
        putString(KEY_SESSION, "");
        setUserToken(null);
    }

    public void initPushState() {
        setReturnPending(false);
        setResumePending(false);
    }

    public void initCardState() {
        mPrefs.edit().remove("cardState").apply();
    }

    /** The home the member chose as the first one (the home screens 17 / 18); the first unless set. */
    public boolean isPrimaryHome() {
        return mPrefs.getBoolean("primaryHome", true);
    }

    /**
     * A closing dialog ends only the screen in front (true) or takes the root screen back to its
     * previous state as well (false, the default).
     */
    public boolean isFinishRootOnly() {
        return mPrefs.getBoolean("finishRootOnly", false);
    }

    /** getUserId under the name the settings screen uses. */
    public String getUserID() {
        return getUserId();
    }

    /** The name shown for the signed-in member: the member's name. */
    public String getDisplayName() {
        return getUserName();
    }

    public String getUserBirthday() {
        return mPrefs.getString("userBirthday", "");
    }

    /**
     * The member's sign-in password as kept for auto sign-in, and the one saved with the login info.
     * Both are kept encrypted under a key of the device's keystore; "" when it cannot be read.
     */
    public String getUserPassword() {
        String stored = mPrefs.getString("userPassword", "");
        try {
            return stored.isEmpty() ? "" : new EncryptedStorage("userPassword", "").decrypt(stored);
        } catch (CryptoException e) {
            return "";
        }
    }

    public void setUserPassword(String password) {
        putString("userPassword", encrypted(password));
    }

    public void setSavedPassword(String password) {
        putString("savedPassword", encrypted(password));
    }

    /** A password encrypted for the preferences; "" when there is none or the keystore cannot encrypt, so none is kept. */
    private static String encrypted(String password) {
        try {
            return TextUtils.isEmpty(password) ? "" : new EncryptedStorage("userPassword", "").encrypt(password);
        } catch (CryptoException e) {
            return "";
        }
    }

    public void setSaveLoginInfo(boolean save) {
        mPrefs.edit().putBoolean("saveLoginInfo", save).apply();
    }

    public void setAutoLogin(boolean autoLogin) {
        mPrefs.edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    /** A setting changed on the settings screen (the next start sends it). */
    public void setSettingChanged(boolean changed) {
        mPrefs.edit().putBoolean("settingChanged", changed).apply();
    }

    /** Shaking the phone opens the barcode. */
    public boolean isShakeBarcode() {
        return mPrefs.getBoolean("shakeBarcode", false);
    }

    public void setShakeBarcode(boolean shake) {
        mPrefs.edit().putBoolean("shakeBarcode", shake).apply();
    }

    /** The device's push token, as the consent requests send it. */
    public String getDeviceToken() {
        return mPrefs.getString(KEY_FCM_TOKEN, "");
    }

    /** The simple-pay password; "" before one is set. */
    public String getSimplePassword() {
        return mPrefs.getString("simplePassword", "");
    }

    /** Marketing consent flags ("Y" / "N") for app push and beacons, and the location ones. */
    public String getMarketingPushFlag() {
        return mPrefs.getString("marketingPushFlag", "N");
    }

    public void setMarketingPushFlag(String flag) {
        putString("marketingPushFlag", flag);
    }

    public String getMarketingBeaconFlag() {
        return mPrefs.getString("marketingBeaconFlag", "N");
    }

    public void setMarketingBeaconFlag(String flag) {
        putString("marketingBeaconFlag", flag);
    }

    public void setLocationPushFlag(String flag) {
        putString("locationPushFlag", flag);
    }

    public void setLocationBeaconFlag(String flag) {
        putString("locationBeaconFlag", flag);
    }

    /** The mobile receipt consent ("Y" / "N"): setMobileReceiptYn under the settings screen's name. */
    public void setMobileReceiptAgree(String agree) {
        setMobileReceiptYn(agree);
    }

    /** Whether the app's notifications are on (a mobile receipt push can reach the member). */
    public boolean getMobileReceiptNotiFlag() {
        return mContext != null && androidx.core.app.NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    /** Drops everything kept for the member (app reset). */
    public static synchronized void clearAll() {
        if (sInstance != null) {
            sInstance.mPrefs.edit().clear().commit();
        }
    }

    /**
     * Signs the member out on this device: the member's ids, name, grade, points, session, token,
     * kept password, voucher count and API key go.
     */
    public void clearLoginData() {
        mPrefs.edit().remove(KEY_CUST_ID).remove(KEY_USER_ID).remove(KEY_USER_NAME).remove(KEY_SESSION)
                .remove("userToken").remove(KEY_VIP_GRD_CD).remove(KEY_VIP_BENEFIT_COUNT).remove(KEY_POINT_BALANCE).remove("userPassword")
                .remove(TagFilterSS002.APIKEY).apply();
    }
}
