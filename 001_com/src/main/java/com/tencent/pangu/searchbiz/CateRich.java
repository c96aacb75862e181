/*
 * Wraps a single integer price for a food POI and moves it through a Parcel as one int.
 * writeToParcel writes it, and the Parcel constructor that CREATOR calls reads it back.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 餐饮poi的数据
 */
public class CateRich implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "CateRich{price=" + this.price + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.price);
    }

    public CateRich() {
    }

    /**
     * Defaults to 0 with the no-argument constructor; no unit or range is enforced here.
     */
    public int price;

    public CateRich(Parcel parcel) {
        this.price = parcel.readInt();
    }

    public static final Parcelable.Creator<CateRich> CREATOR = new Parcelable.Creator<CateRich>() {
        @Override // android.os.Parcelable.Creator
        public CateRich createFromParcel(Parcel parcel) {
            return new CateRich(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CateRich[] newArray(int i) {
            return new CateRich[i];
        }
    };
}
