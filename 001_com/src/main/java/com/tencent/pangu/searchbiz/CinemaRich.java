/*
 * Holds the lowest price for a cinema POI as one int and moves it through a Parcel via
 * writeToParcel, the Parcel constructor and CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电影院的poi信息
 */
public class CinemaRich implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "CinemaRich{lowestPrice=" + this.lowestPrice + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.lowestPrice);
    }

    public CinemaRich() {
    }

    /**
     * A plain int, 0 by default; this class applies no unit or bounds.
     */
    public int lowestPrice;

    /**
     * Reads the single int that writeToParcel wrote, so both sides must stay exactly one int long.
     */
    public CinemaRich(Parcel parcel) {
        this.lowestPrice = parcel.readInt();
    }

    public static final Parcelable.Creator<CinemaRich> CREATOR = new Parcelable.Creator<CinemaRich>() {
        @Override // android.os.Parcelable.Creator
        public CinemaRich createFromParcel(Parcel parcel) {
            return new CinemaRich(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CinemaRich[] newArray(int i) {
            return new CinemaRich[i];
        }
    };
}
