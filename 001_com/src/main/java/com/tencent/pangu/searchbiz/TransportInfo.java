/*
 * Holds a transport point's type code together with lists of its lines and stations, and moves
 * them across an Android Parcel. writeToParcel writes the type code, then the line list, then the
 * station list. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together. Each list element is flattened by its own class's
 * writeToParcel and rebuilt by its own CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TransportInfo implements Parcelable {
    public ArrayList<TransportLine> transportLines;
    public ArrayList<TransportStation> transportStations;
    /**
     * Defaults to 0 when built with the no-argument constructor, while both lists stay null until
     * set.
     */
    public int transportPoiType = 0;

    public TransportInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<TransportLine> getTransportLines() {
        return this.transportLines;
    }

    public int getTransportPoiType() {
        return this.transportPoiType;
    }

    public ArrayList<TransportStation> getTransportStations() {
        return this.transportStations;
    }

    public void setTransportLines(ArrayList<TransportLine> transportLines) {
        this.transportLines = transportLines;
    }

    public void setTransportPoiType(int transportPoiType) {
        this.transportPoiType = transportPoiType;
    }

    public void setTransportStations(ArrayList<TransportStation> transportStations) {
        this.transportStations = transportStations;
    }

    public String toString() {
        return "TransportInfo{transportLines=" + this.transportLines + ", transportStations=" + this.transportStations + ", transportPoiType='" + this.transportPoiType + "'}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.transportPoiType);
        parcel.writeTypedList(this.transportLines);
        parcel.writeTypedList(this.transportStations);
    }

    public static final Parcelable.Creator<TransportInfo> CREATOR = new Parcelable.Creator<TransportInfo>() {

        @Override
        public TransportInfo createFromParcel(Parcel parcel) {
            return new TransportInfo(parcel);
        }

        @Override
        public TransportInfo[] newArray(int size) {
            return new TransportInfo[size];
        }
    };

    public TransportInfo(Parcel parcel) {
        this.transportPoiType = parcel.readInt();
        // A list written as null comes back as null rather than empty, so readers of
        // transportLines and transportStations must handle both.
        this.transportLines = parcel.createTypedArrayList(TransportLine.CREATOR);
        this.transportStations = parcel.createTypedArrayList(TransportStation.CREATOR);
    }

}
