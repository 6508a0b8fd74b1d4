/*
 * The constructor sets all five strings and only getters follow, so the fee table never changes
 * after it is built, and each field holds exactly what the caller passed, null included.
 */
package com.F1.ShinSG.parking;

import java.io.Serializable;

/** A car park's fee table: the first period and its fee, each later period and its fee, the day's maximum. */
public class ParkingPayTableData implements Serializable {

    /**
     * Times default to "" and amounts to "0", but these defaults never last, since the only
     * constructor assigns every field.
     */
    private String firstPayTime = "";
    private String firstPayAmt = "0";
    private String secondPayTime = "";
    private String secondPayAmt = "0";
    private String dayMaxPayAmt = "0";

    public ParkingPayTableData(String firstPayTime, String firstPayAmt, String secondPayTime, String secondPayAmt,
                               String dayMaxPayAmt) {
        this.firstPayTime = firstPayTime;
        this.firstPayAmt = firstPayAmt;
        this.secondPayTime = secondPayTime;
        this.secondPayAmt = secondPayAmt;
        this.dayMaxPayAmt = dayMaxPayAmt;
    }

    public String getFirstPayTime() {
        return firstPayTime;
    }

    public String getFirstPayAmt() {
        return firstPayAmt;
    }

    public String getSecondPayTime() {
        return secondPayTime;
    }

    public String getSecondPayAmt() {
        return secondPayAmt;
    }

    public String getDayMaxPayAmt() {
        return dayMaxPayAmt;
    }
}
