/*
 * Holds one card's values as the server lists them, filled one field at a time through setters by
 * the code that reads the reply. Every field is a String that starts as "", so a value the reply
 * omits stays empty instead of null, while a setter given null stores null. Numbers, dates, flags
 * and URLs are all kept as the raw text received, with no parsing or checking.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One card of the member as the server lists it.
 */
public class CardData implements Serializable {
    /**
     * The class is Serializable and Java derives its serial version id from the class shape, so
     * adding, removing or renaming a field stops copies serialized before the change from reading
     * back.
     */
    private String aplyVal = "";
    private String badge1 = "";
    private String badge2 = "";
    private String badgeImageUrl = "";
    private String brandCd = "";
    private String brandNm = "";
    private String clkAreaCd = "";
    private String content1 = "";
    private String contentDtlCd = "";
    /**
     * endDt and expDt are two separate date strings; each setter writes only its own field, and no
     * format is enforced.
     */
    private String endDt = "";
    private String expDt = "";
    /**
     * fitFollowBrandYN, massStartYn and the other Y/N style fields are text, not booleans, so any
     * value, including "", can be stored.
     */
    private String fitFollowBrandYN = "";
    private String floorCd = "";
    private String floorNm = "";
    private String goodsId = "";
    private String id = "";
    private String imgUrl = "";
    private String itemLnkd = "";
    /**
     * limitQty is text; a caller needing a count must parse it and handle "" and non-digits.
     */
    private String limitQty = "";
    /**
     * Link and image fields are stored as given; nothing here checks that they are well-formed
     * URLs.
     */
    private String link = "";
    private String mainCd = "";
    private String massStartTxt = "";
    private String massStartYn = "";
    private String mdCd = "";
    private String mdNm = "";
    /**
     * orgSalePrc, salePrc and salePrc2 are raw text, so a blank or non-numeric price is stored as
     * is and any arithmetic must parse it first.
     */
    private String orgSalePrc = "";
    private String returnUrl = "";
    private String saleDispCd = "";
    private String salePrc = "";
    private String salePrc2 = "";
    private String saleTpCd = "";
    private String shopFlag = "";
    /**
     * sortNo is text, so ordering by it as a string puts "10" before "9"; it has to be parsed to
     * sort numerically.
     */
    private String sortNo = "";
    private String startDt = "";
    private String storeCd = "";
    private String storeNm = "";
    private String title1 = "";
    private String viewCd = "";
    private String viewNm = "";
    private String vouchCatgCd = "";
    private String vouchCd = "";
    /**
     * vouchDelRsrvDt is a separate date text from endDt and expDt; setting one never changes the
     * others.
     */
    private String vouchDelRsrvDt = "";
    private String vouchSeq = "";


    /**
     * Each setter replaces its field outright; calling one twice keeps only the last value.
     */
    public void setAplyVal(String aplyVal) {
        this.aplyVal = aplyVal;
    }

    public void setBadge1(String badge1) {
        this.badge1 = badge1;
    }

    public void setBadge2(String badge2) {
        this.badge2 = badge2;
    }

    public void setBadgeImageUrl(String badgeImageUrl) {
        this.badgeImageUrl = badgeImageUrl;
    }

    public void setBrandCd(String brandCd) {
        this.brandCd = brandCd;
    }

    public void setBrandNm(String brandNm) {
        this.brandNm = brandNm;
    }

    public void setClkAreaCd(String clkAreaCd) {
        this.clkAreaCd = clkAreaCd;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public void setContentDtlCd(String contentDtlCd) {
        this.contentDtlCd = contentDtlCd;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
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

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemLnkd(String itemLnkd) {
        this.itemLnkd = itemLnkd;
    }

    public void setLimitQty(String limitQty) {
        this.limitQty = limitQty;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMainCd(String mainCd) {
        this.mainCd = mainCd;
    }

    public void setMassStartTxt(String massStartTxt) {
        this.massStartTxt = massStartTxt;
    }

    public void setMassStartYn(String massStartYn) {
        this.massStartYn = massStartYn;
    }

    public void setMdCd(String mdCd) {
        this.mdCd = mdCd;
    }

    public void setMdNm(String mdNm) {
        this.mdNm = mdNm;
    }

    public void setOrgSalePrc(String orgSalePrc) {
        this.orgSalePrc = orgSalePrc;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSaleDispCd(String saleDispCd) {
        this.saleDispCd = saleDispCd;
    }

    public void setSalePrc(String salePrc) {
        this.salePrc = salePrc;
    }

    public void setSalePrc2(String salePrc2) {
        this.salePrc2 = salePrc2;
    }

    public void setSaleTpCd(String saleTpCd) {
        this.saleTpCd = saleTpCd;
    }

    public void setShopFlag(String shopFlag) {
        this.shopFlag = shopFlag;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public void setStoreCd(String storeCd) {
        this.storeCd = storeCd;
    }

    public void setStoreNm(String storeNm) {
        this.storeNm = storeNm;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setViewCd(String viewCd) {
        this.viewCd = viewCd;
    }

    public void setViewNm(String viewNm) {
        this.viewNm = viewNm;
    }

    public void setVouchCatgCd(String vouchCatgCd) {
        this.vouchCatgCd = vouchCatgCd;
    }

    public void setVouchCd(String vouchCd) {
        this.vouchCd = vouchCd;
    }

    public void setVouchDelRsrvDt(String vouchDelRsrvDt) {
        this.vouchDelRsrvDt = vouchDelRsrvDt;
    }

    public void setVouchSeq(String vouchSeq) {
        this.vouchSeq = vouchSeq;
    }
}
