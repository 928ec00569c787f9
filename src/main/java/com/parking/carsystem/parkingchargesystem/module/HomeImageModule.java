/*
 * Pairs a drawable resource id with a display name for one tile.
 */
package com.parking.carsystem.parkingchargesystem.module;

/**
 *
 * 首页图片列表
 *
 */
public class HomeImageModule {
    public int imageId;
    public String name;
}
