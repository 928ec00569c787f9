/*
 * Holds one page of invoice records as plain public fields: an item count, a status code and
 * message, and a list of rows. Each row nests the invoice title it was issued under. There is no
 * logic, so whatever fills these fields decides their values. Fields typed as Object accept any
 * value, null included.
 */
package com.parking.carsystem.parkingchargesystem.module;

import java.util.List;

public class InvoiceRecordModel {

    /**
     * Nothing here ties total to rows.size().
     */
    public int total;
    public int code;
    public String msg;
    public List<RowsBean> rows;

    public static class RowsBean {

        public Object createBy;
        public String createTime;
        public Object dataScope;
        public InvoiceTitleBean invoiceTitle;
        public String invoiceNo;
        public String lsh;
        public String orderRecordId;
        public String pdfUrl;
        public String recordId;
        public Object remark;
        public Object searchValue;
        public String titleId;
        public Object updateBy;
        public Object updateTime;
        public String userId;

        public static class InvoiceTitleBean {

            public Object createBy;
            public Object createTime;
            public Object dataScope;
            public String name;
            public String type;
            public Object searchValue;
            public Object remark;
            public Object tax;
            public Object bankName;
            public Object bankAccount;
            public Object addr;
            public Object phone;
            public Object email;
            public Object userId;
            public Object recordId;
            public Object updateBy;
            public Object updateTime;
        }
    }
}
