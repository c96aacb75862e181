/*
 * Carries the user id, plan id and action type for a user-action report, all zero until set, and
 * moves them across a Parcel as two longs followed by an int.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ReportUserActionReq implements Parcelable {

    public long userId = 0;
    public long planId = 0;
    /**
     * actionType is an int code whose values are not defined in this class; it stays 0 when a
     * caller never sets it.
     */
    public int actionType = 0;

    public ReportUserActionReq() {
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
            ", actionType='" + actionType + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is userId, planId, then actionType, matching the three reads in the Parcel
        // constructor one for one.
        dest.writeLong(this.userId);
        dest.writeLong(this.planId);
        dest.writeInt(this.actionType);
    }

    public static final Parcelable.Creator<ReportUserActionReq> CREATOR = new Parcelable.Creator<ReportUserActionReq>() {
        @Override
        public ReportUserActionReq createFromParcel(Parcel source) {
            return new ReportUserActionReq(source);
        }

        @Override
        public ReportUserActionReq[] newArray(int size) {
            return new ReportUserActionReq[size];
        }
    };

    public ReportUserActionReq(Parcel in) {
        this.userId = in.readLong();
        this.planId = in.readLong();
        this.actionType = in.readInt();
    }
}
