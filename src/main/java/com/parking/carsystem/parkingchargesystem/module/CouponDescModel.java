/*
 * Models one coupon description: the top-level code and msg wrap a single DataBean, which nests
 * the CouponRuleBean referred to by couponRuleId. Every member is a public field with no methods
 * or checks, so any filling or validation happens outside these classes.
 */
package com.parking.carsystem.parkingchargesystem.module;

public class CouponDescModel {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int id;
        public String parkinglotName;
        public int parkinglotId;
        public String name;
        public String desc;
        public int status;
        public int singlePurchaseLimit;
        public int unitPrice;
        public int count;
        /**
         * Fields declared Object have no fixed type here, so reading them needs an instanceof
         * check or a cast.
         */
        public Object offlineTime;
        public String endTime;
        public String startTime;
        public int usedCount;
        public Object offlineUser;
        public int buyCount;
        public String releaseUser;
        public String releaseTime;
        public int couponRuleId;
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
         * In this rule class only name, type and bindCoupon have concrete types. discount and
         * deductionFee are Object here but double in CouponNotUseModel's rule, so values cannot be
         * moved between the two without conversion.
         */
        public static class CouponRuleBean {

            public Object id;
            public String name;
            public Object desc;
            public int type;
            public Object deductionTime;
            public Object endTime;
            public Object startTime;
            public boolean bindCoupon;
            public Object deductionFee;
            public Object discount;
            public Object parkinglotId;
            public Object parkinglotName;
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
        }
    }
}
