/*
 * Models a list of invoice title records. Each DataBean keeps type, name, recordId, userId and
 * createTime as Strings and the other details as Object, which needs a cast to read.
 */
package com.parking.carsystem.parkingchargesystem.module;

import java.util.List;

public class InvoiceMessageTitle {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String type;
        public String name;
        public Object addr;
        public String recordId;
        public String userId;
        public Object tax;
        public Object remark;
        public Object email;
        public Object updateBy;
        public Object bankAccount;
        public Object dataScope;
        public Object phone;
        /**
         * The only boolean in the record. It starts false and is a plain field with no Object
         * typing.
         */
        public boolean choose;
        public String createTime;
        public Object bankName;
        public Object updateTime;
        public Object searchValue;
        public Object createBy;
    }
}
