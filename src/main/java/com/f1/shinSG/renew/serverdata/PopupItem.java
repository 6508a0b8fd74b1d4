/*
 * Holds one popup's settings as the server sends them. These include names and codes, menu ids and
 * detail links at two depths, grade titles, a display flag, and a set of mds... fields for images,
 * titles, version and show days. Fields are filled one by one through setters, and popupCode and
 * popupName are the values offered for reading. All strings start as "", and subPopupSeq starts at
 * 0.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One popup (notice, event) the server asks the app to show.
 */
public class PopupItem implements Serializable {
    /**
     * Under JavaBeans naming, setCMonth maps to a property named CMonth, not cMonth, because a
     * name with two leading capitals keeps its case.
     */
    private String cMonth = "";
    private String custId = "";
    /**
     * The numbered fields come in pairs (depth, detailUrl, gradeTitle, menuId, each with 1 and 2),
     * and each is set on its own; nothing here keeps a pair consistent.
     */
    private String depth1 = "";
    private String depth2 = "";
    private String detailUrl1 = "";
    private String detailUrl2 = "";
    /**
     * Kept as the raw string; no conversion to a boolean happens in this class.
     */
    private String dspYn = "";
    private String etc = "";
    private String gradeTitle1 = "";
    private String gradeTitle2 = "";
    private String loginType = "";
    private String mainDealStoreCd = "";
    private String marketingAgreeresultFlg = "";
    private String mdsChangeImg = "";
    private String mdsChangeTitle = "";
    private String mdsGuideImg = "";
    private String mdsGuideTitle1 = "";
    private String mdsGuideTitle2 = "";
    private String mdsKeepImg = "";
    private String mdsKeepTitle = "";
    private String mdsPopupVersion = "";
    /**
     * The show-day value stays text, so a day count must be parsed from it before use.
     */
    private String mdsShowDay = "";
    private String menuId1 = "";
    private String menuId2 = "";
    private String popupInfo = "";
    private String popupName = "";
    private String receiptGradeViewUrl = "";
    private String storeCd = "";
    private String subPopupName = "";
    /**
     * The only numeric field; it is 0 when never set, which cannot be told apart from a sequence
     * that really is 0.
     */
    private int subPopupSeq;
    private String vipGrdCd = "";
    /**
     * Read back through getPopupCode; it stays "" until setPopupCode runs.
     */
    private String popupCode = "";


    public void setCMonth(String cMonth) {
        this.cMonth = cMonth;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setDepth1(String depth1) {
        this.depth1 = depth1;
    }

    public void setDepth2(String depth2) {
        this.depth2 = depth2;
    }

    public void setDetailUrl1(String detailUrl1) {
        this.detailUrl1 = detailUrl1;
    }

    public void setDetailUrl2(String detailUrl2) {
        this.detailUrl2 = detailUrl2;
    }

    public void setDspYn(String dspYn) {
        this.dspYn = dspYn;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    public void setGradeTitle1(String gradeTitle1) {
        this.gradeTitle1 = gradeTitle1;
    }

    public void setGradeTitle2(String gradeTitle2) {
        this.gradeTitle2 = gradeTitle2;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMainDealStoreCd(String mainDealStoreCd) {
        this.mainDealStoreCd = mainDealStoreCd;
    }

    public void setMarketingAgreeresultFlg(String marketingAgreeresultFlg) {
        this.marketingAgreeresultFlg = marketingAgreeresultFlg;
    }

    public void setMdsChangeImg(String mdsChangeImg) {
        this.mdsChangeImg = mdsChangeImg;
    }

    public void setMdsChangeTitle(String mdsChangeTitle) {
        this.mdsChangeTitle = mdsChangeTitle;
    }

    public void setMdsGuideImg(String mdsGuideImg) {
        this.mdsGuideImg = mdsGuideImg;
    }

    public void setMdsGuideTitle1(String mdsGuideTitle1) {
        this.mdsGuideTitle1 = mdsGuideTitle1;
    }

    public void setMdsGuideTitle2(String mdsGuideTitle2) {
        this.mdsGuideTitle2 = mdsGuideTitle2;
    }

    public void setMdsKeepImg(String mdsKeepImg) {
        this.mdsKeepImg = mdsKeepImg;
    }

    public void setMdsKeepTitle(String mdsKeepTitle) {
        this.mdsKeepTitle = mdsKeepTitle;
    }

    public void setMdsPopupVersion(String mdsPopupVersion) {
        this.mdsPopupVersion = mdsPopupVersion;
    }

    public void setMdsShowDay(String mdsShowDay) {
        this.mdsShowDay = mdsShowDay;
    }

    public void setMenuId1(String menuId1) {
        this.menuId1 = menuId1;
    }

    public void setMenuId2(String menuId2) {
        this.menuId2 = menuId2;
    }

    public void setPopupInfo(String popupInfo) {
        this.popupInfo = popupInfo;
    }

    public void setPopupName(String popupName) {
        this.popupName = popupName;
    }

    public void setReceiptGradeViewUrl(String receiptGradeViewUrl) {
        this.receiptGradeViewUrl = receiptGradeViewUrl;
    }

    public void setStoreCd(String storeCd) {
        this.storeCd = storeCd;
    }

    public void setSubPopupName(String subPopupName) {
        this.subPopupName = subPopupName;
    }

    public void setSubPopupSeq(int subPopupSeq) {
        this.subPopupSeq = subPopupSeq;
    }

    public void setVipGrdCd(String vipGrdCd) {
        this.vipGrdCd = vipGrdCd;
    }

    public void setPopupCode(String popupCode) {
        this.popupCode = popupCode;
    }

    /**
     * Returns the code as set, or "" when none was given.
     */
    public String getPopupCode() {
        return popupCode;
    }

    /**
     * Returns the popup's name as set, or "" when none was given.
     */
    public String getPopupName() {
        return popupName;
    }
}
