/*
 * Carries the user id, the plan id and an optional location point for a plan-detail request. It is
 * parceled as two longs and a LatLng.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PlanDetailReq implements Parcelable {
    public long userId;
    public long planId;
    public LatLng point;

    public PlanDetailReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlanDetailReq{" +
                "userId='" + userId + '\'' +
                ", planId='" + planId + '\'' +
                ", point=" + point +
                '}';
    }

    public static final Creator<PlanDetailReq> CREATOR = new Creator<PlanDetailReq>() {
        @Override
        public PlanDetailReq createFromParcel(Parcel in) {
            return new PlanDetailReq(in);
        }

        @Override
        public PlanDetailReq[] newArray(int size) {
            return new PlanDetailReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // planId is written before userId, the reverse of the field declarations. The Parcel
        // constructor reads in the same reversed order. Because both are longs, a mismatch would
        // swap the ids silently instead of failing.
        dest.writeLong(planId);
        dest.writeLong(userId);
        dest.writeParcelable(point, flags);
    }

    public PlanDetailReq(Parcel source) {
        this.planId = source.readLong();
        this.userId = source.readLong();
        this.point = source.readParcelable(LatLng.class.getClassLoader());
    }
}
