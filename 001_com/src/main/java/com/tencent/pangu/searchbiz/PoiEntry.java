/*
 * Links a place id to two lists of EventInfo, which Gson maps from poi_id, event_info and
 * event_info_7d, and copies them through a Parcel in that order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PoiEntry implements Parcelable {

    @SerializedName("poi_id")
    public String poiId;
    /**
     * Both lists start empty for objects made with the no-argument constructor. The Parcel
     * constructor replaces them with whatever createTypedArrayList returns, which is null if a
     * null list was written.
     */
    @SerializedName("event_info")
    public ArrayList<EventInfo> eventInfoList = new ArrayList<>();
    @SerializedName("event_info_7d")
    public ArrayList<EventInfo> eventInfoSevenDaysList = new ArrayList<>();

    public PoiEntry() {
    }

    public PoiEntry(Parcel in) {
        this.poiId = in.readString();
        this.eventInfoList = in.createTypedArrayList(EventInfo.CREATOR);
        this.eventInfoSevenDaysList = in.createTypedArrayList(EventInfo.CREATOR);
    }

    public static final Creator<PoiEntry> CREATOR = new Creator<PoiEntry>() {
        @Override
        public PoiEntry createFromParcel(Parcel in) {
            return new PoiEntry(in);
        }

        @Override
        public PoiEntry[] newArray(int size) {
            return new PoiEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.poiId);
        // Typed lists leave out per-item class names, so the reader must use EventInfo.CREATOR.
        dest.writeTypedList(this.eventInfoList);
        dest.writeTypedList(this.eventInfoSevenDaysList);
    }

}
