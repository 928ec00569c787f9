/*
 * Describes coupon records in three nested levels. Each RowsBean carries recordId, userId and
 * status for one record, plus a CouponBean for the coupon it refers to. That CouponBean nests the
 * CouponRuleBean holding the deduction terms. All of it is public fields, with no methods or
 * checks.
 */
package com.parking.carsystem.parkingchargesystem.module;

import java.util.List;

/**
 * A paged list response: total plus rows, beside code and msg.
 */
public class CouponNotUseModel {

    public int total;
    public int code;
    public String msg;
    /**
     * Declared as List, not the ArrayList used in CouponTypeModel, and null until assigned.
     */
    public List<RowsBean> rows;

    public static class RowsBean {

        public String recordId;
        public String userId;
        public int couponId;
        public String couponName;
        public Object orderRecordId;
        public Object couponOrderId;
        public Object useTime;
        public int status;
        /**
         * This record-level code is a String, separate from the int code at the top level of the
         * model.
         */
        public String code;
        public int parkinglotId;
        public String parkinglotName;
        public Object delFlag;
        public Object dataSysnMsg;
        public Object dataSysnStatus;
        public Object remark;
        public String createTime;
        public Object updateBy;
        public Object updateTime;
        public Object searchValue;
        public Object createBy;
        public Object dataScope;
        public Object ext;
        public CouponBean coupon;

        /**
         * Unlike CouponTypeModel.RowsBean, count, unitPrice, status, usedCount, buyCount and
         * singlePurchaseLimit are Object here, so the two coupon shapes cannot be copied field by
         * field without conversion.
         */
        public static class CouponBean {

            public int id;
            public String name;
            public String desc;
            public Object couponRuleId;
            public Object count;
            public Object singlePurchaseLimit;
            public Object unitPrice;
            public int parkinglotId;
            public String parkinglotName;
            public Object offlineTime;
            public Object status;
            public Object releaseTime;
            public Object releaseUser;
            public Object offlineUser;
            public String startTime;
            public String endTime;
            public Object usedCount;
            public Object buyCount;
            public CouponRuleBean couponRule;
            public Object delFlag;
            public Object dataSysnMsg;
            public Object dataSysnStatus;
            public Object remark;
            public Object createTime;
            public Object updateBy;
            public Object updateTime;
            public Object searchValue;
            public Object createBy;
            public Object dataScope;

            /**
             * This rule types deductionTime as int and deductionFee and discount as double. A
             * discount such as 0.8 keeps its fraction here, which the int discount in
             * CouponTypeModel's rule cannot hold.
             */
            public static class CouponRuleBean {

                public Object id;
                public String name;
                public int type;
                public Object createTime;
                public Object updateBy;
                public Object updateTime;
                public Object searchValue;
                public Object createBy;
                public Object dataScope;
                public int deductionTime;
                public Object endTime;
                public Object startTime;
                public Object dataSysnMsg;
                public Object delFlag;
                public Object parkinglotId;
                public double deductionFee;
                public double discount;
                public Object parkinglotName;
                public boolean bindCoupon;
                public Object dataSysnStatus;
                public Object remark;
                public Object desc;
            }
        }
    }
}
