/*
 * Parcelable type with no fields: its parcel form is empty in both directions.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class CityInfo implements Parcelable {

    public CityInfo() {
    }

    /**
     * Reads nothing, matching writeToParcel; the two must change together if fields are added.
     */
    public CityInfo(Parcel in) {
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
    public static final Parcelable.Creator<CityInfo> CREATOR = new Parcelable.Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel source) {
            return new CityInfo(source);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };
}
