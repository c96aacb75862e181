/*
 * Describes one group member: profile, location-sharing state, join and locate times, and last
 * known position. Gson decodes it from snake_case JSON, and a Parcel marshals it in a fixed field
 * order. It also declares Serializable alongside Parcelable.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Member implements Parcelable, Serializable {
    @SerializedName("user_id")
    public long userId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_avatar")
    public String userAvatar;
    @SerializedName("share_location_status")
    public int shareLocationStatus;
    /**
     * sharedStart and sharedEnd are kept as raw strings, unlike joinDate and locateTime, which are
     * longs.
     */
    @SerializedName("shared_start")
    public String sharedStart;
    @SerializedName("shared_end")
    public String sharedEnd;
    @SerializedName("join_date")
    public long joinDate;
    /**
     * A nested LatLng object. It is null when the JSON omits it, and writeParcelable and
     * readParcelable carry that null through.
     */
    @SerializedName("current_point")
    public LatLng currentPoint;
    @SerializedName("locate_time")
    public long locateTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "Member{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", shareLocationStatus=" + shareLocationStatus +
                ", sharedStart='" + sharedStart + '\'' +
                ", sharedEnd='" + sharedEnd + '\'' +
                ", joinDate=" + joinDate +
                ", currentPoint=" + currentPoint +
                ", locateTime=" + locateTime +
                '}';
    }

    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    /**
     * Nine values go out in declaration order. The Parcel constructor must read the same nine in
     * the same order and types, so adding a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeInt(shareLocationStatus);
        dest.writeString(sharedStart);
        dest.writeString(sharedEnd);
        dest.writeLong(joinDate);
        dest.writeParcelable(currentPoint, flags);
        dest.writeLong(locateTime);
    }

    public Member(Parcel source) {
        this.userId = source.readLong();
        this.userName = source.readString();
        this.userAvatar = source.readString();
        this.shareLocationStatus = source.readInt();
        this.sharedStart = source.readString();
        this.sharedEnd = source.readString();
        this.joinDate = source.readLong();
        // Passes LatLng's class loader so the nested Parcelable class can be resolved during
        // unmarshalling.
        this.currentPoint = source.readParcelable(LatLng.class.getClassLoader());
        this.locateTime = source.readLong();
    }
}
