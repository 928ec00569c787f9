/*
 * Holds a status code, a message and a single record, not a list, linking a plate to a fee rule
 * and parking lot for a start and end time. It has no methods.
 */
package com.parking.carsystem.parkingchargesystem.module;

public class PayMouthModel {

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
        public int feeRuleId;
        public int parkinglotId;
        public String parkinglotName;
        public String plateNumber;
        public Object plateColor;
        public String outTradeNo;
        public String startTime;
        public String endTime;
        public String userId;
        public Object memberType;
        public Object ext;
        public Object remark;
        public Object dataSysnMsg;
        public Object dataSysnStatus;
        public Object delFlag;
        public Object vehicleType;
        public Object vehicleOwner;
        public Object vehicleOwnerPhone;
        /**
         * fee is an int here, so it holds whole units only, unlike the double fee in the list
         * rows.
         */
        public int fee;
    }
}
