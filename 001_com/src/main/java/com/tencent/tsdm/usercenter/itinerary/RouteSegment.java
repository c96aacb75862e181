/*
 * Parcelable type with no fields, so its parcel form is empty in both directions.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteSegment implements Parcelable {

    public RouteSegment() {
    }

    /**
     * Reads nothing, mirroring writeToParcel; if fields are added, both must change in the same
     * order.
     */
    public RouteSegment(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android's Parcelable contract needs this static CREATOR.
     */
    public static final Parcelable.Creator<RouteSegment> CREATOR = new Parcelable.Creator<RouteSegment>() {
        @Override
        public RouteSegment createFromParcel(Parcel source) {
            return new RouteSegment(source);
        }

        @Override
        public RouteSegment[] newArray(int size) {
            return new RouteSegment[size];
        }
    };
}
