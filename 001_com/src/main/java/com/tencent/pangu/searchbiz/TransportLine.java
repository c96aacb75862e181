/*
 * Holds one transport line's text fields and an integer type code, and flattens them to and from
 * an Android Parcel. writeToParcel and the Parcel constructor visit the nine fields in one fixed
 * order, eight strings with the int fifth, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class TransportLine implements Parcelable {
    public String uid;
    public String name;
    public String from;
    public String to;
    public int poi_type;
    public String start_time;
    public String end_time;
    public String notice;
    public String price;

    public TransportLine() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "TransportLine{uid='" + this.uid + "', name='" + this.name + "', from='" + this.from + "', to='" + this.to + "', poi_type=" + this.poi_type + ", start_time='" + this.start_time + "', end_time='" + this.end_time + "', notice='" + this.notice + "', price='" + this.price + "'}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.uid);
        parcel.writeString(this.name);
        parcel.writeString(this.from);
        parcel.writeString(this.to);
        // poi_type is the only int here and sits between to and start_time in the stream, so
        // moving it on one side only would shift every later string.
        parcel.writeInt(this.poi_type);
        parcel.writeString(this.start_time);
        parcel.writeString(this.end_time);
        parcel.writeString(this.notice);
        parcel.writeString(this.price);
    }

    public static final Parcelable.Creator<TransportLine> CREATOR = new Parcelable.Creator<TransportLine>() {

        @Override
        public TransportLine createFromParcel(Parcel parcel) {
            return new TransportLine(parcel);
        }

        @Override
        public TransportLine[] newArray(int size) {
            return new TransportLine[size];
        }
    };

    /**
     * Null strings survive the round trip as null, since readString returns null for a string that
     * was written as null.
     */
    public TransportLine(Parcel parcel) {
        this.uid = parcel.readString();
        this.name = parcel.readString();
        this.from = parcel.readString();
        this.to = parcel.readString();
        this.poi_type = parcel.readInt();
        this.start_time = parcel.readString();
        this.end_time = parcel.readString();
        this.notice = parcel.readString();
        this.price = parcel.readString();
    }

}
