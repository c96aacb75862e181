/*
 * Carries a place record together with a list of PerformanceInfo entries across an Android Parcel.
 * writeToParcel fixes the stream order and the Parcel constructor reads it back in that same
 * order. There is no readFromParcel, so rebuilding always goes through the constructor via
 * CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PoiPerformanceInfo  implements Parcelable {

    public String poiId;
    public String poiName;
    public String poiCategory;
    public String poiAddress;
    /**
     * The only int in the stream, written between poiAddress and poiLat.
     */
    public int allCount;
    /**
     * Two doubles, written with latitude first and then longitude. Reading them in the other order
     * would silently swap the coordinates.
     */
    public double poiLat;
    public double poiLng;
    public String action;
    public String city;
    public String cityCode;
    public String venueId;
    public String dis;
    public String anchorPoiId;

    /**
     * Parcelled as a typed list and rebuilt with PerformanceInfo.CREATOR; null stays null after a
     * round trip.
     */
    public ArrayList<PerformanceInfo> performances;

    public PoiPerformanceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(poiCategory);
        dest.writeString(poiAddress);
        dest.writeInt(allCount);
        dest.writeDouble(poiLat);
        dest.writeDouble(poiLng);
        dest.writeString(action);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(venueId);
        dest.writeString(dis);
        dest.writeString(anchorPoiId);
        // Written last, so a field added after it must also be read after the list in the
        // constructor.
        dest.writeTypedList(performances);
    }

    public PoiPerformanceInfo(Parcel in) {
        poiId = in.readString();
        poiName = in.readString();
        poiCategory = in.readString();
        poiAddress = in.readString();
        allCount = in.readInt();
        poiLat = in.readDouble();
        poiLng = in.readDouble();
        action = in.readString();
        city = in.readString();
        cityCode = in.readString();
        venueId = in.readString();
        dis = in.readString();
        anchorPoiId = in.readString();

        // Reads the count and then each element's fields through PerformanceInfo.CREATOR.
        performances = in.createTypedArrayList(PerformanceInfo.CREATOR);
    }

    public static final Parcelable.Creator<PoiPerformanceInfo> CREATOR = new Parcelable.Creator<PoiPerformanceInfo>() {

        @Override
        public PoiPerformanceInfo createFromParcel(Parcel source) {
            return new PoiPerformanceInfo(source);
        }

        @Override
        public PoiPerformanceInfo[] newArray(int size) {
            return new PoiPerformanceInfo[size];
        }
    };
}
