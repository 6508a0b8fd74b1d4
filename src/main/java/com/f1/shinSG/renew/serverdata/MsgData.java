/*
 * Holds one message-box entry as the server sends it, filled field by field through setters. Every
 * field is a String that starts as "", so a value the reply omits reads as empty rather than null,
 * while a setter given null stores null. Dates, codes, flags and links stay unparsed text.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One message of the member's message box.
 */
public class MsgData implements Serializable {
    /**
     * The class is Serializable and Java derives its serial version id from the class shape, so
     * adding, removing or renaming a field stops copies serialized before the change from reading
     * back.
     */
    private String appMsgBaseSeq = "";
    private String applyCd = "";
    /**
     * applyStartDate and applyEndDate are separate texts with no format check; nothing here tests
     * that the start comes before the end.
     */
    private String applyEndDate = "";
    private String applyStartDate = "";
    private String badge1 = "";
    private String badge2 = "";
    private String btnTextCont = "";
    /**
     * colorCd is kept as the text given; nothing here parses it into a color value.
     */
    private String colorCd = "";
    private String expDt = "";
    private String fitFollowBrandYN = "";
    private String floorCd = "";
    private String floorNm = "";
    /**
     * fontApplyYn is a Y/N style string, not a boolean, so any text, including "", can be stored.
     */
    private String fontApplyYn = "";
    /**
     * fullPath, url and returnUrl are three independent link texts; setting one never fills
     * another.
     */
    private String fullPath = "";
    private String id = "";
    private String itemLnkd = "";
    /**
     * loginCd and loginNm are set separately, so nothing keeps the code and its name in step.
     */
    private String loginCd = "";
    private String loginNm = "";
    private String returnUrl = "";
    private String shopFlag = "";
    private String storeCd = "";
    private String storeNm = "";
    private String textCont = "";
    private String type = "";
    private String url = "";
    private String viewCd = "";
    private String viewNm = "";


    public void setAppMsgBaseSeq(String appMsgBaseSeq) {
        this.appMsgBaseSeq = appMsgBaseSeq;
    }

    public void setApplyCd(String applyCd) {
        this.applyCd = applyCd;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    public void setApplyStartDate(String applyStartDate) {
        this.applyStartDate = applyStartDate;
    }

    public void setBadge1(String badge1) {
        this.badge1 = badge1;
    }

    public void setBadge2(String badge2) {
        this.badge2 = badge2;
    }

    public void setBtnTextCont(String btnTextCont) {
        this.btnTextCont = btnTextCont;
    }

    public void setColorCd(String colorCd) {
        this.colorCd = colorCd;
    }

    public void setExpDt(String expDt) {
        this.expDt = expDt;
    }

    public void setFitFollowBrandYN(String fitFollowBrandYN) {
        this.fitFollowBrandYN = fitFollowBrandYN;
    }

    public void setFloorCd(String floorCd) {
        this.floorCd = floorCd;
    }

    public void setFloorNm(String floorNm) {
        this.floorNm = floorNm;
    }

    public void setFontApplyYn(String fontApplyYn) {
        this.fontApplyYn = fontApplyYn;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemLnkd(String itemLnkd) {
        this.itemLnkd = itemLnkd;
    }

    public void setLoginCd(String loginCd) {
        this.loginCd = loginCd;
    }

    public void setLoginNm(String loginNm) {
        this.loginNm = loginNm;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setShopFlag(String shopFlag) {
        this.shopFlag = shopFlag;
    }

    public void setStoreCd(String storeCd) {
        this.storeCd = storeCd;
    }

    public void setStoreNm(String storeNm) {
        this.storeNm = storeNm;
    }

    public void setTextCont(String textCont) {
        this.textCont = textCont;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewCd(String viewCd) {
        this.viewCd = viewCd;
    }

    public void setViewNm(String viewNm) {
        this.viewNm = viewNm;
    }
}
