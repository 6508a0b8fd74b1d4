/*
 * Holds one registered car as five strings that start empty, so a fresh or cleared object reads as
 * no car. The list adapters and ParkingPrefs.joinCarNumbers read the four plate parts in order 1
 * to 4 and join them with no separator.
 */
package com.F1.ShinSG.parking;

import java.io.Serializable;

/**
 * One car the member registered for parking: its sequence on the server and the four parts of
 * its plate (area, digits, Hangul letter, last four digits).
 */
public class ParkingCarData implements Serializable {

    /**
     * Every part defaults to "" rather than null, so joining the four parts never puts the text
     * "null" in place of an unset part.
     */
    private String carNoSeq = "";
    private String carNo1 = "";
    private String carNo2 = "";
    private String carNo3 = "";
    private String carNo4 = "";

    public String getCarNoSeq() {
        return carNoSeq;
    }

    public void setCarNoSeq(String carNoSeq) {
        this.carNoSeq = carNoSeq;
    }

    public String getCarNo1() {
        return carNo1;
    }

    public void setCarNo1(String carNo1) {
        this.carNo1 = carNo1;
    }

    public String getCarNo2() {
        return carNo2;
    }

    public void setCarNo2(String carNo2) {
        this.carNo2 = carNo2;
    }

    public String getCarNo3() {
        return carNo3;
    }

    public void setCarNo3(String carNo3) {
        this.carNo3 = carNo3;
    }

    public String getCarNo4() {
        return carNo4;
    }

    public void setCarNo4(String carNo4) {
        this.carNo4 = carNo4;
    }

    /** Empties every part, as for a car not yet registered. */
    public void clear() {
        carNoSeq = "";
        carNo1 = "";
        carNo2 = "";
        carNo3 = "";
        carNo4 = "";
    }
}
