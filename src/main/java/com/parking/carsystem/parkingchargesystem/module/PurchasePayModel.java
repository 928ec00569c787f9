/*
 * Holds a status code, a message and one purchase record tying a user and parking lot to a coupon,
 * a count, a fee and an outTradeNo. It is a plain field holder.
 */
package com.parking.carsystem.parkingchargesystem.module;

public class PurchasePayModel {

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
        public String parkinglotName;
        public Object ext;
        public int parkinglotId;
        public String outTradeNo;
        public Object couponCode;
        public Object couponName;
        /**
         * couponId, fee and count are ints, so each reads 0 when no value is set.
         */
        public int couponId;
        public int fee;
        public Object usedCount;
        public int count;
        public Object remark;
        public Object dataSysnMsg;
        public Object dataSysnStatus;
        public Object delFlag;
    }
}
