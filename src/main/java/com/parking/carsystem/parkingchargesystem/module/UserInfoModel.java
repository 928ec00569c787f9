/*
 * Holds a status code, a message and one user's profile, including a double fee and a token
 * string. It has no methods.
 */
package com.parking.carsystem.parkingchargesystem.module;

public class UserInfoModel {

    public String msg;
    public DataBean data;
    public int code;

    public static class DataBean {

        /**
         * avatar, userName and email are typed Object, so they take any value, null included.
         */
        public Object avatar;
        public String id;
        public Object userName;
        public String realName;
        public String phone;
        public String password;
        public String idCardNo;
        public Object email;
        public double fee;
        public Object remark;
        public Object createBy;
        public String createTime;
        public Object updateBy;
        public Object updateTime;
        public Object searchValue;
        public Object dataScope;
        public String token;
    }
}
