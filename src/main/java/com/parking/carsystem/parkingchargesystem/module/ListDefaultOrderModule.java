/*
 * Holds one page of parking order rows with a total count, a status code and a message. Each row
 * records a stay at a parking lot by plate, entry channel, time and image. Exit, fee and payment
 * fields are typed Object, so they accept any value, including null. It is a plain field holder
 * with no methods.
 */
package com.parking.carsystem.parkingchargesystem.module;

import java.util.List;

public class ListDefaultOrderModule {

    public int total;
    public int code;
    public String msg;
    public List<RowsBean> rows;

    public static class RowsBean {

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
        public String inChannel;
        public String inTime;
        public String inImage;
        public Object outChannel;
        public Object outTime;
        public Object actualFee;
        public Object totalFee;
        public Object discountFee;
        public Object payTime;
        public Object outImage;
        public Object userId;
        /**
         * status, commonStatus and dataSysnStatus are ints, so they read 0 when unset, unlike the
         * Object fields, which stay null.
         */
        public int status;
        public String plateNumber;
        public Object plateColor;
        public Object codeKind;
        public Object invoiceNo;
        public String invoiceStatus;
        public int commonStatus;
        public Object idCard;
        public Object carType;
        public Object inOperatorId;
        public Object inOperatorName;
        public Object outOperatorId;
        public Object outOperatorName;
        public Object invoiceTitle;
        public Object dataSysnMsg;
        public int dataSysnStatus;
        public Object remark;
        public Object carLimitTime;
        public Object visitReason;
        public Object delFlag;
        public Object feeMemo;
        public Object userAuthId;
    }
}
