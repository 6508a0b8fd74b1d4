package com.F1.ShinSG.parking;

import java.io.Serializable;

/**
 * One car the member registered for parking.
 */
public class ParkingCarData implements Serializable {
}
