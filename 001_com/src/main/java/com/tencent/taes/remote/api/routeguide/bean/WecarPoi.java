/*
 * Carries one point of interest, a coordinate pair plus name, address, id and type strings,
 * between processes as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, two doubles then four strings, because CREATOR rebuilds each instance through that
 * constructor and reads positionally.
 */
package com.tencent.taes.remote.api.routeguide.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WecarPoi implements Parcelable {
    public double latitude;
    public double longitude;
    public String name = "";
    public String address = "";
    public String id = "";
    public String type = "";

    public static final Creator<WecarPoi> CREATOR = new
            Creator<WecarPoi>() {

                @Override
                public WecarPoi createFromParcel(Parcel parcel) {
                    return new WecarPoi(parcel);
                }

                @Override
                public WecarPoi[] newArray(int i) {
                    return new WecarPoi[i];
                }

            };

    public WecarPoi() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SearchPoi{latitude=" + latitude+", longitude="+longitude+ "name=" + name+", address="+address+"id="+id+", type="+type+"}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeString(id);
        parcel.writeString(type);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a string written as null reads
     * back as null, replacing the empty-string defaults that the no-argument constructor keeps.
     */
    public WecarPoi(Parcel parcel) {
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        name = parcel.readString();
        address = parcel.readString();
        id = parcel.readString();
        type = parcel.readString();
    }
}
