/*
 * Request to delete vehicle logos for one user. It holds a numeric user id and a list of theme id
 * strings, and is parcelled as the long id followed by the list, then rebuilt in that order.
 */
package com.tencent.tsdm.usercenter.vehiclelogo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * description：车贴删除请求；
 *
 */
public class VehicleLogoDeleteReq implements Parcelable {
    public long userId;

    public ArrayList<String> themeIdList;

    public VehicleLogoDeleteReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "VehicleLogoDeleteReq{" +
                "userId=" + userId +
                ", themeIdList=" + themeIdList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeList(themeIdList);
    }

    public VehicleLogoDeleteReq(Parcel in) {
        this.userId = in.readLong();
        // A fresh list is created because readList fills an existing list rather than returning
        // one. A null list written on the other side leaves this list empty rather than null.
        this.themeIdList = new ArrayList<String>();
        in.readList(themeIdList, Integer.class.getClassLoader());
    }

    public static final Creator<VehicleLogoDeleteReq> CREATOR = new Creator<VehicleLogoDeleteReq>() {
        @Override
        public VehicleLogoDeleteReq createFromParcel(Parcel source) {
            return new VehicleLogoDeleteReq(source);
        }

        @Override
        public VehicleLogoDeleteReq[] newArray(int size) {
            return new VehicleLogoDeleteReq[size];
        }
    };
}
