/*
 * Turns each call into a RequestParcel of string values in a fixed order. Slots are filled by
 * position, so order and count matter more than argument names, and empty strings fill the slots a
 * caller does not supply. One instance per process holds the application context. Some methods
 * read shared values through it when they build: the signed-in customer id and encrypt flag from
 * UserDataManager, and the store code and app version from AppUtils. Apart from those reads the
 * methods only place values; nothing is sent here.
 */
package com.F1.ShinSG.request;

import android.content.Context;
import android.os.Bundle;

import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.network.model.RequestParcel;

import java.io.ByteArrayOutputStream;

/**
 * Builds the parameter sets of the legacy protocol requests: each method returns the values in
 * the PARAM order of its protocol class (com.F1.ShinSG.data.TagFilter*), ready for ApiRequest or
 * IActivityCommon.addNetTask, which set the trCode.
 */
public class RequestBuilder {

    /**
     * Created on the first getInstance call and never replaced, so the context from that first
     * call is the one kept.
     */
    private static RequestBuilder sInstance = null;

    private final Context mContext;

    private RequestBuilder(Context context) {
        // Keeping the application context stops this static from holding on to an activity; the
        // given context is used only when it has no application context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * synchronized so two threads cannot create two instances; the context passed on later calls
     * is ignored.
     */
    public static synchronized RequestBuilder getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RequestBuilder(context);
        }
        return sInstance;
    }

    private static RequestParcel params(String... values) {
        // Varargs, so a call with no values gives an empty array, which is how the parameterless
        // requests are built.
        return new RequestParcel(0, values);
    }

    private String custId() {
        // Read on each call rather than cached, so a sign-in or sign-out after the instance exists
        // is reflected.
        return UserDataManager.getInstance(mContext).getCustId();
    }

    /**
     * 1 TagFilterPS001: status, os_name, os_version, agency_code, model, device_id, push_token,
     * token_issuer, user_group, user_id, is_nfc, new_user_id (token issuer and new user id not given).
     */
    public RequestParcel requestPushRegister(String status, String osVersion, String agencyCode, String model,
                                             String deviceId, String pushToken, String userId, String isNfc,
                                             String userGroup) {
        // userGroup goes before userId in the values, although the method takes userId first;
        // os_name is fixed to "android".
        return params(status, "android", osVersion, agencyCode, model, deviceId, pushToken, "", userGroup, userId, isNfc, "");
    }

    /** 2 TagFilterPS002: status ("2", as a switched-off register sends), device_id, user_group, user_id, new_user_id. */
    public RequestParcel requestPushUnregister(String deviceId, String userId, String userGroup) {
        // The same reordering as the register call: userGroup goes before userId.
        return params("2", deviceId, userGroup, userId, "");
    }

    /** 106 TagFilterSS006 (notice list): fromIdx, toIdx. */
    public RequestParcel getNoticeListParams(String fromIdx, String toIdx) {
        // The index bounds are passed as strings, unchanged; the event list below works the same
        // way.
        return params(fromIdx, toIdx);
    }

    /** 107 TagFilterSS007 (event list): fromIdx, toIdx. */
    public RequestParcel getEventListParams(String fromIdx, String toIdx) {
        return params(fromIdx, toIdx);
    }

    /** 163 TagFilterSS063 (review update): pluCd, pluNm, reviews; the reply's state is not used. */
    public RequestParcel updateReviewParams(Bundle outState, String pluCd, String pluNm, String reviews) {
        return params(pluCd, pluNm, reviews);
    }

    /** 164 TagFilterSS064 (review delete): pluCd; the reply's state is not used. */
    public RequestParcel deleteReviewParams(Bundle outState, String pluCd) {
        return params(pluCd);
    }

    /** 165 TagFilterSS065 (the member's reviews): no parameters. */
    public RequestParcel getReviewListParams() {
        return params();
    }

    /** 468 TagFilterSS368: osNm, storeNoCms, appVersion, custId. */
    public RequestParcel makePushListParam(String storeCd, String appVersion, String custId) {
        // The caller's storeCd fills the storeNoCms slot, and osNm is fixed.
        return params("android", storeCd, appVersion, custId);
    }

    /** 469 TagFilterSS369 for every item: only the first four of its PARAM. */
    public RequestParcel makeDeleteAllPushParam(String storeCd, String appVersion, String custId) {
        // Four values and then eight empty strings, twelve slots in all, the same length as the
        // other two TagFilterSS369 builders.
        return params("android", storeCd, appVersion, custId, "", "", "", "", "", "", "", "");
    }

    /**
     * 469 TagFilterSS369 for a type-"20" item: osNm, storeNoCms, appVersion, custId, notiType,
     * then the message id and sequence under ssgCompaignCd / tranNoPush and recvDatetime.
     */
    public RequestParcel makeDeleteEventPushParam(String storeCd, String appVersion, String custId, String notiType,
                                                  String msgId, String msgSeq, String recvDatetime) {
        // The sixth to ninth slots stay empty, and msgId, msgSeq and recvDatetime take the tenth
        // to twelfth.
        return params("android", storeCd, appVersion, custId, notiType, "", "", "", "", msgId, msgSeq, recvDatetime);
    }

    /**
     * 469 TagFilterSS369 for a push item: push id and sequence under ssgCompaignCd / tranNoPush,
     * its store under storeNo and its send date under saleDate.
     */
    public RequestParcel makeDeletePushParam(String storeCd, String appVersion, String custId, String notiType,
                                             String pushId, String pushSeq, String itemStoreCd, String sendDt) {
        // sendDt takes the sixth slot and itemStoreCd the seventh. The eighth, ninth and twelfth
        // stay empty, the twelfth being the one the event-item builder fills with recvDatetime.
        return params("android", storeCd, appVersion, custId, notiType, sendDt, itemStoreCd, "", "", pushId, pushSeq, "");
    }

    /** 143 TagFilterSS043: requestingUserId, groupKind (not given), ownerId, month. */
    public RequestParcel requestLocationHistory(String requestingUserId, String ownerId, String month) {
        // The empty second value keeps ownerId and month in the third and fourth slots.
        return params(requestingUserId, "", ownerId, month);
    }

    /** 144 TagFilterSS044: ownerId, month. */
    public RequestParcel getLocationViewHistoryTask(String ownerId, String month) {
        return params(ownerId, month);
    }

    /** 451 TagFilterSS351: custId. */
    public RequestParcel makeWarrantyListData(String custId) {
        return params(custId);
    }

    /** 452 TagFilterSS352: saleDate, posNo, tranNo, storeNo, groupKind. */
    public RequestParcel getWarranty(String saleDate, String posNo, String tranNo, String storeNo, String groupKind) {
        return params(saleDate, posNo, tranNo, storeNo, groupKind);
    }

    /** 450 TagFilterSS350: the receipt keys, with the images as files. */
    public RequestParcel saveWarranty(String[] imageNames, ByteArrayOutputStream[] images, String saleDate, String posNo,
                                      String tranNo, String storeNo, String groupKind) {
        // Uses RequestParcel's constructor that takes image names and streams instead of params;
        // the five receipt keys follow the two arrays.
        return new RequestParcel(0, imageNames, images, saleDate, posNo, tranNo, storeNo, groupKind);
    }

    /** 453 TagFilterSS353 and 459 TagFilterSS359: the receipt keys, six image URLs, image path. */
    public RequestParcel makeDeleteWarrantyData(String saleDate, String posNo, String tranNo, String storeNo, String groupKind,
                                                String img1, String img2, String img3, String img4, String img5, String img6,
                                                String imgPath) {
        return params(saleDate, posNo, tranNo, storeNo, groupKind, img1, img2, img3, img4, img5, img6, imgPath);
    }

    /** 457 TagFilterSS357: custId. */
    public RequestParcel getMobileReceipt(String custId) {
        return params(custId);
    }

    /** 458 TagFilterSS358: custId, agreeYn, viewFlag. */
    public RequestParcel setMobileReceipt(String custId, String agreeYn, String viewFlag) {
        return params(custId, agreeYn, viewFlag);
    }

    /** 461 TagFilterSS361: custId, tranNo, saleDate, posNo, storeNo, groupKind. */
    public RequestParcel deleteReceipt(String tranNo, String saleDate, String posNo, String storeNo, String groupKind) {
        // custId comes from UserDataManager when the request is built, not from the caller, and
        // goes first; tranNo comes before saleDate here, unlike in getWarranty.
        return params(custId(), tranNo, saleDate, posNo, storeNo, groupKind);
    }

    /** 111 TagFilterSS011: fromYm, toYm, fromIdx, toIdx, rstAutoFlg, storeNoCms. */
    public RequestParcel getTransactionList(String fromYm, String toYm, String fromIdx, String toIdx, String rstAutoFlg) {
        // The store code is read from AppUtils on each call and appended as the sixth value.
        return params(fromYm, toYm, fromIdx, toIdx, rstAutoFlg, AppUtils.getStoreCode(mContext));
    }

    /** 109 TagFilterSS009 (point history): searchYm (yyyyMM), pointType ("" for every type), fromIdx, toIdx. */
    public RequestParcel getPointHistory(String searchYm, String pointType, String fromIdx, String toIdx) {
        return params(searchYm, pointType, fromIdx, toIdx);
    }

    /**
     * 1099 TagFilterSS999 (receipt test): saleDate, fromIdx, toIdx. With no TagFilterSS999 class the
     * request fails before it is sent.
     */
    public RequestParcel makeReceiptTestParam(String saleDate, String fromIdx, String toIdx) {
        return params(saleDate, fromIdx, toIdx);
    }

    /** 110 TagFilterSS010: groupKind, storeNo, posNo, tranNo, saleDate, custId, storeNoCms. */
    public RequestParcel buildReceiptDetail(String groupKind, String storeNo, String posNo, String tranNo, String saleDate,
                                            String custId) {
        // Here the caller passes custId, unlike deleteReceipt; the store code is read at build
        // time and appended seventh.
        return params(groupKind, storeNo, posNo, tranNo, saleDate, custId, AppUtils.getStoreCode(mContext));
    }

    /** 3 TagFilterPS003: DEVICE_ID, USER_GROUP (the OS type), USER_ID (the phone number), MSG_ID, new_user_id. */
    public RequestParcel buildPushLog(String deviceId, String phoneNumber, String msgId, String osType) {
        // osType goes second and phoneNumber third, the reverse of their order in the method's
        // parameters.
        return params(deviceId, osType, phoneNumber, msgId, "");
    }

    /**
     * 3 TagFilterPS003 for a receipt push opened from its bundle: DEVICE_ID, USER_GROUP (none),
     * USER_ID, MSG_ID, new_user_id (the push token).
     */
    public RequestParcel getRestoreReceipt(String deviceId, String userId, String msgId, String token) {
        // The second slot is always empty, and the token goes in the fifth.
        return params(deviceId, "", userId, msgId, token);
    }

    /** 467 TagFilterSS367: mst_id, os_type, appVersion. */
    public RequestParcel buildPushContents(String msgKey) {
        // The app version is read from AppUtils at build time rather than passed in.
        return params(msgKey, "android", AppUtils.getAppVersion(mContext));
    }

    /** 472 TagFilterSS372: saleDate, storeNo, posNo, tranNo, staffConfirmCd (the PIN), storeCd (what the caller gives). */
    public RequestParcel buildSaveStamp(String saleDate, String storeNo, String posNo, String tranNo, String pin,
                                        String storeCd) {
        return params(saleDate, storeNo, posNo, tranNo, pin, storeCd);
    }

    /** 475 TagFilterSS375: receiptList (JSON of the picked receipts), staffConfirmCd (the PIN). */
    public RequestParcel saveReceiptStamp(String receiptList, String pin) {
        return params(receiptList, pin);
    }

    /** 436 TagFilterSS336: type, storeCd. */
    public RequestParcel getMarkBoxList(String type) {
        // The store code is read from AppUtils on each call, not passed in.
        return params(type, AppUtils.getStoreCode(mContext));
    }

    /** 473 TagFilterSS373: menuId (the menu whose sub-menus are listed). */
    public RequestParcel getMenuListParams(String menuId) {
        return params(menuId);
    }

    /** 483 TagFilterSS383 (one unnamed parameter): the smart catalogue content to clip. */
    public RequestParcel sendSmartClip(String contentCd) {
        return params(contentCd);
    }

    /** 437 TagFilterSS337: contentId, storeCd, type (goods info "01", or "03" for detail code 08). */
    public RequestParcel getGoodsInfoParams(String contentId, String storeCd, String type) {
        return params(contentId, storeCd, type);
    }

    /** 443 TagFilterSS343: contentId (the coupon used). */
    public RequestParcel getCouponUseParams(String contentId) {
        return params(contentId);
    }

    /** 476 TagFilterSS376: event_id, store_cd, event_type, content_id. */
    public RequestParcel getSnsShareParams(String eventId, String storeCd, String eventType, String contentId) {
        return params(eventId, storeCd, eventType, contentId);
    }

    /** 447 (userId), 448 / 490 (custId) and 491 (custId, childSeq). */
    public RequestParcel getCustParams(String... values) {
        // The caller's values pass through as given, so their count and order rest entirely on the
        // caller; for example getCustParams(custId, childSeq) gives two values.
        return params(values);
    }

    /** 1901 TagFilterSS069: storeNo. */
    public RequestParcel makeBenefitParams(String storeNo) {
        return params(storeNo);
    }

    /** 454 TagFilterSS354: issno, custId. */
    public RequestParcel buildDetailBenefitRequest(String issno, String custId) {
        return params(issno, custId);
    }

    /**
     * 434 TagFilterSS334: deviceId, sessioinId, eventId (menu code), appName, appVersion, osName,
     * osVersion, mobileDeviceInfo, networkService, language, country, searchKeyword, custId,
     * contentId, clkAreaCd, exActId, userId, store_cd, cont_store_cd, adId, mainCd.
     */
    public RequestParcel menuLog(String deviceId, String appName, String menuCd, String appVersion, String networkService,
                                 String searchKeyword, String sessionId, String contentId, String clkAreaCd, String exActId,
                                 String userId, String storeCd, String contStoreCd, String adId, String mainCd) {
        // The default locale at call time gives the language and country codes, for example "en"
        // and "US".
        java.util.Locale locale = java.util.Locale.getDefault();
        // sessionId is the seventh argument but fills the second slot, and menuCd the third.
        // Build.VERSION.RELEASE and Build.MODEL fill osVersion and mobileDeviceInfo, and custId
        // comes from UserDataManager, for 21 values in all.
        return params(deviceId, sessionId, menuCd, appName, appVersion, "android", android.os.Build.VERSION.RELEASE,
                android.os.Build.MODEL, networkService, locale.getLanguage(), locale.getCountry(), searchKeyword, custId(),
                contentId, clkAreaCd, exActId, userId, storeCd, contStoreCd, adId, mainCd);
    }

    /** 435 TagFilterSS335: storeCd, favorStoreCd. */
    public RequestParcel makeMyAppContChkParams(String storeCd, String favorStoreCd) {
        return params(storeCd, favorStoreCd);
    }

    /**
     * 445 TagFilterSS345: menuId, menuName, osName, storeNo, deviceId, model, osVersion, loginYn;
     * the store screens name no menu.
     */
    public RequestParcel setStoreParams(String storeNo, String deviceId, String model, String osVersion, String loginYn) {
        // menuId and menuName are always empty, and osName is fixed.
        return params("", "", "android", storeNo, deviceId, model, osVersion, loginYn);
    }

    /** 432 TagFilterSS332: isParking. */
    public RequestParcel getStoreListParams(String isParking) {
        return params(isParking);
    }

    /** 455 TagFilterSS355: custId, ssoSchema, ssoId, mbrKey. */
    public RequestParcel buildWithdrawRequest(String custId, String ssoSchema, String ssoId) {
        // mbrKey is always empty.
        return params(custId, ssoSchema, ssoId, "");
    }

    /** 433 TagFilterSS333: contentId, type, storeCd, startDt, endDt. */
    public RequestParcel couponSave(String contentId, String type, String storeCd, String startDt, String endDt) {
        return params(contentId, type, storeCd, startDt, endDt);
    }

    /**
     * 444 TagFilterSS344: id, vouchCd, vouchSeq, badge1, vouchCatgCd, badge2, link, imgUrl, title,
     * startDt, endDt, vouchDelRsrvDt.
     */
    public RequestParcel couponVipSave(String id, String vouchCd, String vouchSeq, String badge1, String vouchCatgCd,
                                       String badge2, String link, String imgUrl, String title, String startDt,
                                       String endDt, String vouchDelRsrvDt) {
        return params(id, vouchCd, vouchSeq, badge1, vouchCatgCd, badge2, link, imgUrl, title, startDt, endDt, vouchDelRsrvDt);
    }

    /** 485 TagFilterSS385: storeCd, brandCd, brandNm, mdCd, mdNm, fitFollowBrandYN. */
    public RequestParcel fitFollow(String storeCd, String brandCd, String brandNm, String mdCd, String mdNm, String followYn) {
        return params(storeCd, brandCd, brandNm, mdCd, mdNm, followYn);
    }

    /** 149 TagFilterSS049: groupKind. */
    public RequestParcel getParkingCarNoList(String groupKind) {
        return params(groupKind);
    }

    /** 151 TagFilterSS051: groupKind, storeNo, carNoList. */
    public RequestParcel buildParkingFeeRequest(String groupKind, String storeNo, String carNoList) {
        return params(groupKind, storeNo, carNoList);
    }

    /** 155 TagFilterSS055: carNo1..4, spointOptAgreeYn, optAgreeYn. */
    public RequestParcel addParkingCarNo(String carNo1, String carNo2, String carNo3, String carNo4,
                                         String spointOptAgreeYn, String optAgreeYn) {
        return params(carNo1, carNo2, carNo3, carNo4, spointOptAgreeYn, optAgreeYn);
    }

    /** 156 TagFilterSS056: carNoSeq, carNo1..4. */
    public RequestParcel delParkingCarNo(String carNoSeq, String carNo1, String carNo2, String carNo3, String carNo4) {
        return params(carNoSeq, carNo1, carNo2, carNo3, carNo4);
    }

    /** 493 TagFilterSS393: carNoSeq, carNo1..4, spointOptAgreeYn, optAgreeYn. */
    public RequestParcel getSendAgreeParams(String carNoSeq, String carNo1, String carNo2, String carNo3, String carNo4,
                                            String spointOptAgreeYn, String optAgreeYn) {
        return params(carNoSeq, carNo1, carNo2, carNo3, carNo4, spointOptAgreeYn, optAgreeYn);
    }

    /** 479 TagFilterSS379: the PARAM of menuLog (434), then wifiList (extra3). */
    public RequestParcel wifiLog(String deviceId, String appName, String menuCd, String appVersion, String carrier,
                                 String searchKeyword, String pushToken, String contentId, String clkAreaCd,
                                 String exActId, String userId, String menuParam, String extra, String adId,
                                 String extra2, String extra3) {
        // Reuses menuLog, so the first 21 values are built the same way, including the locale and
        // the stored custId. carrier fills networkService, pushToken fills sessionId, and
        // menuParam, extra and extra2 fill storeCd, contStoreCd and mainCd.
        String[] menuLog = menuLog(deviceId, appName, menuCd, appVersion, carrier, searchKeyword, pushToken, contentId,
                clkAreaCd, exActId, userId, menuParam, extra, adId, extra2).getParams();
        // copyOf grows the array by one with a null last slot, which the next line fills, giving
        // 22 values.
        String[] values = java.util.Arrays.copyOf(menuLog, menuLog.length + 1);
        values[menuLog.length] = extra3;
        return params(values);
    }

    /**
     * 463 TagFilterSS363: osType, appVersion, signEncInfo1_MD5, signEncInfo2_SHA1,
     * signEncInfo3_SHA256 (the signing certificate's fingerprints the intro reads).
     */
    public RequestParcel getUpdateCheckRequest(String appVersion, String md5, String sha1, String sha256) {
        // The first value is fixed to "android"; the three fingerprints are passed through
        // unchanged.
        return params("android", appVersion, md5, sha1, sha256);
    }

    /** 449 TagFilterSS349: storeCd. */
    public RequestParcel getSplashImageParams(String storeCd) {
        return params(storeCd);
    }

    /** 430 TagFilterSS330: storeCd, osName, appVersion. */
    public RequestParcel getIconMenuParams(String storeCd) {
        // The app version is read at build time and osName is fixed, so only the store code comes
        // from the caller.
        return params(storeCd, "android", AppUtils.getAppVersion(mContext));
    }

    /** 330 TagFilterSS228: parentCd. */
    public RequestParcel getCodeList(String parentCd) {
        return params(parentCd);
    }

    /** 101 TagFilterSS001: osType, appVersion. */
    public RequestParcel requestVersionCheck(String appVersion) {
        return params("android", appVersion);
    }

    /**
     * 102 TagFilterSS002: userId, password, isNew, isAuto ("Y" for an automatic sign-in),
     * isEncryptFlag (as the version check gave it), lcId (the request time, yyyyMMddHHmmssSSS and
     * six random digits), encFlag, expireKey, buildVersionSdkFlg; the fixed values are the ones the
     * web shell's login (LoginViewModel) sends to the same wallet/login.
     */
    public RequestParcel requestLogin(String userId, String password, String isAuto) {
        // The timestamp pattern gives 17 digits and %06d pads the random number, so 42 becomes
        // 000042 and lcId is always 23 characters; Locale.US keeps the digits ASCII whatever the
        // device locale.
        String lcId = new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS", java.util.Locale.US).format(new java.util.Date())
                + String.format(java.util.Locale.US, "%06d", new java.util.Random().nextInt(1000000));
        // isNew is fixed to "N", encFlag to "ENC" and buildVersionSdkFlg to "Y". The encrypt flag
        // is read from UserDataManager on each call, and expireKey is a fresh createDeviceSeed
        // value every time.
        return params(userId, password, "N", isAuto, UserDataManager.getInstance(mContext).getEncryptFlag(), lcId, "ENC",
                com.f1.shinSG.viewmodel.LoginViewModel.Companion.createDeviceSeed(), "Y");
    }

    /** 113 TagFilterSS013: aids. */
    public RequestParcel requestCardInfo(String aids) {
        return params(aids);
    }

    /** 103 TagFilterSS003 (terms list): no parameters. */
    public RequestParcel buildTermsRequest() {
        return params();
    }

    /**
     * 327 TagFilterSS225 (consents; trCode is the request's code): loginYn, agreeCd, custId,
     * agreeNm, osNm, tokenIssuer, logoutAgreeFlg, loginAgreeFlg, pushToken.
     */
    public RequestParcel buildMarketingRequest(int trCode, String loginYn, String agreeCd, String custId, String agreeNm,
                                               String osNm, String tokenIssuer, String logoutAgreeFlg,
                                               String loginAgreeFlg, String pushToken) {
        return params(loginYn, agreeCd, custId, agreeNm, osNm, tokenIssuer, logoutAgreeFlg, loginAgreeFlg, pushToken);
    }

    /** 118 TagFilterSS018 (logout): no parameters. */
    public RequestParcel buildLogoutRequest() {
        return params();
    }

    /** Requests whose protocol class sends no parameters (462, 477, 482, 484, 492, 2002, 441). */
    public RequestParcel getEmptyParams() {
        // Gives the same empty parcel as the other parameterless builders.
        return params();
    }
}
