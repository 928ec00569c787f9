/*
 * Holds a status code, a message and a list of paid parking records. Each record has the plate,
 * entry and exit times and channels, pay time, fees and invoice details. There is no total count,
 * and the fees are doubles while couponFee is an int. It is a plain field holder with no logic.
 */
package com.parking.carsystem.parkingchargesystem.module;

import java.util.List;

public class PayMentRecordModel {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public Object createBy;
        public String createTime;
        public Object updateBy;
        public String updateTime;
        public Object dataScope;
        public Object searchValue;
        public String recordId;
        public int parkinglotId;
        public String parkinglotName;
        public String orderId;
        public String parkingCode;

        public String plateType;

        public String plateNumber;
        public String inTime;
        public String outTime;
        public String payTime;

        /**
         * invoiceStatus is an int here, so a missing value reads as 0.
         */
        public int invoiceStatus;
        public int couponFee;
        public Object couponName;
        public Object couponCode;
        public String inImage;
        /**
         * actualFee and totalFee are doubles, so sums of them can show binary rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double actualFee;
        public double totalFee;

        public String invoiceNo;
        public Object idCard;
        public int commonStatus;
        public Object plateColor;
        public int status;
        public Object carType;
        public String outChannel;
        public String inChannel;
        public Object remark;
        public String userId;
        public int dataSysnStatus;
        public String invoiceTitle;
        public Object carLimitTime;
        public Object feeMemo;
        public Object visitReason;
        public Object outImage;//出场过车照片
        public Object dataSysnMsg;
        public Object userAuthId;
        public Object inOperatorId;
        public Object inOperatorName;
        public Object outOperatorId;
        public Object outOperatorName;
        public Object delFlag;
    }
}
