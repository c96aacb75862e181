/*
 * Parcelable type with no fields: it writes nothing to a parcel and reads nothing back.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class CardTitle implements Parcelable {

    public CardTitle() {
    }

    /**
     * Reads nothing; any field added later must be read here in the order writeToParcel writes it.
     */
    public CardTitle(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android's Parcelable contract needs this static CREATOR.
     */
    public static final Parcelable.Creator<CardTitle> CREATOR = new Parcelable.Creator<CardTitle>() {
        @Override
        public CardTitle createFromParcel(Parcel source) {
            return new CardTitle(source);
        }

        @Override
        public CardTitle[] newArray(int size) {
            return new CardTitle[size];
        }
    };
}
