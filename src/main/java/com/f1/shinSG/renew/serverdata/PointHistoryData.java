/*
 * Holds one point-history row as four strings: when it happened, how many points, the kind of
 * entry and the store. Nothing is parsed, so point stays text and must be converted before any
 * arithmetic. All fields start as "".
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One entry of the point history.
 */
public class PointHistoryData implements Serializable {
    private String occurDate = "";
    private String point = "";
    private String pointType = "";
    private String store = "";


    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getOccurDate() {
        return occurDate;
    }

    /**
     * The amount is text; Integer.parseInt on the unset default "" throws NumberFormatException.
     */
    public String getPoint() {
        return point;
    }

    public String getPointType() {
        return pointType;
    }

    public String getStore() {
        return store;
    }
}
