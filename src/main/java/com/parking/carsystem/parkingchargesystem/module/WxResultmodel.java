/*
 * Holds a status code, a message and a data part carrying appid and prepayid strings.
 */
package com.parking.carsystem.parkingchargesystem.module;

public class WxResultmodel {

    public String msg;
    public DataBean data;
    public int code;

    public static class DataBean {

        public String appid;
        public String prepayid;
    }
}
