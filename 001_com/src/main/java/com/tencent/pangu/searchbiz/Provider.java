/*
 * Carries one provider key across Android Parcels. writeToParcel writes only key and the Parcel
 * constructor reads only that string back, so adding a field means changing both sides in the same
 * order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Operator of a charging station.
 */
public class Provider implements Parcelable {
    public String key;

    public static final Parcelable.Creator<Provider> CREATOR = new Parcelable.Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            return new Provider(in);
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };

    public Provider() {
    }

    protected Provider(Parcel in) {
        key = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }
}
