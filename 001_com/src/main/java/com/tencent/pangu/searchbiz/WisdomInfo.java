/*
 * Adds a parent id and a parent name, both defaulting to empty strings, to SearchResult and
 * flattens them to and from an Android Parcel.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class WisdomInfo
extends SearchResult implements Parcelable {
    public String parentId = "";
    public String parentName = "";

    public WisdomInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "WisdomInfo{parentId='" + this.parentId + "', parentName=" + this.parentName + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only these two strings are written and read, and nothing from SearchResult crosses the
        // Parcel here, since neither side calls super.
        parcel.writeString(this.parentId);
        parcel.writeString(this.parentName);
    }

    public static final Parcelable.Creator<WisdomInfo> CREATOR = new Parcelable.Creator<WisdomInfo>() {

        @Override
        public WisdomInfo createFromParcel(Parcel parcel) {
            return new WisdomInfo(parcel);
        }

        @Override
        public WisdomInfo[] newArray(int size) {
            return new WisdomInfo[size];
        }
    };

    public WisdomInfo(Parcel parcel) {
        // A string written as null reads back as null, replacing the empty-string default.
        this.parentId = parcel.readString();
        this.parentName = parcel.readString();
    }

}
