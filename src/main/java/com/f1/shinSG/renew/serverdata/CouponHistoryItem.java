/*
 * Holds one coupon history entry as text set through setters; the four carNo fields, useStoreNo
 * and useTime are read back, each defaulting to "", so an omitted value reads as empty.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One used or expired coupon of the coupon history.
 */
public class CouponHistoryItem implements Serializable {
    /**
     * carNoArea, carNoForm, carNoSerial and carNoUse are stored separately and nothing here joins
     * them, so a caller that concatenates them gets "" for any part the reply omitted.
     */
    private String carNoArea = "";
    private String carNoForm = "";
    private String carNoSerial = "";
    private String carNoUse = "";
    private String seq = "";
    /**
     * useMonth and useTime are independent text fields with no format check.
     */
    private String useMonth = "";
    private String useStoreNo = "";
    private String useTime = "";
    /**
     * useYn is a string flag, not a boolean, so any text, including "", may be stored.
     */
    private String useYn = "";
    private String userId = "";


    public void setCarNoArea(String carNoArea) {
        this.carNoArea = carNoArea;
    }

    public void setCarNoForm(String carNoForm) {
        this.carNoForm = carNoForm;
    }

    public void setCarNoSerial(String carNoSerial) {
        this.carNoSerial = carNoSerial;
    }

    public void setCarNoUse(String carNoUse) {
        this.carNoUse = carNoUse;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setUseMonth(String useMonth) {
        this.useMonth = useMonth;
    }

    public void setUseStoreNo(String useStoreNo) {
        this.useStoreNo = useStoreNo;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCarNoArea() {
        return carNoArea;
    }

    public String getCarNoForm() {
        return carNoForm;
    }

    public String getCarNoSerial() {
        return carNoSerial;
    }

    public String getCarNoUse() {
        return carNoUse;
    }

    public String getUseStoreNo() {
        return useStoreNo;
    }

    public String getUseTime() {
        return useTime;
    }
}
