/*
 * Pairs a name with a type string and sends both through a Parcel, name first and then type, in
 * the order the Parcel constructor reads them back.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformInfo implements Parcelable {

    public String name;
    public String type;

    public PlatformInfo() {
    }

    /**
     * Either field comes back null if it was null when written.
     */
    public PlatformInfo(Parcel in) {
        name = in.readString();
        type = in.readString();
    }

    public static final Creator<PlatformInfo> CREATOR = new Creator<PlatformInfo>() {
        @Override
        public PlatformInfo createFromParcel(Parcel in) {
            return new PlatformInfo(in);
        }

        @Override
        public PlatformInfo[] newArray(int size) {
            return new PlatformInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
    }
}
