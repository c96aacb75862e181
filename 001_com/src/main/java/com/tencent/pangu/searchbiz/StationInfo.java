/*
 * Describes the nearest station: its type, latitude and longitude, its name, and the lines passing
 * through it. The fields are parcelled in that order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StationInfo implements Parcelable {

    public String stationType;              // 车站类型: 地铁站(SubwayStation)，公交站(BusStation)，火车站(RailStation)，飞机场(PlaneStation)，公交车(BusMiniBus)，公交地铁(BusRailway)
    /**
     * Stored as a raw double with no range check. A default-constructed instance holds 0.0 for
     * both coordinates until they are set.
     */
    public double lat;             // 离上车最近的车站的经纬度：纬度
    public double lng;             // 离上车最近的车站的经纬度：经度
    public String name;                     // 车站名字
    public ArrayList<String> lineList;         // 途经线路

    public static final Parcelable.Creator<StationInfo> CREATOR = new Parcelable.Creator<StationInfo>() {
        public StationInfo createFromParcel(Parcel in) {
            return new StationInfo(in);
        }

        public StationInfo[] newArray(int size) {
            return new StationInfo[size];
        }
    };

    public StationInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationType);
        // Latitude is written before longitude, and the Parcel constructor reads them in that
        // order. Swapping either side would transpose the point's coordinates.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.name);
        dest.writeStringList(this.lineList);
    }

    public StationInfo(Parcel parcel) {
        this.stationType = parcel.readString();
        this.lat = parcel.readDouble();
        this.lng = parcel.readDouble();
        this.name = parcel.readString();
        // Returns a new ArrayList of the strings, or null when writeStringList was given null.
        this.lineList = parcel.createStringArrayList();
    }
}
