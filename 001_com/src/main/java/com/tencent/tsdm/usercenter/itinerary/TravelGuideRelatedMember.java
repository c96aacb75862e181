/*
 * Describes one member linked to a travel guide: a user id and an avatar string, read by Gson from
 * the user_id and avatar keys. TravelGuide keeps these in memberInfos and writes them with
 * writeList, which calls this writeToParcel. They are later rebuilt through this CREATOR, which is
 * found using the class loader TravelGuide passes.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TravelGuideRelatedMember implements Parcelable{

    @SerializedName("user_id")
    public String userId;

    @SerializedName("avatar")
    public String avatar;

    public TravelGuideRelatedMember(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "TravelGuideRelatedMember{" +
                "userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.avatar);
    }

    /**
     * Reads userId and then avatar, matching writeToParcel; since both are strings, reading them
     * in swapped order would exchange the two values with no error.
     */
    public TravelGuideRelatedMember(Parcel in) {
        this.userId = in.readString();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<TravelGuideRelatedMember> CREATOR = new Parcelable.Creator<TravelGuideRelatedMember>() {
        @Override
        public TravelGuideRelatedMember createFromParcel(Parcel source) {
            return new TravelGuideRelatedMember(source);
        }

        @Override
        public TravelGuideRelatedMember[] newArray(int size) {
            return new TravelGuideRelatedMember[size];
        }
    };
}
