package com.F1.ShinSG.parking;

import java.io.Serializable;

/**
 * One car the member registered for parking.
 */
public class ParkingCarData implements Serializable {
    private String carNoSeq = "";
    private String carNo1 = "";
    private String carNo2 = "";
    private String carNo3 = "";
    private String carNo4 = "";

    public void setCarNoSeq(String carNoSeq) {
        this.carNoSeq = carNoSeq;
    }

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
}
