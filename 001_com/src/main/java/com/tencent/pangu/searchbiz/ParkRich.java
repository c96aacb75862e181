/*
 * Holds parking counts, type descriptions and charge texts in public fields and prints them for
 * debugging. It parcels them as two ints followed by six strings, which the Parcel constructor
 * reads back in the same order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

// 停车场的概况信息
public class ParkRich implements Parcelable {
    /**
     * Stored as given; no code here checks that leftNum stays between 0 and totalNum.
     */
    public int leftNum;     // 剩余数量
    public int totalNum;    // 总数量
    public String parkTypeArea;    // 停车区域
    public String parkTypePosition;  // 停车位置
    public String parkTypeRoad;    // 停车路面
    public String parkTypeRange;   // 停车范围
    public String chargeAll;   // 收费总览
    public String charges;     // 收费明细

    public int describeContents() {
        return 0;
    }

    /**
     * Counts print unquoted and every string value is wrapped in single quotes, so a null
     * chargeAll shows as chargeAll='null'.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ParkRich{leftNum=");
        sb.append(this.leftNum);
        sb.append(", totalNum=");
        sb.append(this.totalNum);
        sb.append(", parkTypeArea='");
        sb.append(this.parkTypeArea);
        sb.append('\'');
        sb.append(", parkTypePosition='");
        sb.append(this.parkTypePosition);
        sb.append('\'');
        sb.append(", parkTypeRoad='");
        sb.append(this.parkTypeRoad);
        sb.append('\'');
        sb.append(", parkTypeRange='");
        sb.append(this.parkTypeRange);
        sb.append('\'');
        sb.append(", chargeAll='");
        sb.append(this.chargeAll);
        sb.append('\'');
        sb.append(", charges='");
        sb.append(this.charges);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * The order here is the parcel format. The two ints must stay first because the constructor
     * reads them first.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.leftNum);
        parcel.writeInt(this.totalNum);
        parcel.writeString(this.parkTypeArea);
        parcel.writeString(this.parkTypePosition);
        parcel.writeString(this.parkTypeRoad);
        parcel.writeString(this.parkTypeRange);
        parcel.writeString(this.chargeAll);
        parcel.writeString(this.charges);
    }

    public ParkRich() {
    }

    /**
     * Each read takes the next value by position, so the strings must come back in the same
     * sequence they were written, from parkTypeArea to charges.
     */
    public ParkRich(Parcel parcel) {
        this.leftNum = parcel.readInt();
        this.totalNum = parcel.readInt();
        this.parkTypeArea = parcel.readString();
        this.parkTypePosition = parcel.readString();
        this.parkTypeRoad = parcel.readString();
        this.parkTypeRange = parcel.readString();
        this.chargeAll = parcel.readString();
        this.charges = parcel.readString();
    }

    public static final Creator<ParkRich> CREATOR = new Creator<ParkRich>() {
        public ParkRich createFromParcel(Parcel parcel) {
            return new ParkRich(parcel);
        }

        public ParkRich[] newArray(int size) {
            return new ParkRich[size];
        }
    };
}
