/*
 * Carries a user id and a plan id for a plan-info query, both 0 until set, and copies them across
 * a Parcel as two longs, userId first and planId second.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class QryPlanInfoReq implements Parcelable {

    public long userId = 0;
    public long planId = 0;

    public QryPlanInfoReq() {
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
            ", planId='" + planId + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads userId first and planId second; swapping the order on
        // either side would exchange the two ids without any error.
        dest.writeLong(this.userId);
        dest.writeLong(this.planId);
    }

    public static final Parcelable.Creator<QryPlanInfoReq> CREATOR = new Parcelable.Creator<QryPlanInfoReq>() {
        @Override
        public QryPlanInfoReq createFromParcel(Parcel source) {
            return new QryPlanInfoReq(source);
        }

        @Override
        public QryPlanInfoReq[] newArray(int size) {
            return new QryPlanInfoReq[size];
        }
    };

    public QryPlanInfoReq(Parcel in) {
        this.userId = in.readLong();
        this.planId = in.readLong();
    }
}
