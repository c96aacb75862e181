/*
 * Holds a set of event and venue text fields plus three typed lists, and flattens them to and from
 * an Android Parcel. writeToParcel writes five strings, then the platform, subway-station and
 * bus-station lists, then eight more strings. The Parcel constructor reads them in exactly that
 * order, and CREATOR builds instances through that constructor. No field is given a default, so
 * every reference starts as null on the no-argument constructor.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UsefulInfo implements Parcelable {
    public String performanceTime;
    public String address;
    public String tips;
    public String ticketPrice;
    public String startSaleTime;
    public ArrayList<PlatformInfo> platformList;
    /**
     * subwayStationList and busStationList share the StationInfo type and CREATOR, so swapping
     * their order on only one side would not fail but would silently exchange the two lists.
     */
    public ArrayList<StationInfo> subwayStationList;
    public ArrayList<StationInfo> busStationList;
    public String openTime;
    public String showTime;
    public String eventTime;
    public String trafficInfo;
    public String travelAdvice;
    public String gameTime;
    public String countdownTime;
    public String projectSetting;

    public UsefulInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.performanceTime);
        parcel.writeString(this.address);
        parcel.writeString(this.tips);
        parcel.writeString(this.ticketPrice);
        parcel.writeString(this.startSaleTime);
        // Each list is written as a count followed by its elements, and a null list as a negative
        // count that the reader turns back into null.
        parcel.writeTypedList(this.platformList);
        parcel.writeTypedList(this.subwayStationList);
        parcel.writeTypedList(this.busStationList);
        parcel.writeString(this.openTime);
        parcel.writeString(this.showTime);
        parcel.writeString(this.eventTime);
        parcel.writeString(this.trafficInfo);
        parcel.writeString(this.travelAdvice);
        parcel.writeString(this.gameTime);
        parcel.writeString(this.countdownTime);
        parcel.writeString(this.projectSetting);
    }

    public static final Parcelable.Creator<UsefulInfo> CREATOR = new Parcelable.Creator<UsefulInfo>() {

        @Override
        public UsefulInfo createFromParcel(Parcel parcel) {
            return new UsefulInfo(parcel);
        }

        @Override
        public UsefulInfo[] newArray(int size) {
            return new UsefulInfo[size];
        }
    };

    public UsefulInfo(Parcel parcel) {
        this.performanceTime = parcel.readString();
        this.address = parcel.readString();
        this.tips = parcel.readString();
        this.ticketPrice = parcel.readString();
        this.startSaleTime = parcel.readString();
        this.platformList = parcel.createTypedArrayList(PlatformInfo.CREATOR);
        this.subwayStationList = parcel.createTypedArrayList(StationInfo.CREATOR);
        this.busStationList = parcel.createTypedArrayList(StationInfo.CREATOR);
        this.openTime = parcel.readString();
        this.showTime = parcel.readString();
        this.eventTime = parcel.readString();
        this.trafficInfo = parcel.readString();
        this.travelAdvice = parcel.readString();
        this.gameTime = parcel.readString();
        this.countdownTime = parcel.readString();
        this.projectSetting = parcel.readString();
    }

}
