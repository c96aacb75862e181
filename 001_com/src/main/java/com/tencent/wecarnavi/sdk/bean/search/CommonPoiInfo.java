/*
 * Holds the fields shared by point-of-interest results: id, name, address, category text, position
 * and the travel figures to it. It is the Parcelable base of PoiInfo, which writes its own fields
 * after these, so the order here fixes the start of every PoiInfo parcel. The Parcel constructor
 * reads the same eight values in write order.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonPoiInfo implements Parcelable {

    public String poiId;
    public String poiName;
    public String address;
    public String classes;
    public GeoCoordinate coordinate;
    /**
     * These three default to 0 when not set, which a reader cannot tell apart from a measured 0.
     */
    public int arriveTime = 0;
    public float routeDistance = 0;
    public float distanceToCenter = 0;

    public CommonPoiInfo() {

    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public int getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(int arriveTime) {
        this.arriveTime = arriveTime;
    }

    public float getRouteDistance() {
        return routeDistance;
    }

    public void setRouteDistance(float routeDistance) {
        this.routeDistance = routeDistance;
    }

    public float getDistanceToCenter() {
        return distanceToCenter;
    }

    public void setDistanceToCenter(float distanceToCenter) {
        this.distanceToCenter = distanceToCenter;
    }

    /**
     * Fields appear in declaration order, and the coordinate is printed through
     * GeoCoordinate.toString, or as null.
     */
    @Override
    public String toString() {
        return "CommonPoiInfo{"
                + "poiId='" + poiId
                + ", poiName='" + poiName
                + ", address='" + address
                + ", classes='" + classes
                + ", coordinate=" + coordinate
                + ", arriveTime=" + arriveTime
                + ", routeDistance=" + routeDistance
                + ", distanceToCenter=" + distanceToCenter
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.poiId);
        dest.writeString(this.poiName);
        dest.writeString(this.address);
        dest.writeString(this.classes);
        // writeParcelable stores the class name with the data and accepts null, so a missing
        // coordinate comes back as null after the round trip.
        dest.writeParcelable(this.coordinate, flags);
        dest.writeInt(this.arriveTime);
        dest.writeFloat(this.routeDistance);
        dest.writeFloat(this.distanceToCenter);
    }

    /**
     * The reads follow the write order exactly: four strings, the coordinate, an int and two
     * floats. Subclasses continue reading right after the last float.
     */
    public CommonPoiInfo(Parcel in) {
        this.poiId = in.readString();
        this.poiName = in.readString();
        this.address = in.readString();
        this.classes = in.readString();
        // The GeoCoordinate class loader is passed so the stored class name can be resolved on
        // read.
        this.coordinate = in.readParcelable(GeoCoordinate.class.getClassLoader());
        this.arriveTime = in.readInt();
        this.routeDistance = in.readFloat();
        this.distanceToCenter = in.readFloat();
    }

    public static final Creator<CommonPoiInfo> CREATOR = new Creator<CommonPoiInfo>() {
        @Override
        public CommonPoiInfo createFromParcel(Parcel source) {
            return new CommonPoiInfo(source);
        }

        @Override
        public CommonPoiInfo[] newArray(int size) {
            return new CommonPoiInfo[size];
        }
    };
}
