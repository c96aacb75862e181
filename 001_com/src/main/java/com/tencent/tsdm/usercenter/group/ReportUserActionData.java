/*
 * Holds the plan id returned under data in a user-action report reply and parcels that single
 * value. The id is kept as a String here, whereas ReportUserActionReq holds planId as a long.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ReportUserActionData implements Parcelable {

    // 程序接收数据
    @SerializedName("plan_id")
    public String planId;

    public ReportUserActionData() {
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
        return "ReportUserActionData{" +
            "planId='" + planId + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null planId is written as a null string, and readString in the Parcel constructor
        // gives it back as null.
        dest.writeString(this.planId);
    }

    public static final Parcelable.Creator<ReportUserActionData> CREATOR = new Parcelable.Creator<ReportUserActionData>() {
        @Override
        public ReportUserActionData createFromParcel(Parcel source) {
            return new ReportUserActionData(source);
        }

        @Override
        public ReportUserActionData[] newArray(int size) {
            return new ReportUserActionData[size];
        }
    };

    public ReportUserActionData(Parcel in) {
        this.planId = in.readString();
    }

}
