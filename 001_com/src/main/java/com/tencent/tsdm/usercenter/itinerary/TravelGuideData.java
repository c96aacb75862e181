/*
 * Wraps the list of travel guides found under the travel_guide JSON key. The whole list goes
 * through Parcels as one typed list, and TravelGuide.CREATOR rebuilds each element.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TravelGuideData implements Parcelable{

    @SerializedName("travel_guide")
    public ArrayList<TravelGuide> travelGuide;

    public TravelGuideData(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<TravelGuide> getTravelGuide() {
        return travelGuide;
    }

    public void setTravelGuide(ArrayList<TravelGuide> travelGuide) {
        this.travelGuide = travelGuide;
    }

    @Override
    public String toString() {
        return "TravelGuideData{" +
                "travelGuide=" + travelGuide +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a negative count, and the constructor's createTypedArrayList
        // turns that back into null, so getTravelGuide can return null after a round trip.
        dest.writeTypedList(this.travelGuide);
    }

    public TravelGuideData(Parcel in) {
        this.travelGuide = in.createTypedArrayList(TravelGuide.CREATOR);
    }

    public static final Parcelable.Creator<TravelGuideData> CREATOR = new Parcelable.Creator<TravelGuideData>() {
        @Override
        public TravelGuideData createFromParcel(Parcel source) {
            return new TravelGuideData(source);
        }

        @Override
        public TravelGuideData[] newArray(int size) {
            return new TravelGuideData[size];
        }
    };
}
