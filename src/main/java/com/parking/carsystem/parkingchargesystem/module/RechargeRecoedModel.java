/*
 * Holds a page of top-up rows for a user, each with an int type, a double fee and an outTradeNo,
 * plus a total, a code and a message.
 */
package com.parking.carsystem.parkingchargesystem.module;

import java.util.List;

public class RechargeRecoedModel {

    /**
     * Nothing ties total to rows.size().
     */
    public int total;
    public int code;
    public String msg;
    public List<RowsBean> rows;

    public static class RowsBean {

        public String createBy;
        public String createTime;
        public Object updateBy;
        public Object updateTime;
        public Object dataScope;
        public Object searchValue;
        public String recordId;
        public String userId;
        public int type;
        public Object ext;
        public double fee;
        public String outTradeNo;
        public Object remark;
    }
}
