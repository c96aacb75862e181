/*
 * Extends the plain coordinate with a float height z that takes part in equality, printing and
 * parceling. Its own CREATOR rebuilds an instance from a parcel holding lng, lat and then z,
 * matching writeToParcel.
 */
package com.tencent.pangu.mapbase.common;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoCoordinateZ extends GeoCoordinate {
    public static final Creator<GeoCoordinateZ> CREATOR = new Creator<GeoCoordinateZ>() {
        @Override
        public GeoCoordinateZ createFromParcel(Parcel in) {
            return new GeoCoordinateZ(in);
        }

        @Override
        public GeoCoordinateZ[] newArray(int size) {
            return new GeoCoordinateZ[size];
        }
    };

    /**
     * hashCode is inherited and ignores z, so points that differ only in height collide, while
     * equals still tells them apart.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GeoCoordinateZ that = (GeoCoordinateZ) obj;
        return Double.compare(that.lng, lng) == 0 && Double.compare(that.lat, lat) == 0 && Float.compare(that.z, z) == 0;
    }

    @Override
    public String toString() {
        return "GeoCoordinate{" +
                "lng=" + lng +
                ",lat=" + lat +
                ",z=" + z +
                '}';
    }

    protected float z = 0; // 高度

    public float getZ() {
        return z;
    }

    /**
     * The implicit super() first sets lng and lat to 0 through GeoCoordinate(), and these
     * assignments then overwrite them.
     */
    public GeoCoordinateZ(double lng, double lat, float z) {
        this.lng = lng;
        this.lat = lat;
        this.z = z;
    }

    public GeoCoordinateZ() {
        this(0, 0, 0);
    }

    public GeoCoordinateZ(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
        z = in.readFloat();
    }

    public void setZ(float z) {
        this.z = z;
    }

    /**
     * Must stay in step with the Parcel constructor: two doubles, then one float.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeFloat(z);
    }
}
