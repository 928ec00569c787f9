/*
 * Carries vehicle groups between Android components through Parcel. GroupListModule wraps a list
 * of DataBean groups, and each group holds a list of VehiclesBean vehicles. Each level writes its
 * fields in writeToParcel and reads them back in its Parcel constructor in the same order. It
 * reaches the next level through writeTypedList and createTypedArrayList with that type's CREATOR.
 * Fields declared Object are never written, so they are null on the receiving side.
 */
package com.parking.carsystem.parkingchargesystem.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupListModule implements Parcelable {

    public String msg;
    public int code;
    public List<DataBean> data;

    /**
     * Reads in the order writeToParcel writes (msg, code, then the typed list); swapping any two
     * of them would misread the stream.
     */
    protected GroupListModule(Parcel in) {
        msg = in.readString();
        code = in.readInt();
        // createTypedArrayList returns null when a null list was written, so data can be null
        // after unparcelling.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Parcel finds this field by the name CREATOR, so it has to stay public static final under
     * that name.
     */
    public static final Creator<GroupListModule> CREATOR = new Creator<GroupListModule>() {
        @Override
        public GroupListModule createFromParcel(Parcel in) {
            return new GroupListModule(in);
        }

        @Override
        public GroupListModule[] newArray(int size) {
            return new GroupListModule[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeInt(code);
        dest.writeTypedList(data);
    }

    public static class DataBean implements Parcelable {

        public String createTime;
        public String id;
        public String groupName;
        public String userId;
        public int order;
        public Object ext;
        public Object remark;
        public Object searchValue;
        public Object updateBy;
        public Object dataScope;
        public Object updateTime;
        public Object createBy;
        /**
         * chooseStatus is parcelled, while ext, remark and the other Object fields above it are
         * not.
         */
        public boolean chooseStatus;
        public ArrayList<VehiclesBean> vehicles;

        /**
         * vehicles is read before chooseStatus to match writeToParcel, which writes the list ahead
         * of the flag byte.
         */
        protected DataBean(Parcel in) {
            createTime = in.readString();
            id = in.readString();
            groupName = in.readString();
            userId = in.readString();
            order = in.readInt();
            vehicles = in.createTypedArrayList(VehiclesBean.CREATOR);
            // Booleans travel as one byte: true is written as 1 and false as 0, and any nonzero
            // byte reads back as true.
            chooseStatus = in.readByte() != 0;
        }

        /**
         * No-arg constructor for building groups directly; GroupListModule declares only its
         * protected Parcel constructor.
         */
        public DataBean() {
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
            dest.writeString(createTime);
            dest.writeString(id);
            dest.writeString(groupName);
            dest.writeString(userId);
            dest.writeInt(order);
            dest.writeTypedList(vehicles);
            dest.writeByte((byte) (chooseStatus ? 1 : 0));
        }

        public static class VehiclesBean implements Parcelable {

            public String createTime;
            public Object vehicleOwner;
            public String vehicleOwnerId;
            public String id;
            public String parentId;
            public String itemType;
            public String plateNumber;
            public int plateColor;
            public boolean unconsciousPay;
            public Object vehicleOwnerPhone;
            public Object vehicleType;
            public boolean type;
            public Object remark;
            public Object updateTime;
            public Object updateBy;
            public Object createBy;
            public Object dataScope;
            public Object searchValue;
            public boolean chooseItem;

            public VehiclesBean() {
            }

            /**
             * Public, unlike DataBean's Parcel constructor. It reads ten values in writeToParcel's
             * order, so vehicleOwner, vehicleOwnerPhone, vehicleType and the other Object fields
             * stay null.
             */
            public VehiclesBean(Parcel in) {
                createTime = in.readString();
                vehicleOwnerId = in.readString();
                id = in.readString();
                parentId = in.readString();
                itemType = in.readString();
                plateNumber = in.readString();
                plateColor = in.readInt();
                unconsciousPay = in.readByte() != 0;
                type = in.readByte() != 0;
                chooseItem = in.readByte() != 0;
            }

            public static final Creator<VehiclesBean> CREATOR = new Creator<VehiclesBean>() {
                @Override
                public VehiclesBean createFromParcel(Parcel in) {
                    return new VehiclesBean(in);
                }

                @Override
                public VehiclesBean[] newArray(int size) {
                    return new VehiclesBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createTime);
                dest.writeString(vehicleOwnerId);
                dest.writeString(id);
                dest.writeString(parentId);
                dest.writeString(itemType);
                dest.writeString(plateNumber);
                dest.writeInt(plateColor);
                // The three flags go out as separate bytes in the order unconsciousPay, type,
                // chooseItem, and the constructor reads them back in that same order.
                dest.writeByte((byte) (unconsciousPay ? 1 : 0));
                dest.writeByte((byte) (type ? 1 : 0));
                dest.writeByte((byte) (chooseItem ? 1 : 0));
            }
        }
    }
}
