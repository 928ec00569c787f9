/*
 * Holds a status code, a message and one top-up record for a user, with a double fee and an
 * outTradeNo.
 */
package com.parking.carsystem.parkingchargesystem.module;

public class RechargeModel {

    public String msg;
    public DataBean data;
    public int code;

    public static class DataBean {

        public Object createBy;
        public Object createTime;
        public Object updateBy;
        public Object updateTime;
        public Object dataScope;
        public Object searchValue;
        public String recordId;
        public String userId;
        /**
         * type is an Object here, so any value fits it, null included.
         */
        public Object type;
        public Object ext;
        public double fee;
        public String outTradeNo;
        public Object remark;
    }
}
