/*
 * Holds the user id for a latest-plan request and parcels it as one long. Unlike the response
 * classes, it carries no SerializedName mappings.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class LatestPlanReq implements Parcelable {
    /**
     * Stays 0 until a caller sets it.
     */
    public long userId = 0;

    public LatestPlanReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "LatestPlanReq{" +
                "userId='" + userId + '\'' +
                '}';
    }

    public static final Creator<LatestPlanReq> CREATOR = new Creator<LatestPlanReq>() {
        @Override
        public LatestPlanReq createFromParcel(Parcel in) {
            return new LatestPlanReq(in);
        }

        @Override
        public LatestPlanReq[] newArray(int size) {
            return new LatestPlanReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written and read as a long, so the full 64-bit id survives the Parcel round trip.
        dest.writeLong(userId);
    }

    public LatestPlanReq(Parcel source) {
        this.userId = source.readLong();
    }
}
