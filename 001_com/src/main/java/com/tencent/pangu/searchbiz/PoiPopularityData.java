/*
 * Wraps the two lists that Gson reads from poi_popularity_list and poi_entry_list, and parcels
 * them as two typed lists in that order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PoiPopularityData implements Parcelable{
    /**
     * Gson starts from these empty lists because a no-arg constructor exists, so a response
     * without this key leaves an empty list rather than null.
     */
    @SerializedName("poi_popularity_list")
    public ArrayList<PoiPopularity> poiPopularityList = new ArrayList<>();

    @SerializedName("poi_entry_list")
    public ArrayList<PoiEntry> poiEntryList = new ArrayList<>();

    public PoiPopularityData() {
    }

    @Override
    public int describeContents() {
        return 0;
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(poiPopularityList);
        dest.writeTypedList(poiEntryList);
    }

    /**
     * Replaces the initialized lists with whatever was parcelled, including null if a null list
     * was written.
     */
    public PoiPopularityData(Parcel in) {
        poiPopularityList = in.createTypedArrayList(PoiPopularity.CREATOR);
        // Read second, with PoiEntry.CREATOR, matching the write order.
        poiEntryList = in.createTypedArrayList(PoiEntry.CREATOR);
    }

    public static final Creator<PoiPopularityData> CREATOR = new Creator<PoiPopularityData>() {
        @Override
        public PoiPopularityData createFromParcel(Parcel in) {
            return new PoiPopularityData(in);
        }
        @Override
        public PoiPopularityData[] newArray(int size) {
            return new PoiPopularityData[size];
        }
    };
}
