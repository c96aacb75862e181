/*
 * A named point with a city code, and latitude and longitude kept as strings, filled by Gson from
 * city_code, lat, lng and name; it is copied across parcels on its own or nested inside a
 * trajectory record.
 */
package com.tencent.tsdm.usercenter.trajectory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackPoint implements Parcelable {
    @SerializedName("city_code")
    public int cityCode;
    @SerializedName("lat")
    public String lat;
    @SerializedName("lng")
    public String lng;
    @SerializedName("name")
    public String name;

    public TrackPoint() {

    }

    @Override
    public String toString() {
        return "TrackPoint {" +
                "cityCode=" + cityCode +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (code, lat, lng, name);
     * changing one side without the other shifts every later value.
     */
    public TrackPoint(Parcel in) {
        cityCode = in.readInt();
        lat = in.readString();
        lng = in.readString();
        name = in.readString();
    }

    public static final Creator<TrackPoint> CREATOR = new Creator<TrackPoint>() {
        @Override
        public TrackPoint createFromParcel(Parcel in) {
            return new TrackPoint(in);
        }

        @Override
        public TrackPoint[] newArray(int size) {
            return new TrackPoint[size];
        }
    };

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityCode);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(name);
    }
}
