/*
 * Immutable pair kept as text; nothing is parsed here, so turning the minutes into readable time,
 * as ParkingPrefs.formatTime does, is left to the reader.
 */
package com.F1.ShinSG.parking;

import java.io.Serializable;

/** A free-parking step of a car park: the purchase it needs and the free time it gives (minutes). */
public class ParkingPayFreeData implements Serializable {

    private final String freeBase;
    private final String freeTime;

    public ParkingPayFreeData(String freeBase, String freeTime) {
        this.freeBase = freeBase;
        this.freeTime = freeTime;
    }

    public String getFreeBase() {
        return freeBase;
    }

    public String getFreeTime() {
        return freeTime;
    }
}
