/*
 * Carries a highway service area's code and name, its list of services, and its oil brand and oil
 * type across Android component boundaries. The only constructor reads a Parcel, so instances here
 * are built by CREATOR from data that writeToParcel produced. Those two methods must keep the same
 * field order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServiceAreaInfo implements Parcelable {
    public String highWayCode;
    public String highWayName;
    public ArrayList<ServiceInfo> service;
    public String oilBrandName;
    public String oilBrandID;
    public String oilType;

    public static final Parcelable.Creator<ServiceAreaInfo> CREATOR = new Parcelable.Creator<ServiceAreaInfo>() {
        public ServiceAreaInfo createFromParcel(Parcel in) {
            return new ServiceAreaInfo(in);
        }

        public ServiceAreaInfo[] newArray(int size) {
            return new ServiceAreaInfo[size];
        }
    };

    public ServiceAreaInfo(Parcel parcel) {
        this.highWayCode = parcel.readString();
        this.highWayName = parcel.readString();
        // The list is rebuilt through ServiceInfo.CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        this.service = parcel.createTypedArrayList(ServiceInfo.CREATOR);
        this.oilBrandName = parcel.readString();
        this.oilBrandID = parcel.readString();
        this.oilType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.highWayCode);
        parcel.writeString(this.highWayName);
        // Written third so the reader finds it between highWayName and oilBrandName, where the
        // constructor expects it.
        parcel.writeTypedList(this.service);
        parcel.writeString(this.oilBrandName);
        parcel.writeString(this.oilBrandID);
        parcel.writeString(this.oilType);
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints the five string fields only; the service list is not part of the text.
        return "ServiceAreaInfo{highWayCode='" + this.highWayCode + "', highWayName='" + this.highWayName + "', oilBrandName='" + this.oilBrandName + "', oilBrandID='" + this.oilBrandID + "', oilType='" + this.oilType + '\'' + '}';
    }
}
