/*
 * Holds the text and background colour of one passed road or waypoint, and moves both through a
 * Parcel as two strings.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class SgPassLine implements Parcelable {

    public String name;              // 途经道路或者途经点内容
    public String color;             // 底色

    public static final Parcelable.Creator<SgPassLine> CREATOR = new Parcelable.Creator<SgPassLine>() {
        public SgPassLine createFromParcel(Parcel in) {
            return new SgPassLine(in);
        }

        public SgPassLine[] newArray(int size) {
            return new SgPassLine[size];
        }
    };

    public SgPassLine() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name must come before color to match the Parcel constructor. Either value may be null
        // and reads back as null.
        dest.writeString(this.name);
        dest.writeString(this.color);
    }

    public SgPassLine(Parcel parcel) {
        this.name = parcel.readString();
        this.color = parcel.readString();
    }
}
