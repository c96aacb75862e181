/*
 * Holds the list of routes that a plan-info reply carries under its data key. Gson fills routes
 * from JSON. The Parcelable methods move the list as a typed list whose elements are rebuilt
 * through Route.CREATOR, so the writer and reader must use that same element type.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.Route;

import java.util.ArrayList;

public class PlanInfoData implements Parcelable {

    // 程序接收数据
    @SerializedName("routes")
    public ArrayList<Route> routes;

    public PlanInfoData() {
    }

    /**
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlanInfoData{" +
            "routes=" + routes +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.routes);
    }

    public static final Parcelable.Creator<PlanInfoData> CREATOR = new Parcelable.Creator<PlanInfoData>() {
        @Override
        public PlanInfoData createFromParcel(Parcel source) {
            return new PlanInfoData(source);
        }

        @Override
        public PlanInfoData[] newArray(int size) {
            return new PlanInfoData[size];
        }
    };

    public PlanInfoData(Parcel in) {
        // createTypedArrayList reads the length written by writeTypedList and rebuilds each
        // element with Route.CREATOR; a null list that was written comes back as null.
        this.routes = in.createTypedArrayList(Route.CREATOR);
    }

}
