/*
 * Parcelable record of a location fix with its address parts. writeToParcel writes it field by
 * field into a Parcel, and CREATOR rebuilds it from that Parcel in the receiving process.
 */
package com.tencent.wecarnavi.sdk.bean.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 最近一次定位的详细信息，经Binder返回给调用方.
 */
public class LocationDetailInfo implements Parcelable {
    public double latitude;
    public double longitude;
    public float speed;
    public float direction;
    public float accuracy;
    public double altitude;
    public int type;
    public long time;
    public int gpsQuality;
    public String province;
    public String city;
    public String district;
    public String street;

    public LocationDetailInfo() {
    }

    protected LocationDetailInfo(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
        // reordering a field on one side only shifts every later read and corrupts the object.
        latitude = in.readDouble();
        longitude = in.readDouble();
        speed = in.readFloat();
        direction = in.readFloat();
        accuracy = in.readFloat();
        altitude = in.readDouble();
        type = in.readInt();
        time = in.readLong();
        gpsQuality = in.readInt();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(speed);
        dest.writeFloat(direction);
        dest.writeFloat(accuracy);
        dest.writeDouble(altitude);
        dest.writeInt(type);
        dest.writeLong(time);
        dest.writeInt(gpsQuality);
        // writeString accepts null, so unset address parts arrive as null instead of failing.
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the class; newArray serves typed
     * array creation.
     */
    public static final Creator<LocationDetailInfo> CREATOR = new Creator<LocationDetailInfo>() {
        @Override
        public LocationDetailInfo createFromParcel(Parcel in) {
            return new LocationDetailInfo(in);
        }

        @Override
        public LocationDetailInfo[] newArray(int size) {
            return new LocationDetailInfo[size];
        }
    };
}
