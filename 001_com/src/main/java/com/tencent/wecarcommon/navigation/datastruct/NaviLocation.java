/*
 * Parcelable, cloneable location fix: position, accuracy, heading, speed, altitude, coordinate
 * system, satellite count and time. A fix counts as valid once both latitude and longitude differ
 * from the LOCDEFAULT sentinel. The parcel writer and CREATOR keep the nine fields in one fixed
 * order that both sides must change together.
 */
package com.tencent.wecarcommon.navigation.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviLocation implements Parcelable, Cloneable {
    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative one,
     * so a real coordinate of 0.0 still counts as set.
     */
    public final static double LOCDEFAULT = Double.MIN_VALUE;
    public final static int COORDINATE_TYPE_GCJ02 = 1;
    public final static int COORDINATE_TYPE_WGS84 = 2;
    public double latitude = LOCDEFAULT;
    public double longitude = LOCDEFAULT;
    public float accuracy;
    public float direction;
    public float speed;
    public double altitude;
    public int coorType;
    public int satellitesNum;
    public long time; //定位时间

    /**
     * Only position is checked; accuracy, time and coorType may still hold their defaults.
     */
    public boolean isValid() {
        return LOCDEFAULT != longitude && LOCDEFAULT != latitude;
    }

    /**
     * Builds a new object instead of calling super.clone, copying the fields while holding this
     * object's monitor, so a writer that also synchronizes on this object cannot change it
     * mid-copy.
     */
    public NaviLocation clone() {
        NaviLocation locData = new NaviLocation();
        synchronized (this) {
            locData.accuracy = this.accuracy;
            locData.direction = this.direction;
            locData.latitude = this.latitude;
            locData.longitude = this.longitude;
            locData.satellitesNum = this.satellitesNum;
            locData.speed = this.speed;
            locData.altitude = this.altitude;
            locData.coorType = this.coorType;
            locData.time = this.time;
        }
        return locData;
    }

    public String toString() {
        // Longitude and latitude print with six decimals and direction and speed with one, e.g.
        // longitude:113.930000 direction:90.0; accuracy, altitude, coorType and time are left out.
        String s = String.format("LocData {longitude:%1$f latitude:%2$f direction:%3$.1f speed:%4$.1f sat:%5$d}", this.longitude, this.latitude, this.direction, this.speed, this.satellitesNum);
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeFloat(this.accuracy);
        dest.writeDouble(this.altitude);
        dest.writeInt(this.coorType);
        dest.writeFloat(this.direction);
        dest.writeInt(this.satellitesNum);
        dest.writeFloat(this.speed);
        dest.writeLong(this.time);
    }

    public static final Creator<NaviLocation> CREATOR = new Creator<NaviLocation>() {
        public final NaviLocation createFromParcel(Parcel in) {
            NaviLocation location = new NaviLocation();
            location.latitude = in.readDouble();
            location.longitude = in.readDouble();
            location.accuracy = in.readFloat();
            location.altitude = in.readDouble();
            location.coorType = in.readInt();
            location.direction = in.readFloat();
            location.satellitesNum = in.readInt();
            location.speed = in.readFloat();
            location.time = in.readLong();
            return location;
        }

        public final NaviLocation[] newArray(int size) {
            return new NaviLocation[size];
        }
    };
}
