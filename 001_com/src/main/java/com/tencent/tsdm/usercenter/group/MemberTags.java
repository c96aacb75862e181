/*
 * Holds two string lists, tags and left_urls. Gson fills them from JSON, and they are parceled as
 * two string lists in that order.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberTags implements Parcelable {
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("left_urls")
    public List<String> leftUrls;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberTags> CREATOR = new Creator<MemberTags>() {
        @Override
        public MemberTags createFromParcel(Parcel in) {
            return new MemberTags(in);
        }

        @Override
        public MemberTags[] newArray(int size) {
            return new MemberTags[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(tags);
        dest.writeStringList(leftUrls);
    }

    public MemberTags(Parcel source) {
        // Each createStringArrayList call consumes one list written by writeStringList. A list
        // written as null comes back as null.
        this.tags = source.createStringArrayList();
        this.leftUrls = source.createStringArrayList();
    }
}
