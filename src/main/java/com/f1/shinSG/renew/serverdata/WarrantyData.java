/*
 * Holds one registered warranty. It records the sale's store number, POS number, sale date and
 * transaction number, and the payment split into card, cash and gift card with a total. It also
 * holds up to six image names with a shared path, a group kind, a send date and time, and the
 * receipt text. All values stay strings as set, and nothing here sums or checks them; in
 * particular, totalAmt is never compared with the parts. Every field starts as "".
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One registered product warranty.
 */
public class WarrantyData implements Serializable {
    private String cardAmt = "";
    private String cashAmt = "";
    private String createDt = "";
    private String firstItem = "";
    private String giftcardAmt = "";
    private String groupKind = "";
    /**
     * There are six fixed slots rather than a list, so an empty slot reads "" rather than null.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";
    private String img4 = "";
    private String img5 = "";
    private String img6 = "";
    /**
     * The path is kept apart from the image names; nothing in the class joins them.
     */
    private String imgPath = "";
    private String posNo = "";
    private String saleDate = "";
    /**
     * sendDate and sendTime are separate strings; no combined timestamp is built here.
     */
    private String sendDate = "";
    private String sendTime = "";
    private String storeNo = "";
    /**
     * The total is text. Checking it against cardAmt, cashAmt and giftcardAmt means converting
     * each one, and the default "" will not parse as a number.
     */
    private String totalAmt = "";
    private String tranNo = "";
    private String transFulltext = "";


    public void setCardAmt(String cardAmt) {
        this.cardAmt = cardAmt;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public void setFirstItem(String firstItem) {
        this.firstItem = firstItem;
    }

    public void setGiftcardAmt(String giftcardAmt) {
        this.giftcardAmt = giftcardAmt;
    }

    public void setGroupKind(String groupKind) {
        this.groupKind = groupKind;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }

    public void setImg6(String img6) {
        this.img6 = img6;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTranNo(String tranNo) {
        this.tranNo = tranNo;
    }

    public void setTransFulltext(String transFulltext) {
        this.transFulltext = transFulltext;
    }

    public String getGroupKind() {
        return groupKind;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg5() {
        return img5;
    }

    public String getImg6() {
        return img6;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPosNo() {
        return posNo;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getTranNo() {
        // Returns the transaction number as set, or "" when it was never given.
        return tranNo;
    }

    /** Name of the first item bought: the warranty's title. */
    public String getFirstItem() {
        return firstItem;
    }

    /** When the warranty was registered. */
    public String getCreateDt() {
        return createDt;
    }

    /** The receipt's full text; "" when no receipt is joined. */
    public String getTransFulltext() {
        return transFulltext;
    }
}
