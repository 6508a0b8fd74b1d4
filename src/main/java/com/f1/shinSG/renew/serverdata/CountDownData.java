/*
 * Holds one content item as the server sends it and gives screens a second, readable set of
 * getters over the same raw fields. Several getters are aliases that return one field under
 * different names, and two setters write the same flag, so each value has a single raw field
 * behind it. All fields are Strings that start as "", so anything the reply omits reads as empty
 * rather than null; prices, dates and flags stay unparsed text.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * A count-down banner: its texts and the time it ends.
 */
public class CountDownData implements Serializable {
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
    private String clipLink = "";
    private String content1 = "";
    private String contentDtlCd = "";
    private String detailNm = "";
    private String downYn = "";
    private String endDt = "";
    private String evtCls2 = "";
    private String expDt = "";
    private String fitFollowBrandYN = "";
    private String floorCd = "";
    private String floorNm = "";
    private String goodsId = "";
    private String id = "";
    private String imgUrl = "";
    private String imgUrl2 = "";
    private String itemLnkd = "";
    private String limitQty = "";
    private String link = "";
    private String mainCd = "";
    private String mdCd = "";
    private String mdNm = "";
    private String orgSalePrc = "";
    private String saleDispCd = "";
    private String salePrc = "";
    private String salePrc2 = "";
    private String saleTpCd = "";
    private String shopFlag = "";
    private String sortNo = "";
    private String startDt = "";
    private String storeCd = "";
    private String storeNm = "";
    private String title1 = "";
    private String type = "";
    private String viewCd = "";
    private String viewNm = "";
    private String vouchCatgCd = "";
    private String vouchCd = "";
    private String vouchDelRsrvDt = "";
    private String vouchPvPoint = "";
    private String vouchSeq = "";


    /** The content's id (also its content id and code in the clip requests). */
    public String getId() {
        return id;
    }

    public String getContentId() {
        // Reads the same field as getId and getContentCd, so the three can never differ, and setId
        // changes all of them at once.
        return id;
    }

    public String getContentCd() {
        return id;
    }

    /** The category code: "02" shopping news, "03" coupon, "04" event, "11" theme. */
    public String getCategory() {
        return mainCd;
    }

    /** The second-level class of the category (evtCls2). */
    public String getSubCategory() {
        return evtCls2;
    }

    public String getContentDtlCd() {
        return contentDtlCd;
    }

    public String getTitle() {
        return title1;
    }

    public String getSubTitle() {
        // getSubTitle and getDetailContent both return content1, so one text serves as both the
        // subtitle and the detail body.
        return content1;
    }

    public String getDetailTitle() {
        // detailNm is the only source of the detail title; it is kept separate from title1, which
        // getTitle returns.
        return detailNm;
    }

    public String getThumbUrl() {
        return imgUrl;
    }

    public String getBadge() {
        // getBadge returns badge1 only; badge2 and badgeImageUrl are separate fields.
        return badge1;
    }

    public String getDiscountPrice() {
        // getDiscountPrice and getSalePrice both return salePrc; the price before discount is
        // orgSalePrc, returned by getOriginalPrice.
        return salePrc;
    }

    public String getExpDate() {
        // getExpDate reads expDt, not endDt; the two are separate fields, each set by its own
        // setter.
        return expDt;
    }

    public String getLink() {
        return link;
    }

    public String getClipLink() {
        return clipLink;
    }

    public String getStoreCd() {
        return storeCd;
    }

    public String getStoreName() {
        return storeNm;
    }

    public String getCouponCode() {
        // getCouponCode and getCouponId both return vouchCd, while getCouponType returns
        // vouchCatgCd.
        return vouchCd;
    }

    public String getBrandCd() {
        return brandCd;
    }

    public String getBrandNm() {
        // getBrandNm and getBrandName both return brandNm.
        return brandNm;
    }

    public String getMdCd() {
        return mdCd;
    }

    public String getMdNm() {
        return mdNm;
    }

    /** Whether the member follows the content's brand ("Y" / "N"). */
    public String getFitFollowYn() {
        return fitFollowBrandYN;
    }


    public void setFitFollowYn(String fitFollowYn) {
        // Writes the same field as setFitFollowBrandYN, so whichever of the two runs last decides
        // what getFitFollowYn returns; for example, setFitFollowBrandYN("Y") followed by
        // setFitFollowYn("N") reads back "N".
        this.fitFollowBrandYN = fitFollowYn;
    }

    /** Names of the stores a content is limited to, and the server's clip mark; no parser sets them, so they stay "". */
    private String partialStoreNm = "";
    private String clipInfo = "";

    public String getBrandName() {
        return brandNm;
    }

    public String getViewName() {
        return viewNm;
    }

    public String getFloorName() {
        // getFloorName returns floorNm, while the code comes separately from getFloorCd, and
        // nothing keeps the two in step.
        return floorNm;
    }

    public String getFloorCd() {
        return floorCd;
    }

    public String getPriceType() {
        // saleTpCd and the price getters below return unparsed text, so a caller formatting prices
        // must parse them and handle "".
        return saleTpCd;
    }

    public String getOriginalPrice() {
        return orgSalePrc;
    }

    public String getSalePrice() {
        return salePrc;
    }

    public String getSecondPrice() {
        // salePrc2 is a third price field, kept apart from salePrc and orgSalePrc.
        return salePrc2;
    }

    public String getDiscountValue() {
        // aplyVal and saleDispCd are separate raw fields; nothing here combines or interprets
        // them.
        return aplyVal;
    }

    public String getDiscountType() {
        return saleDispCd;
    }

    public String getLimitQty() {
        // limitQty is text; a caller needing a count must parse it and handle "" and non-digits.
        return limitQty;
    }

    public String getDetailContent() {
        return content1;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public String getGoodsType() {
        // getGoodsType returns the type field, which is unrelated to mainCd, the field behind
        // getCategory and getCateType.
        return type;
    }

    public String getDownloadYn() {
        // downYn is a Y/N style string, not a boolean; "" is returned when the reply omitted it.
        return downYn;
    }

    public String getCateType() {
        // getCateType is an alias of getCategory; both read mainCd.
        return mainCd;
    }

    public String getCouponId() {
        return vouchCd;
    }

    public String getCouponType() {
        return vouchCatgCd;
    }

    public String getPartialStoreName() {
        return partialStoreNm;
    }

    public String getClipInfo() {
        return clipInfo;
    }

    public void setAplyVal(String aplyVal) {
        // Each setter replaces its field outright; calling one twice keeps only the last value.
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

    public void setClipLink(String clipLink) {
        this.clipLink = clipLink;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public void setContentDtlCd(String contentDtlCd) {
        this.contentDtlCd = contentDtlCd;
    }

    public void setDetailNm(String detailNm) {
        this.detailNm = detailNm;
    }

    public void setDownYn(String downYn) {
        this.downYn = downYn;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setEvtCls2(String evtCls2) {
        this.evtCls2 = evtCls2;
    }

    public void setExpDt(String expDt) {
        this.expDt = expDt;
    }

    public void setFitFollowBrandYN(String fitFollowBrandYN) {
        // Same field as setFitFollowYn, so the later of the two calls wins.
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
        // setId updates what getId, getContentId and getContentCd all return.
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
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
        // setMainCd changes what both getCategory and getCateType return.
        this.mainCd = mainCd;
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

    public void setType(String type) {
        this.type = type;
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

    public void setVouchPvPoint(String vouchPvPoint) {
        this.vouchPvPoint = vouchPvPoint;
    }

    public void setVouchSeq(String vouchSeq) {
        this.vouchSeq = vouchSeq;
    }
}
