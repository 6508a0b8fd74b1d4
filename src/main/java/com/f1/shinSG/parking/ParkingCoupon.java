/*
 * Immutable value built once from the coupon list's nine fields; only name, period, flag and
 * sequence have getters, which the coupon pick list uses for the radio label and the "start ~ end"
 * period line.
 */
package com.F1.ShinSG.parking;

import java.io.Serializable;

/** One free parking coupon of the member, as the coupon list sends it. */
public class ParkingCoupon implements Serializable {

    /**
     * All fields are final and set only by the constructor; couponNo, freeTime, storeNo and
     * storeName are kept but no getter exposes them.
     */
    private final String couponNo;
    private final String couponName;
    private final String freeTime;
    private final String startDate;
    private final String endDate;
    private final String storeNo;
    private final String storeName;
    private final String couponFlag;
    private final String seq;

    public ParkingCoupon(String couponNo, String couponName, String freeTime, String startDate, String endDate,
                         String storeNo, String storeName, String couponFlag, String seq) {
        this.couponNo = couponNo;
        this.couponName = couponName;
        this.freeTime = freeTime;
        this.startDate = startDate;
        this.endDate = endDate;
        this.storeNo = storeNo;
        this.storeName = storeName;
        this.couponFlag = couponFlag;
        this.seq = seq;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCouponFlag() {
        return couponFlag;
    }

    public String getSeq() {
        return seq;
    }
}
