/*
 * Serializable holder for the fee result of one car. It is filled through setters and read through
 * getters with different names, for example setEnterTime feeds getEntryTime and setDisplayType
 * feeds getCalcStatus. Every string starts empty, so a getter returns "" until its setter runs, or
 * null if a setter was given null.
 */
package com.F1.ShinSG.parking;

import java.io.Serializable;

/**
 * A car's parking time and fee as the server works it out.
 */
public class ParkingCalcCarData implements Serializable {
    /**
     * The four parts of the car number, returned in order by getCarNoFirst through getCarNoFourth.
     * The class never joins them.
     */
    private String carNo1 = "";
    private String carNo2 = "";
    private String carNo3 = "";
    private String carNo4 = "";
    private String displayType = "";
    private String enterTime = "";
    private String freeTime = "";
    private String parkingPosition = "";
    /**
     * payAmt, freeTime and payTime are kept as text, so any sum or comparison must parse them
     * first.
     */
    private String payAmt = "";
    private String payTime = "";
    private String stayTime = "";


    public void setCarNo1(String carNo1) {
        this.carNo1 = carNo1;
    }

    public void setCarNo2(String carNo2) {
        this.carNo2 = carNo2;
    }

    public void setCarNo3(String carNo3) {
        this.carNo3 = carNo3;
    }

    public void setCarNo4(String carNo4) {
        this.carNo4 = carNo4;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public void setParkingPosition(String parkingPosition) {
        this.parkingPosition = parkingPosition;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }

    // The fee screen reads the reply's fields under these names.

    public String getCarNoFirst() {
        return carNo1;
    }

    public String getCarNoSecond() {
        return carNo2;
    }

    public String getCarNoThird() {
        return carNo3;
    }

    public String getCarNoFourth() {
        return carNo4;
    }

    public String getEntryTime() {
        return enterTime;
    }

    public String getParkingPosition() {
        return parkingPosition;
    }

    /** The fee to pay (payAmt). */
    public String getAmount() {
        return payAmt;
    }

    /** State of the fee calculation (displayType): "1" calculated, "2" car not found, "3" paid, "4" season ticket. */
    public String getCalcStatus() {
        return displayType;
    }

    /** Free minutes (freeTime). */
    public String getFreeMinutes() {
        return freeTime;
    }

    /** Minutes to pay for (payTime). */
    public String getPayMinutes() {
        return payTime;
    }

    /** The coupon used for the car (set by the fee screen for the result popup). */
    private String couponName = "";

    /**
     * couponName is not among the fields the other setters fill; it stays "" until setCouponName
     * is called.
     */
    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
