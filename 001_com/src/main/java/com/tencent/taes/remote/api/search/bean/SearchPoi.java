/*
 * Carries one search hit (a title, an address and a raw byte payload) between processes as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds each instance through that constructor.
 */
package com.tencent.taes.remote.api.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchPoi implements Parcelable {

    public String title;

    public String address;

    public byte[] payload;

    public static final Parcelable.Creator<SearchPoi> CREATOR = new Parcelable.Creator<SearchPoi>() {
        @Override
        public SearchPoi createFromParcel(Parcel in) {
            return new SearchPoi(in);
        }

        @Override
        public SearchPoi[] newArray(int size) {
            return new SearchPoi[size];
        }
    };

    public SearchPoi() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The payload bytes are left out of this text, and an unset title or address prints as
        // "null".
        return "SearchPoi{" +
                "title=" + title +
                ", address=" + address  +
                "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(address);
        dest.writeByteArray(payload);
    }

    public SearchPoi(Parcel source) {
        title = source.readString();
        address = source.readString();
        // Reads the array that writeByteArray wrote, so a null payload comes back as null rather
        // than as an empty array.
        payload = source.createByteArray();
    }
}
