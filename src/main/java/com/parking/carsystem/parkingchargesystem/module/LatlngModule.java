/*
 * Carries a status code, a message and a list of named places, each with an address, an id and
 * lon/lat doubles.
 */
package com.parking.carsystem.parkingchargesystem.module;

import java.util.ArrayList;

public class LatlngModule {

    public int code;
    public String msg;
    public ArrayList<DataBean> data;

    public static class DataBean {

        public String name;
        public String address;
        public double lon;
        public double lat;
        public int id;
    }
}
