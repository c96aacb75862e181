/*
 * Parcelable that carries location doubles through the remote service interface. writeToParcel
 * writes latitude, longitude and address in that order, and the Parcel constructor reads them back
 * in the same order. The two methods must stay in step even though the fields are declared in a
 * different order. CREATOR rebuilds instances from a Parcel because both constructors are
 * protected.
 */
package com.tencent.wecarnavi.externalapi.remote.aidl.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定位数据结构
 *
 */
public final class TNRemoteLocation implements Parcelable{

    /**
     *  经度
     **/
    public double          mLongitude;
    /**
     *  纬度
     */
    public double          mLatitude;
    /**
     *  详细地址
     */
    public double          mAddress;

    /**
     * 构造函数
     */
    protected TNRemoteLocation() {

    }
    /**
     * 构造函数
     */
    protected TNRemoteLocation(Parcel parcel) {
        // Reads must mirror writeToParcel exactly; swapping any two would swap latitude and
        // longitude values on the receiving side.
        mLatitude=parcel.readDouble();
        mLongitude=parcel.readDouble();
        mAddress=parcel.readDouble();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeDouble(mAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Android looks up this static field by the name CREATOR when unmarshalling, so it must keep
     * this name and stay public.
     */
    public static final Parcelable.Creator<TNRemoteLocation> CREATOR = new Parcelable.Creator<TNRemoteLocation>() {

        @Override
        public TNRemoteLocation createFromParcel(Parcel source) {
            return new TNRemoteLocation(source);
        }

        @Override
        public TNRemoteLocation[] newArray(int size) {
            return new TNRemoteLocation[size];
        }

    };
}
