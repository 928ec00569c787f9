package com.parking.carsystem.parkingchargesystem.module;

import java.util.List;

/**
 * Holds a page of rule rows, each tied to a parking lot with a month count and a price, plus a
 * total, a code and a message.
 */
public class ListRuleModel {
    public int total;
    public List<RowsBean> rows;
    public int code;
    public String msg;

    public static class RowsBean {
        public Object createBy;
        public Object createTime;
        public Object updateBy;
        public Object updateTime;
        public Object dataScope;
        public Object searchValue;
        public int id;
        public int parkinglotId;
        public String parkinglotName;
        /**
         * choose starts false on every new row, and nothing else here sets it.
         */
        public boolean choose=false;

        public Object remark;
        public Object delFlag;
        public Object dataSysnMsg;
        public Object dataSysnStatus;
        public int month;
        public Object carType;
        public double price;
    }
}
