/*
 * Holds a page of rows, each linking a plate number to a fee rule and parking lot over a start and
 * end time, with the fee as a double. It also carries a total, a code and a message, and has no
 * methods.
 */
package com.parking.carsystem.parkingchargesystem.module;

import java.util.List;

public class MouthModel {

    public String msg;
    public int total;
    public int code;
    public List<RowsBean> rows;

    public static class RowsBean {

        public String createBy;
        public String createTime;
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
        public int dataSysnStatus;
        /**
         * delFlag and dataSysnStatus are ints here, so they default to 0 when no value is set.
         */
        public int delFlag;
        public Object vehicleType;
        public Object vehicleOwner;
        public Object vehicleOwnerPhone;
        public double fee;
    }
}
