/*
 * Groups display extras for a performance (short names, discount texts, two click counts, a float
 * rate and two nested objects) and carries them through an Android Parcel. Values are written and
 * read by position, so writeToParcel and the Parcel constructor must list the fields in the same
 * order with matching types. PerformanceInfo nests this object through its own parcel code.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PerformRichInfo implements Parcelable {

    public String shortName;
    public String shortAddress;
    public String rename;
    public String miniprogramDesc;
    public ArrayList<String> discountList;
    public int hourlyClks;
    public int sevenDaysClks;
    public float hourlyAcceleration;
    public String recommendName;
    public UsefulInfo usefulInfo;
    public PerformMiniprogram miniprogram;

    public PerformRichInfo() {
    }

    public PerformRichInfo(Parcel in) {
        shortName = in.readString();
        shortAddress = in.readString();
        rename = in.readString();
        miniprogramDesc = in.readString();
        // createStringArrayList returns null when writeStringList was given a null list, so
        // discountList can be null after unparceling.
        discountList = in.createStringArrayList();
        hourlyClks = in.readInt();
        sevenDaysClks = in.readInt();
        hourlyAcceleration = in.readFloat();
        recommendName = in.readString();
        // Each nested object is read with its own class loader because writeParcelable stores the
        // class name ahead of the contents. A null written on the sending side comes back as null
        // here.
        usefulInfo = in.readParcelable(UsefulInfo.class.getClassLoader());
        miniprogram = in.readParcelable(PerformMiniprogram.class.getClassLoader());
    }

    public static final Creator<PerformRichInfo> CREATOR = new Creator<PerformRichInfo>() {
        @Override
        public PerformRichInfo createFromParcel(Parcel in) {
            return new PerformRichInfo(in);
        }

        @Override
        public PerformRichInfo[] newArray(int size) {
            return new PerformRichInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shortName);
        dest.writeString(shortAddress);
        dest.writeString(rename);
        dest.writeString(miniprogramDesc);
        dest.writeStringList(discountList);
        dest.writeInt(hourlyClks);
        dest.writeInt(sevenDaysClks);
        dest.writeFloat(hourlyAcceleration);
        dest.writeString(recommendName);
        dest.writeParcelable(usefulInfo,flags);
        dest.writeParcelable(miniprogram,flags);
    }
}
