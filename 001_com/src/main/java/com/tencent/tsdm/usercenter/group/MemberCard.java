/*
 * Groups a name and an icon with a list of GroupMember entries. Gson builds it from JSON, or the
 * Parcel constructor rebuilds it from a Parcel.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MemberCard implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("members")
    public List<GroupMember> members;

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "MemberCard{" +
                "members=" + members +
                ", icon=" + icon +
                ", myMember=" + name +
                '}';
    }

    public static final Creator<MemberCard> CREATOR = new Creator<MemberCard>() {
        @Override
        public MemberCard createFromParcel(Parcel in) {
            return new MemberCard(in);
        }

        @Override
        public MemberCard[] newArray(int size) {
            return new MemberCard[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        // writeList stores each element with its type information. A null list is written with a
        // negative count, which the constructor reads back as an empty list rather than null.
        dest.writeList(members);
    }

    public MemberCard(Parcel source) {
        this.name = source.readString();
        this.icon = source.readString();
        // The list must exist before readList is called, because readList appends into it.
        this.members = new ArrayList<GroupMember>();
        source.readList(this.members, GroupMember.class.getClassLoader());
    }
}
