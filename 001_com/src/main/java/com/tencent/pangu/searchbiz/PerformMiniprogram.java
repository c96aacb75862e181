/*
 * Holds the five text fields of a mini program entry and carries them through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle appId, image, name, userName and path in
 * the same order, because a Parcel stores only the raw values and no field names.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class PerformMiniprogram implements Parcelable {

    public String appId;
    public String image;
    public String name;
    public String userName;
    public String path;

    public PerformMiniprogram() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A string that was null when written comes
     * back as null.
     */
    public PerformMiniprogram(Parcel in) {
        appId = in.readString();
        image = in.readString();
        name = in.readString();
        userName = in.readString();
        path = in.readString();
    }

    public static final Creator<PerformMiniprogram> CREATOR = new Creator<PerformMiniprogram>() {
        @Override
        public PerformMiniprogram createFromParcel(Parcel in) {
            return new PerformMiniprogram(in);
        }

        @Override
        public PerformMiniprogram[] newArray(int size) {
            return new PerformMiniprogram[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeString(path);
    }
}
