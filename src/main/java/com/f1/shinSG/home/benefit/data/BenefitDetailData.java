/*
 * Plain Serializable holder for one coupon-style benefit, filled through setters and read through
 * getters. Several setter names feed one field, and several getter names read one field. Every
 * string starts as "", so a getter returns "" for anything never set, or null only if a setter was
 * passed null. The affiliate fields at the end have no setters in this class.
 */
package com.F1.ShinSG.home.benefit.data;

import java.io.Serializable;

/**
 * Details of one benefit (coupon) of the member.
 */
public class BenefitDetailData implements Serializable {
    /**
     * All string fields default to "" so views can show them without a null check.
     */
    private String ableMonth = "";
    private String branName = "";
    private String campKindCd = "";
    private String category = "";
    private String categoryName = "";
    private String confirm = "";
    private String couponFlag = "";
    private String couponImage = "";
    private String couponInfo = "";
    private String couponName = "";
    private String couponNo = "";
    private String couponThumbnail = "";
    private String couponType = "";
    private String couponTypeName = "";
    private String cpIssPathCd = "";
    private String cpKindCd = "";
    private String cpStatCd = "";
    private String cpnNm1 = "";
    private String cpnNm2 = "";
    private String dcntGbCd = "";
    private String endDate = "";
    private String enuriExInfo = "";
    private String enuriVal = "";
    private String evtNm = "";
    private String evtNo = "";
    private String floor = "";
    private String freeTime = "";
    private String groupKind = "";
    private String issNo = "";
    private String issYmd = "";
    private String mdCd = "";
    private String mdName = "";
    private String nowYmd = "";
    /**
     * parking and spCoupon are primitives and start false.
     */
    private boolean parking;
    private String payName = "";
    private String posNo = "";
    private String price = "";
    private String salePrice = "";
    private String saleRate = "";
    private String saleYmd = "";
    private String sctCard = "";
    private String seq = "";
    private boolean spCoupon;
    private String sscCard = "";
    private String ssgmallUrl = "";
    private String sssCard = "";
    private String startDate = "";
    private String status = "";
    private String storeName = "";
    private String storeNo = "";
    private String strCd = "";
    private String strName = "";
    private String tail = "";
    private String trNo = "";
    private String useExpInfo = "";
    private String useMaxEnuriAmt = "";
    private String useMinBuyAmt = "";
    private String useMonth = "";
    private String useShopName = "";
    private String useYmdTextInfo = "";
    private String useYn = "";
    private String ym = "";


    public void setAbleMonth(String ableMonth) {
        this.ableMonth = ableMonth;
    }

    public void setBranName(String branName) {
        this.branName = branName;
    }

    public void setCampKindCd(String campKindCd) {
        this.campKindCd = campKindCd;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * setCategoryName and setCategoryNm both write categoryName; if both are called, the later
     * call wins.
     */
    public void setCategoryNm(String categoryNm) {
        this.categoryName = categoryNm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setCouponFlag(String couponFlag) {
        this.couponFlag = couponFlag;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * setCouponName and setCouponNm share couponName, and every name getter returns whichever was
     * set last. Calling setCouponName("A") and then setCouponNm("B") makes getTitle return "B".
     */
    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * Second setter for couponName, which getCouponName, getBenefitName and getTitle all return.
     */
    public void setCouponNm(String couponNm) {
        this.couponName = couponNm;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponThumbnail(String couponThumbnail) {
        this.couponThumbnail = couponThumbnail;
    }

    /**
     * couponType is the field getBenefitType returns. setCpKindCd writes cpKindCd, which is a
     * separate field.
     */
    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    /**
     * Writes the same field as setCouponTypeName; the later call wins.
     */
    public void setCouponTypeNm(String couponTypeNm) {
        this.couponTypeName = couponTypeNm;
    }

    public void setCpIssPathCd(String cpIssPathCd) {
        this.cpIssPathCd = cpIssPathCd;
    }

    public void setCpKindCd(String cpKindCd) {
        this.cpKindCd = cpKindCd;
    }

    public void setCpStatCd(String cpStatCd) {
        this.cpStatCd = cpStatCd;
    }

    public void setCpnNm1(String cpnNm1) {
        this.cpnNm1 = cpnNm1;
    }

    public void setCpnNm2(String cpnNm2) {
        this.cpnNm2 = cpnNm2;
    }

    /**
     * dcntGbCd is read back through getDiscountType.
     */
    public void setDcntGbCd(String dcntGbCd) {
        this.dcntGbCd = dcntGbCd;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEnuriExInfo(String enuriExInfo) {
        this.enuriExInfo = enuriExInfo;
    }

    /**
     * enuriVal is read by both getBenefitAmount and getDiscountValue.
     */
    public void setEnuriVal(String enuriVal) {
        this.enuriVal = enuriVal;
    }

    public void setEvtNm(String evtNm) {
        this.evtNm = evtNm;
    }

    public void setEvtNo(String evtNo) {
        this.evtNo = evtNo;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public void setGroupKind(String groupKind) {
        this.groupKind = groupKind;
    }

    public void setIssNo(String issNo) {
        this.issNo = issNo;
    }

    public void setIssYmd(String issYmd) {
        this.issYmd = issYmd;
    }

    public void setMdCd(String mdCd) {
        this.mdCd = mdCd;
    }

    public void setMdName(String mdName) {
        this.mdName = mdName;
    }

    public void setNowYmd(String nowYmd) {
        this.nowYmd = nowYmd;
    }

    public void setParking(boolean parking) {
        this.parking = parking;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    /**
     * Writes payName, as setPayName does; getPayMethod returns it.
     */
    public void setPayNm(String payNm) {
        this.payName = payNm;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSaleRate(String saleRate) {
        this.saleRate = saleRate;
    }

    public void setSaleYmd(String saleYmd) {
        this.saleYmd = saleYmd;
    }

    public void setSctCard(String sctCard) {
        this.sctCard = sctCard;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSpCoupon(boolean spCoupon) {
        this.spCoupon = spCoupon;
    }

    public void setSscCard(String sscCard) {
        this.sscCard = sscCard;
    }

    public void setSsgmallUrl(String ssgmallUrl) {
        this.ssgmallUrl = ssgmallUrl;
    }

    public void setSssCard(String sssCard) {
        this.sssCard = sssCard;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Writes storeName, as setStoreName does. getStoreNames returns useShopName, not this field.
     */
    public void setStoreNm(String storeNm) {
        this.storeName = storeNm;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setStrCd(String strCd) {
        this.strCd = strCd;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    /**
     * strName and storeName are separate fields, and each has two setter names.
     */
    public void setStrNm(String strNm) {
        this.strName = strNm;
    }

    public void setTail(String tail) {
        this.tail = tail;
    }

    public void setTrNo(String trNo) {
        this.trNo = trNo;
    }

    public void setUseExpInfo(String useExpInfo) {
        this.useExpInfo = useExpInfo;
    }

    /**
     * useMaxEnuriAmt backs getMaxDiscountAmount. Amounts stay text, so any arithmetic must parse
     * them.
     */
    public void setUseMaxEnuriAmt(String useMaxEnuriAmt) {
        this.useMaxEnuriAmt = useMaxEnuriAmt;
    }

    public void setUseMinBuyAmt(String useMinBuyAmt) {
        this.useMinBuyAmt = useMinBuyAmt;
    }

    /**
     * Differs from setUseMinBuyAmt only in the case of "amt"; both write useMinBuyAmt, which
     * getMinUseAmount returns.
     */
    public void setUseMinBuyamt(String useMinBuyamt) {
        this.useMinBuyAmt = useMinBuyamt;
    }

    public void setUseMonth(String useMonth) {
        this.useMonth = useMonth;
    }

    public void setUseShopName(String useShopName) {
        this.useShopName = useShopName;
    }

    /**
     * Writes useShopName, as setUseShopName does; getStoreNames returns it.
     */
    public void setUseShopNm(String useShopNm) {
        this.useShopName = useShopNm;
    }

    public void setUseYmdTextInfo(String useYmdTextInfo) {
        this.useYmdTextInfo = useYmdTextInfo;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    public void setYm(String ym) {
        this.ym = ym;
    }

    /** The brand that gives the benefit (branName). */
    public String getCompanyName() {
        return branName;
    }

    /** The benefit's name (couponName). */
    public String getBenefitName() {
        return couponName;
    }

    /**
     * Dates are returned as stored text; nothing here parses them or checks their format or order.
     */
    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getCouponFlag() {
        return couponFlag;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public String getSeq() {
        return seq;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getUseMonth() {
        return useMonth;
    }

    /**
     * These booleans return primitives, so a flag that was never sent reads the same as false.
     */
    public boolean isParking() {
        return parking;
    }

    public boolean isSpCoupon() {
        return spCoupon;
    }

    // The benefit detail screen reads the fields below under its own names.

    /** Kind of the benefit (cpKindCd, kept as couponType). */
    public String getBenefitType() {
        return couponType;
    }

    /**
     * Third getter for couponName; it returns the same value as getCouponName and getBenefitName.
     */
    public String getTitle() {
        return couponName;
    }

    /** The discount (enuriVal): a rate when getDiscountType() is "01", else an amount. */
    public String getBenefitAmount() {
        return enuriVal;
    }

    /**
     * Same value as getBenefitAmount.
     */
    public String getDiscountValue() {
        return enuriVal;
    }

    /**
     * Returns the raw code string from setDcntGbCd; this class gives its values no meaning.
     */
    public String getDiscountType() {
        return dcntGbCd;
    }

    public String getMinUseAmount() {
        return useMinBuyAmt;
    }

    public String getMaxDiscountAmount() {
        return useMaxEnuriAmt;
    }

    public String getTargetDescription() {
        return couponInfo;
    }

    /**
     * Same value as getTargetDescription: both return couponInfo.
     */
    public String getBenefitTarget() {
        return couponInfo;
    }

    public String getUsageInfo() {
        return useExpInfo;
    }

    public String getUseDayText() {
        return useYmdTextInfo;
    }

    /**
     * Returns useShopName. The storeName and strName fields have no getter in this class.
     */
    public String getStoreNames() {
        return useShopName;
    }

    public String getPayMethod() {
        return payName;
    }

    public String getNote() {
        return tail;
    }

    /**
     * Same value as getNote: both return tail.
     */
    public String getRemarks() {
        return tail;
    }

    // Affiliate-earn benefits: no reply the app parses sends these, so they stay empty.
    private boolean affiliateEarn;
    /**
     * The declared defaults are the only values this class gives these fields, so the getters
     * below return "" and isAffiliateEarn returns false unless the fields are set from outside the
     * class.
     */
    private String affiliateName = "";
    private String affiliateSubTitle = "";
    private String earnCondition = "";
    private String useCondition = "";
    private String storeType = "";
    private String validPeriod = "";

    public boolean isAffiliateEarn() {
        return affiliateEarn;
    }

    public String getAffiliateName() {
        return affiliateName;
    }

    public String getAffiliateSubTitle() {
        return affiliateSubTitle;
    }

    public String getEarnCondition() {
        return earnCondition;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public String getStoreType() {
        return storeType;
    }

    public String getValidPeriod() {
        return validPeriod;
    }
}
