/*
 * Holds an image resource id plus top and bottom labels, all assigned by its only constructor.
 */
package com.parking.carsystem.parkingchargesystem.module;

public class HomeTopMessageModel {
    public int image;
    public String topName;
    public String bottomName;

    public HomeTopMessageModel(int image, String topName, String bottomName) {
        this.image = image;
        this.topName = topName;
        this.bottomName = bottomName;
    }
}
