package com.F1.ShinSG.request;

import android.content.Context;

import com.F1.ShinSG.data.UserDataManager;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.network.model.RequestParcel;

import java.io.ByteArrayOutputStream;

/**
 * Builds the parameter sets of the legacy protocol requests: each method returns the values in
 * the PARAM order of its protocol class (com.F1.ShinSG.data.TagFilter*), ready for ApiRequest or
 * IActivityCommon.addNetTask, which set the trCode.
 */
public class RequestBuilder {

    private static RequestBuilder sInstance = null;

    private final Context mContext;

    private RequestBuilder(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RequestBuilder getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RequestBuilder(context);
        }
        return sInstance;
    }

    private static RequestParcel params(String... values) {
        return new RequestParcel(0, values);
    }

    private String custId() {
        return UserDataManager.getInstance(mContext).getCustId();
    }

    /** 468 TagFilterSS368: osNm, storeNoCms, appVersion, custId. */
    public RequestParcel makePushListParam(String storeCd, String appVersion, String custId) {
        return params("android", storeCd, appVersion, custId);
    }

    /** 469 TagFilterSS369 for every item: only the first four of its PARAM. */
    public RequestParcel makeDeleteAllPushParam(String storeCd, String appVersion, String custId) {
        return params("android", storeCd, appVersion, custId, "", "", "", "", "", "", "", "");
    }

    /**
     * 469 TagFilterSS369 for a type-"20" item: osNm, storeNoCms, appVersion, custId, notiType,
     * then the message id and sequence under ssgCompaignCd / tranNoPush and recvDatetime.
     */
    public RequestParcel makeDeleteEventPushParam(String storeCd, String appVersion, String custId, String notiType,
                                                  String msgId, String msgSeq, String recvDatetime) {
        return params("android", storeCd, appVersion, custId, notiType, "", "", "", "", msgId, msgSeq, recvDatetime);
    }

    /**
     * 469 TagFilterSS369 for a push item: push id and sequence under ssgCompaignCd / tranNoPush,
     * its store under storeNo and its send date under saleDate.
     */
    public RequestParcel makeDeletePushParam(String storeCd, String appVersion, String custId, String notiType,
                                             String pushId, String pushSeq, String itemStoreCd, String sendDt) {
        return params("android", storeCd, appVersion, custId, notiType, sendDt, itemStoreCd, "", "", pushId, pushSeq, "");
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
        return params(custId(), tranNo, saleDate, posNo, storeNo, groupKind);
    }

    /** 111 TagFilterSS011: fromYm, toYm, fromIdx, toIdx, rstAutoFlg, storeNoCms. */
    public RequestParcel getTransactionList(String fromYm, String toYm, String fromIdx, String toIdx, String rstAutoFlg) {
        return params(fromYm, toYm, fromIdx, toIdx, rstAutoFlg, AppUtils.getStoreCode(mContext));
    }

    /** 436 TagFilterSS336: type, storeCd. */
    public RequestParcel getMarkBoxList(String type) {
        return params(type, AppUtils.getStoreCode(mContext));
    }

    /** 448 / 490 (custId) and 491 (custId, childSeq). */
    public RequestParcel getCustParams(String... values) {
        return params(values);
    }

    /** 432 TagFilterSS332: isParking. */
    public RequestParcel getStoreListParams(String isParking) {
        return params(isParking);
    }

    /** 455 TagFilterSS355: custId, ssoSchema, ssoId, mbrKey. */
    public RequestParcel buildWithdrawRequest(String custId, String ssoSchema, String ssoId) {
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

    /** 493 TagFilterSS393: carNoSeq, carNo1..4, spointOptAgreeYn, optAgreeYn. */
    public RequestParcel getSendAgreeParams(String carNoSeq, String carNo1, String carNo2, String carNo3, String carNo4,
                                            String spointOptAgreeYn, String optAgreeYn) {
        return params(carNoSeq, carNo1, carNo2, carNo3, carNo4, spointOptAgreeYn, optAgreeYn);
    }

    /**
     * 434 TagFilterSS334: deviceId, sessioinId (push token), eventId (menu code), appName,
     * appVersion, osName, osVersion, mobileDeviceInfo, networkService, language, country,
     * searchKeyword, custId, contentId, clkAreaCd, exActId, userId, store_cd (menu param),
     * cont_store_cd (extra), adId, mainCd (extra2).
     */
    public RequestParcel menuLog(String deviceId, String appName, String menuCd, String appVersion, String carrier,
                                 String searchKeyword, String pushToken, String contentId, String clkAreaCd,
                                 String exActId, String userId, String menuParam, String extra, String adId,
                                 String extra2) {
        java.util.Locale locale = java.util.Locale.getDefault();
        return params(deviceId, pushToken, menuCd, appName, appVersion, "android", android.os.Build.VERSION.RELEASE,
                android.os.Build.MODEL, carrier, locale.getLanguage(), locale.getCountry(), searchKeyword, custId(),
                contentId, clkAreaCd, exActId, userId, menuParam, extra, adId, extra2);
    }

    /** 479 TagFilterSS379: the PARAM of menuLog (434), then wifiList (extra3). */
    public RequestParcel wifiLog(String deviceId, String appName, String menuCd, String appVersion, String carrier,
                                 String searchKeyword, String pushToken, String contentId, String clkAreaCd,
                                 String exActId, String userId, String menuParam, String extra, String adId,
                                 String extra2, String extra3) {
        String[] menuLog = menuLog(deviceId, appName, menuCd, appVersion, carrier, searchKeyword, pushToken, contentId,
                clkAreaCd, exActId, userId, menuParam, extra, adId, extra2).getParams();
        String[] values = java.util.Arrays.copyOf(menuLog, menuLog.length + 1);
        values[menuLog.length] = extra3;
        return params(values);
    }

    /** Requests whose protocol class sends no parameters (462, 477, 482, 492, 2002, 441). */
    public RequestParcel getEmptyParams() {
        return params();
    }
}
