/*
 * Models a list of coupon types. rows holds one RowsBean per coupon, with its counts, purchase
 * limit, unit price, time window and a nested CouponRuleBean. AbsenceData extends RowsBean, so any
 * field added or retyped here also changes that class.
 */
package com.parking.carsystem.parkingchargesystem.module;

import java.util.ArrayList;

public class CouponTypeModel {

    public int total;
    public int code;
    public String msg;
    /**
     * An ArrayList rather than a List, and null until assigned.
     */
    public ArrayList<RowsBean> rows;

    public static class RowsBean {

        public int id;
        public String name;
        public String desc;
        public int couponRuleId;
        public int count;
        public int singlePurchaseLimit;
        public int unitPrice;
        public int parkinglotId;
        public String parkinglotName;
        public Object offlineTime;
        public int status;
        public String releaseTime;
        public String releaseUser;
        public Object offlineUser;
        public String startTime;
        public String endTime;
        public int usedCount;
        public int buyCount;
        public CouponRuleBean couponRule;
        public int delFlag;
        public Object dataSysnMsg;
        public int dataSysnStatus;
        public Object remark;
        public Object createTime;
        public Object updateBy;
        public Object updateTime;
        public Object searchValue;
        public Object createBy;
        public Object dataScope;
        /**
         * This String code has no counterpart in CouponDescModel.DataBean; AbsenceData's (String,
         * String, boolean) constructor assigns it.
         */
        public String code;

        public static class CouponRuleBean {

            public Object id;
            public String name;
            public int type;
            public Object updateBy;
            public Object updateTime;
            public Object searchValue;
            public Object createBy;
            public Object dataScope;
            public Object endTime;
            public Object startTime;
            public Object delFlag;
            public Object dataSysnMsg;
            public Object dataSysnStatus;
            public Object remark;
            public Object createTime;
            public Object deductionTime;
            public Object deductionFee;
            /**
             * Only name, type, discount and bindCoupon have concrete types in this rule, and the
             * rest are Object. Because discount is an int, it holds whole numbers only.
             */
            public int discount;
            public Object parkinglotId;
            public Object parkinglotName;
            public Object desc;
            public boolean bindCoupon;
        }
    }
}
