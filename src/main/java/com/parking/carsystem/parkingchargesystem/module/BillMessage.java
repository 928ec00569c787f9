/*
 * Plain holder for a status code, message, string data, total count and an untyped detail object.
 */
package com.parking.carsystem.parkingchargesystem.module;

public class BillMessage {

    public int code;
    public String msg;
    public String data;
    public int totalCount;
    public Object dataDetail;
}
