/*
 * Carries a service name and an int flag across Android Parcels. The string is written before the
 * int, and the Parcel constructor reads them in that same order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service of a highway service area and whether the area offers it.
 */
public class ServiceInfo implements Parcelable {
    public String serviceName;
    /**
     * Kept as an int, not a boolean, so it travels with writeInt; nothing here limits its values.
     */
    public int isService;

    public static final Parcelable.Creator<ServiceInfo> CREATOR = new Parcelable.Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel in) {
            return new ServiceInfo(in);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };

    public ServiceInfo() {
    }

    protected ServiceInfo(Parcel in) {
        serviceName = in.readString();
        isService = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeInt(isService);
    }
}
