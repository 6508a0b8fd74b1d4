/*
 * Holds one store from the store list and can make itself the current store through select(). The
 * store code is the single key: getStoreCd, getStoreNo and getStoreId all return storeCd.
 * Replacement information is kept in changeStoreCd, exposed as getNewStoreCd, next to
 * changeStoreYn. The parking popup's title, text and flag, plus two link URLs, are stored as set.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One store of the store list.
 */
public class StoreInfo implements Serializable {
    private String changeStoreCd = "";
    private String parkingStorePopupTit = "";
    private String parkingStorePopupTxt = "";
    private String parkingStorePopupYn = "";
    private String storeCd = "";
    /**
     * storeCdLen2 and storeCdLen3 are set independently of storeCd; nothing here derives them from
     * it.
     */
    private String storeCdLen2 = "";
    private String storeCdLen3 = "";
    private String storeNm = "";
    private String timeUrl = "";
    private String url = "";
    private String useYn = "";
    private String changeStoreYn = "";


    public void setChangeStoreCd(String changeStoreCd) {
        this.changeStoreCd = changeStoreCd;
    }

    public void setParkingStorePopupTit(String parkingStorePopupTit) {
        this.parkingStorePopupTit = parkingStorePopupTit;
    }

    public void setParkingStorePopupTxt(String parkingStorePopupTxt) {
        this.parkingStorePopupTxt = parkingStorePopupTxt;
    }

    public void setParkingStorePopupYn(String parkingStorePopupYn) {
        this.parkingStorePopupYn = parkingStorePopupYn;
    }

    public void setStoreCd(String storeCd) {
        this.storeCd = storeCd;
    }

    public void setStoreCdLen2(String storeCdLen2) {
        this.storeCdLen2 = storeCdLen2;
    }

    public void setStoreCdLen3(String storeCdLen3) {
        this.storeCdLen3 = storeCdLen3;
    }

    public void setStoreNm(String storeNm) {
        this.storeNm = storeNm;
    }

    public void setTimeUrl(String timeUrl) {
        this.timeUrl = timeUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    /** The code a changed store now has (the server's changeStoreCd); "" for a dropped store. */
    public String getNewStoreCd() {
        return changeStoreCd;
    }

    public String getChangeStoreYn() {
        return changeStoreYn;
    }

    /**
     * Stays "" until setStoreCd runs, and the three id getters always agree because they read this
     * one field.
     */
    public String getStoreCd() {
        return storeCd;
    }

    /** The store's number on receipts: its store code. */
    public String getStoreNo() {
        return storeCd;
    }

    /** The store's id: the store list names a store by its code. */
    public String getStoreId() {
        return storeCd;
    }

    /** Makes this store the one chosen (StoreManager's current store). */
    public void select() {
        // Passes this object to setCurrentStore on the StoreManager instance; the store itself
        // keeps no mark of having been chosen.
        com.F1.ShinSG.data.StoreManager.getInstance().setCurrentStore(this);
    }

    public String getStoreName() {
        return storeNm;
    }
    /**
     * Same value as getStoreName; both read storeNm.
     */
    public String getStoreNm() {
        return storeNm;
    }

    // Address, type, phone and position are not in the store list reply; they stay empty.
    private String storeAddress = "";
    private String storeType = "";
    private String storeTel = "";
    private String latitude = "";
    private String longitude = "";

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreType() {
        return storeType;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
