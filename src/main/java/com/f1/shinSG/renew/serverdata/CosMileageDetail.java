/*
 * Holds one cosmetics mileage entry as raw server text: add and use dates, store and total, each
 * starting as "".
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One entry of the cosmetics mileage history.
 */
public class CosMileageDetail implements Serializable {
    /**
     * faddDate and fuseDate are independent text fields; either one stays "" if it was never set.
     */
    private String faddDate = "";
    private String fuseDate = "";
    private String storeName = "";
    private String storeNo = "";
    /**
     * totalMileage is text, and Integer.parseInt("") throws NumberFormatException, so a caller
     * summing entries has to handle the empty default.
     */
    private String totalMileage = "";


    public void setFaddDate(String faddDate) {
        this.faddDate = faddDate;
    }

    public void setFuseDate(String fuseDate) {
        this.fuseDate = fuseDate;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getFaddDate() {
        return faddDate;
    }

    public String getFuseDate() {
        return fuseDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTotalMileage() {
        return totalMileage;
    }
}
