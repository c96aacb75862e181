/*
 * Holds a station's uid, name and GeoCoordinate, and flattens them to and from an Android Parcel
 * in the order uid, name, coordinate, with CREATOR rebuilding instances through the Parcel
 * constructor.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class TransportStation implements Parcelable {
    public String uid;
    public String name;
    public GeoCoordinate coordinate;

    public TransportStation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String toString() {
        // coordinate is concatenated directly, so a null coordinate is printed as null.
        return "TransportStation{, uid='" + this.uid + "'name='" + this.name + "', coordinate='" + this.coordinate + "'}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.uid);
        parcel.writeString(this.name);
        // writeParcelable records the coordinate's class name before its data, or a null marker
        // when coordinate is null.
        parcel.writeParcelable(this.coordinate, flags);
    }

    public static final Parcelable.Creator<TransportStation> CREATOR = new Parcelable.Creator<TransportStation>() {

        @Override
        public TransportStation createFromParcel(Parcel parcel) {
            return new TransportStation(parcel);
        }

        @Override
        public TransportStation[] newArray(int size) {
            return new TransportStation[size];
        }
    };

    public TransportStation(Parcel parcel) {
        this.uid = parcel.readString();
        this.name = parcel.readString();
        // The GeoCoordinate class loader lets readParcelable resolve the recorded class, and a
        // null marker yields a null coordinate.
        this.coordinate = (GeoCoordinate)parcel.readParcelable(GeoCoordinate.class.getClassLoader());
    }

}
