/*
 * Holds one notification-box entry, which either comes from the server's list or is kept on the
 * device; fromServer tells the two apart. One object carries both a receipt's fields and a push's
 * fields. getTitle and getMessage pick between them by notiType, so an item reads as a receipt
 * when notiType is "00" and as a push otherwise. Several getters are aliases of one field; for
 * example, getPushId and getMsgId both return ssgCompaignCd. Strings default to "", localId to 0
 * and fromServer to false.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One entry of the notification box.
 */
public class NotiItem implements Serializable {
    /**
     * Defaults to false, so an item built without setFromServer counts as one kept on the device.
     */
    private boolean fromServer;
    /**
     * Compared with "00" in getTitle and getMessage; null or any other value selects the push
     * fields.
     */
    private String notiType = "";
    private String payloadContent = "";
    private String posNo = "";
    private String recvDatetime = "";
    private String saleDate = "";
    private String ssgCompaignCd = "";
    private String storeNo = "";
    private String titlePush = "";
    private String titleReceipt = "";
    private String tranNoPush = "";
    private String tranNoReceipt = "";
    private String txtPush = "";
    private String txtReceipt = "";
    // Items kept on the device (BundleLogger): row id and push message key. Neither source sends a
    // sent/new mark, so those read as "".
    private long localId;
    private String pushMsgKey = "";
    private String send = "";
    private String isNew = "";


    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public void setNotiType(String notiType) {
        this.notiType = notiType;
    }

    public void setPayloadContent(String payloadContent) {
        this.payloadContent = payloadContent;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public void setRecvDatetime(String recvDatetime) {
        this.recvDatetime = recvDatetime;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public void setSsgCompaignCd(String ssgCompaignCd) {
        this.ssgCompaignCd = ssgCompaignCd;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setTitlePush(String titlePush) {
        this.titlePush = titlePush;
    }

    public void setTitleReceipt(String titleReceipt) {
        this.titleReceipt = titleReceipt;
    }

    public void setTranNoPush(String tranNoPush) {
        this.tranNoPush = tranNoPush;
    }

    public void setTranNoReceipt(String tranNoReceipt) {
        this.tranNoReceipt = tranNoReceipt;
    }

    public void setTxtPush(String txtPush) {
        this.txtPush = txtPush;
    }

    public void setTxtReceipt(String txtReceipt) {
        this.txtReceipt = txtReceipt;
    }
    /**
     * Stays 0 until set, so a server item keeps 0 unless a row id is assigned.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setPushMsgKey(String pushMsgKey) {
        this.pushMsgKey = pushMsgKey;
    }

    public String getPushMsgKey() {
        return pushMsgKey;
    }

    /** True for an item of the server's list (SS368), false for one kept on the device. */
    public boolean isServerItem() {
        return fromServer;
    }

    /** "00" receipt, "20" event push, "VIP", ... (notiType). */
    public String getPushType() {
        return notiType;
    }

    /**
     * Returned as the string received; it is not parsed into a date here.
     */
    public String getRecvDatetime() {
        return recvDatetime;
    }

    /** The item's title and text: a receipt's (notiType "00"), else the push's. */
    public String getTitle() {
        // Calling "00".equals(notiType) rather than notiType.equals means a null notiType picks
        // the push title instead of throwing. Example: notiType "20" returns titlePush, and "00"
        // returns titleReceipt.
        return "00".equals(notiType) ? titleReceipt : titlePush;
    }

    /**
     * Uses the same test as getTitle, so an item's title and text always come from the same
     * source.
     */
    public String getMessage() {
        return "00".equals(notiType) ? txtReceipt : txtPush;
    }

    /** Push title and text. */
    public String getPushTitle() {
        return titlePush;
    }

    public String getPushMessage() {
        return txtPush;
    }

    /** The push's JSON content (payloadContent). */
    public String getJsonData() {
        return payloadContent;
    }

    /** Push id / event message id (ssgCompaignCd) and its sequence (tranNoPush). */
    public String getPushId() {
        return ssgCompaignCd;
    }

    /**
     * Same value as getPushId; both names read ssgCompaignCd.
     */
    public String getMsgId() {
        return ssgCompaignCd;
    }

    public String getPushSeq() {
        return tranNoPush;
    }

    /**
     * Same value as getPushSeq; both read tranNoPush.
     */
    public String getMsgSeq() {
        return tranNoPush;
    }

    /** Store (storeNo) and send date (saleDate) of a push. */
    public String getStoreCd() {
        return storeNo;
    }

    /**
     * Returns saleDate unchanged; no date parsing happens here.
     */
    public String getSendDt() {
        return saleDate;
    }

    public String getSend() {
        return send;
    }

    public String getIsNew() {
        return isNew;
    }
}
