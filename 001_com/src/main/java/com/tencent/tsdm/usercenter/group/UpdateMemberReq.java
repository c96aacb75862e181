/*
 * Request holding a plan id, a user id, a scene, a location-sharing status and a shared start/end
 * string pair, passed between components as a Parcelable. The Parcel constructor reads the same
 * sequence that writeToParcel writes: two longs, two ints, then two strings.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class UpdateMemberReq implements Parcelable {
    public long planId;
    public long userId;
    public int scene;
    public int shareLocationStatus;
    /**
     * Both bounds are plain strings, and no format or ordering between them is checked here.
     */
    public String sharedStart;
    public String sharedEnd;

    public UpdateMemberReq() {
    }

    // Parcelable implementation
    public UpdateMemberReq(Parcel in) {
        // The order must mirror writeToParcel; swapping the two long reads would silently exchange
        // planId and userId.
        planId = in.readLong();
        userId = in.readLong();
        scene = in.readInt();
        shareLocationStatus = in.readInt();
        sharedStart = in.readString();
        sharedEnd = in.readString();
    }

    public static final Creator<UpdateMemberReq> CREATOR = new Creator<UpdateMemberReq>() {
        @Override
        public UpdateMemberReq createFromParcel(Parcel in) {
            return new UpdateMemberReq(in);
        }

        @Override
        public UpdateMemberReq[] newArray(int size) {
            return new UpdateMemberReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "UpdateMemberReq{" +
                "planId=" + planId +
                ", userId=" + userId +
                ", scene=" + scene +
                ", shareLocationStatus=" + shareLocationStatus +
                ", sharedStart='" + sharedStart + '\'' +
                ", sharedEnd='" + sharedEnd + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(planId);
        dest.writeLong(userId);
        dest.writeInt(scene);
        dest.writeInt(shareLocationStatus);
        dest.writeString(sharedStart);
        dest.writeString(sharedEnd);
    }
}
