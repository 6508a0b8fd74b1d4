package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One entry of the notification box.
 */
public class NotiItem implements Serializable {
    private boolean fromServer;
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
}
