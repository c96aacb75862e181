/*
 * Carries a user id and a plan id for an invite-code request as two longs that are written to and
 * read from a Parcel in the same order.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * @className: InviteCodeReq.java
 **/

public class InviteCodeReq implements Parcelable {
    /**
     * 用户user_id
     */
    public long userId;

    /**
     * 组队打卡计划ID
     */
    public long planId;

    /**
     * Both ids start at 0, which is also their Java default. A caller must set real ids before
     * sending the request.
     */
    public InviteCodeReq(){
        userId = 0;
        planId = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "InviteCodeReq{" +
                "userId=" + userId +
                ", planId=" + planId +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // userId comes before planId. Reversing either this or the reads below would swap the two
        // ids without any error.
        dest.writeLong(userId);
        dest.writeLong(planId);
    }

    public InviteCodeReq(@NonNull Parcel in){
        // Reads the two longs in the order writeToParcel writes them.
        userId = in.readLong();
        planId = in.readLong();
    }

    public static final Creator<InviteCodeReq> CREATOR = new Creator<InviteCodeReq>() {
        @Override
        public InviteCodeReq createFromParcel(Parcel in) {
            return new InviteCodeReq(in);
        }

        @Override
        public InviteCodeReq[] newArray(int size) {
            return new InviteCodeReq[size];
        }
    };
}
