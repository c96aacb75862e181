/*
 * Carries the plan id of the latest-plan payload, mapped from the JSON key plan_id by Gson and
 * moved between components as a Parcelable holding a single string.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class LatestPlanData implements Parcelable {
    @SerializedName("plan_id")
    public String planId;

    public LatestPlanData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "LatestPlanData{" +
                "planId=" + planId +
                '}';
    }

    public static final Creator<LatestPlanData> CREATOR = new Creator<LatestPlanData>() {
        @Override
        public LatestPlanData createFromParcel(Parcel in) {
            return new LatestPlanData(in);
        }

        @Override
        public LatestPlanData[] newArray(int size) {
            return new LatestPlanData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null planId is written as a null string and comes back as null from the Parcel
        // constructor.
        dest.writeString(planId);
    }

    public LatestPlanData(Parcel source) {
        this.planId = source.readString();
    }
}
