/*
 * Pairs a car name with a boolean itemType and an int type, all public and mutable.
 */
package com.parking.carsystem.parkingchargesystem.module;

public class ParkingCarMessageModule {
    public String carName;
    public boolean itemType;
    public int type;

    public ParkingCarMessageModule(String carName, boolean itemType, int type) {
        this.carName = carName;
        this.itemType = itemType;
        this.type = type;
    }

    /**
     * type keeps its default of 0 with this constructor.
     */
    public ParkingCarMessageModule(String carName, boolean itemType) {
        this.carName = carName;
        this.itemType = itemType;
    }
}
