/*
 * Pairs a group name with a chosen flag and lets Android pass it between components through a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order, since a Parcel
 * is read back in the order it was written.
 */
package com.parking.carsystem.parkingchargesystem.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingPlateGroupModule implements Parcelable {
    public  boolean chooseStatus;
    public String groupName;

    public ParkingPlateGroupModule(String groupName, boolean chooseStatus) {
        this.groupName = groupName;
        this.chooseStatus = chooseStatus;
    }

    protected ParkingPlateGroupModule(Parcel in) {
        groupName = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        chooseStatus = in.readByte() != 0;
    }

    public static final Creator<ParkingPlateGroupModule> CREATOR = new Creator<ParkingPlateGroupModule>() {
        @Override
        public ParkingPlateGroupModule createFromParcel(Parcel in) {
            return new ParkingPlateGroupModule(in);
        }

        @Override
        public ParkingPlateGroupModule[] newArray(int size) {
            return new ParkingPlateGroupModule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeByte((byte) (chooseStatus ? 1 : 0));
    }
}
