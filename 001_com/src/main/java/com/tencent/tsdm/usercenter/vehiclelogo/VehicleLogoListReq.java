/*
 * Request for one page of a user's vehicle logo list, with user id 0, page size 10 and page index
 * 0 as defaults. Parcelling writes the long id and then the two ints, and the Parcel constructor
 * reads them back in that order.
 */
package com.tencent.tsdm.usercenter.vehiclelogo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description：车贴列表请求；
 *
 */
public class VehicleLogoListReq implements Parcelable {
    public long userId = 0; // 用户id
    public int pageSize = 10; // 分页时每页数量。
    public int pageIndex = 0; // 页号，代表第几页

    public VehicleLogoListReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "VehicleLogoListReq{" +
                "userId='" + userId + '\'' +
                ", pageSize=" + pageSize +
                ", pageIndex=" + pageIndex +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With the defaults, the parcel holds 0L, 10 and 0. Reading the two ints in the other
        // order would swap page size and page index.
        dest.writeLong(this.userId);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageIndex);
    }

    public VehicleLogoListReq(Parcel in) {
        this.userId = in.readLong();
        this.pageSize = in.readInt();
        this.pageIndex = in.readInt();
    }

    public static final Creator<VehicleLogoListReq> CREATOR = new Creator<VehicleLogoListReq>() {
        @Override
        public VehicleLogoListReq createFromParcel(Parcel source) {
            return new VehicleLogoListReq(source);
        }

        @Override
        public VehicleLogoListReq[] newArray(int size) {
            return new VehicleLogoListReq[size];
        }
    };
}
