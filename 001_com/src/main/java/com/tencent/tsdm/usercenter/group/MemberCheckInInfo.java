/*
 * Holds a member's check-in image URLs and location count. Gson parses it from JSON, and it is
 * parceled as a string list followed by an int.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberCheckInInfo implements Parcelable {
    @SerializedName("image_urls")
    public List<String> imageUrls;
    @SerializedName("location_count")
    public int locationCount;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberCheckInInfo> CREATOR = new Creator<MemberCheckInInfo>() {
        @Override
        public MemberCheckInInfo createFromParcel(Parcel in) {
            return new MemberCheckInInfo(in);
        }

        @Override
        public MemberCheckInInfo[] newArray(int size) {
            return new MemberCheckInInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(imageUrls);
        dest.writeInt(locationCount);
    }

    public MemberCheckInInfo(Parcel source) {
        // createStringArrayList returns null when writeStringList was given null, so imageUrls can
        // come back null and readers must check it.
        this.imageUrls = source.createStringArrayList();
        this.locationCount = source.readInt();
    }
}
