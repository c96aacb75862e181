/*
 * Reports what a tap on the map hit: a TYPE_ category, the tapped coordinate, a name, an integer
 * parameter, and an optional Bundle held in the inherited mExtBundle field. The constructors build
 * the coordinate from separate latitude and longitude values, and the object crosses processes as
 * a Parcelable whose writer and Parcel constructor use the same field order. The class exposes
 * getters but no setters for its own four fields.
 */
package com.tencent.taes.local.api.map.struct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class MapTappedInfo extends BaseBean implements Parcelable {
    /**
     * 0,Empty.
     */
    public static final int TYPE_NONE = 0;
    /**
     * 1,POI.
     */
    public static final int TYPE_ANNO = 1;
    /**
     * 3,compass.
     */
    public static final int TYPE_COMPASS = 3;
    /**
     * 4,Path marker.
     */
    public static final int TYPE_OVERLAY = 4;
    /**
     * 5,path.
     */
    public static final int TYPE_LINE = 5;
    /**
     * 6,crosshair.
     */
    public static final int TYPE_LOCATOR = 6;
    /**
     * 7,POI.
     */
    public static final int TYPE_BLOCKROUTE_ANNO = 7;


    /**
     * Starts as TYPE_NONE, so the no-argument constructor reports an empty tap with a null
     * coordinate and name.
     */
    private int mType = TYPE_NONE;
    private LatLng mCoordinate;
    private String  mName;
    private int     mParam;

    public MapTappedInfo() {
    }

    public MapTappedInfo(int type, double latitude, double longitude, String name, int param) {
        this.mType = type;
        // Latitude is the first coordinate argument here, matching LatLng's constructor order.
        this.mCoordinate = new LatLng(latitude, longitude);
        this.mName = name;
        this.mParam = param;
    }

    public MapTappedInfo(int type, double latitude, double longitude, String name, int param, Bundle extBundle) {
        this.mType = type;
        this.mCoordinate = new LatLng(latitude, longitude);
        this.mName = name;
        this.mParam = param;
        this.mExtBundle = extBundle;
    }

    public int getType() {
        return mType;
    }

    public LatLng getCoordinate() {
        return mCoordinate;
    }

    public String getName() {
        return mName;
    }

    public int getParam() {
        return mParam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mType);
        // A null coordinate is written as a null parcelable and read back as null by the Parcel
        // constructor.
        dest.writeParcelable(this.mCoordinate, flags);
        dest.writeString(this.mName);
        dest.writeInt(this.mParam);
        // The Bundle goes last, so the reader takes it only after the four own fields.
        dest.writeBundle(this.mExtBundle);
    }

    public MapTappedInfo(Parcel in) {
        this.mType = in.readInt();
        this.mCoordinate = in.readParcelable(LatLng.class.getClassLoader());
        this.mName = in.readString();
        this.mParam = in.readInt();
        this.mExtBundle = in.readBundle();
    }

    public static final Creator<MapTappedInfo> CREATOR = new Creator<MapTappedInfo>() {
        @Override
        public MapTappedInfo createFromParcel(Parcel source) {
            return new MapTappedInfo(source);
        }

        @Override
        public MapTappedInfo[] newArray(int size) {
            return new MapTappedInfo[size];
        }
    };
}
