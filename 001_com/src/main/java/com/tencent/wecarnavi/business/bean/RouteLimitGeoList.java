/*
 * Wraps a list of coordinate lists behind a getter and setter, and implements Parcelable with a
 * CREATOR that builds instances through the Parcel constructor.
 */
package com.tencent.wecarnavi.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.List;

public class RouteLimitGeoList implements Parcelable {

    private List<List<GeoCoordinate>> mRouteLimitGeoList;

    public RouteLimitGeoList() {
    }

    /**
     * Stores the caller's list reference as is, without copying or a null check, so later edits to
     * that list show through getRouteLimitGeoList.
     */
    public RouteLimitGeoList(List<List<GeoCoordinate>> routeLimitGeoList) {
        mRouteLimitGeoList = routeLimitGeoList;
    }

    public RouteLimitGeoList(Parcel in) {
    }

    public static final Parcelable.Creator<RouteLimitGeoList> CREATOR = new Parcelable.Creator<RouteLimitGeoList>() {
        @Override
        public RouteLimitGeoList createFromParcel(Parcel in) {
            return new RouteLimitGeoList(in);
        }

        @Override
        public RouteLimitGeoList[] newArray(int size) {
            return new RouteLimitGeoList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<List<GeoCoordinate>> getRouteLimitGeoList() {
        return mRouteLimitGeoList;
    }

    public void setRouteLimitGeoList(List<List<GeoCoordinate>> routeLimitGeoList) {
        mRouteLimitGeoList = routeLimitGeoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
