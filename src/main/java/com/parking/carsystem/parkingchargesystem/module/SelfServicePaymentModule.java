/*
 * Holds a status code, a message and one fee calculation for a parked plate, and lets Android pass
 * the whole object between components through a Parcel. The outer writeToParcel writes msg, code
 * and then the nested record through writeParcelable. The Parcel constructor reads them back in
 * that order, loading the nested record with its class loader. The nested record does the same for
 * its own fields, so each pair of write and read methods must list fields in matching order and
 * type.
 */
package com.parking.carsystem.parkingchargesystem.module;

import android.os.Parcel;
import android.os.Parcelable;

public class SelfServicePaymentModule implements Parcelable {

    public String msg;
    public int code;
    public DataBean data;

    protected SelfServicePaymentModule(Parcel in) {
        msg = in.readString();
        code = in.readInt();
        // The class loader lets the Parcel rebuild a DataBean, and a null written by
        // writeParcelable comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<SelfServicePaymentModule> CREATOR = new Creator<SelfServicePaymentModule>() {
        @Override
        public SelfServicePaymentModule createFromParcel(Parcel in) {
            return new SelfServicePaymentModule(in);
        }

        @Override
        public SelfServicePaymentModule[] newArray(int size) {
            return new SelfServicePaymentModule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeInt(code);
        // flags are passed on so the nested record is written under the same conditions as this
        // object.
        dest.writeParcelable(data, flags);
    }

    public static class DataBean implements Parcelable {

        public double couponFee;
        public String orderNo;
        public String calcPeriod;
        public int parkinglotId;
        public double totalFee;
        public String parkinglotName;
        public double fee;
        public String outTradeNo;
        public String calcEndTime;
        public double paidFee;
        public String plateNumber;
        public String calcStartTime;

        /**
         * Reads fields in exactly the order writeToParcel writes them. A new field needs the same
         * position in both methods, or every later value is read from the wrong slot.
         */
        protected DataBean(Parcel in) {
            couponFee = in.readDouble();
            orderNo = in.readString();
            calcPeriod = in.readString();
            parkinglotId = in.readInt();
            totalFee = in.readDouble();
            parkinglotName = in.readString();
            fee = in.readDouble();
            outTradeNo = in.readString();
            calcEndTime = in.readString();
            paidFee = in.readDouble();
            plateNumber = in.readString();
            calcStartTime = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(couponFee);
            dest.writeString(orderNo);
            dest.writeString(calcPeriod);
            dest.writeInt(parkinglotId);
            dest.writeDouble(totalFee);
            dest.writeString(parkinglotName);
            dest.writeDouble(fee);
            dest.writeString(outTradeNo);
            dest.writeString(calcEndTime);
            dest.writeDouble(paidFee);
            dest.writeString(plateNumber);
            dest.writeString(calcStartTime);
        }
    }
}
