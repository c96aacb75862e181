/*
 * Holds one fuel product's name and prices in public fields and parcels them in a fixed order: a
 * string, three floats, an int and a string.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

// 油品类型的信息
public class OilPrice implements Parcelable {
    public String name;        // 油品名称
    public float guidingPrice; // 指导价格
    public float stationPrice; // 门店价格
    /**
     * The deprecated fields are still written and read, so they keep their slots in the parcel
     * layout. Removing one from only one side would misalign every later value.
     */
    @Deprecated
    public float discountPrice;// 折扣价
    @Deprecated
    public int oilType;        // 类型
    @Deprecated
    public String oilId;       // 该油品ID

    public int describeContents() {
        return 0;
    }

    /**
     * Floats are appended with Java's float formatting, so a price of 7 prints as 7.0.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OilPrice{name='");
        sb.append(this.name);
        sb.append('\'');
        sb.append(", guidingPrice=");
        sb.append(this.guidingPrice);
        sb.append(", stationPrice=");
        sb.append(this.stationPrice);
        sb.append(", discountPrice=");
        sb.append(this.discountPrice);
        sb.append(", oilType=");
        sb.append(this.oilType);
        sb.append(", oilId='");
        sb.append(this.oilId);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeFloat(this.guidingPrice);
        parcel.writeFloat(this.stationPrice);
        parcel.writeFloat(this.discountPrice);
        parcel.writeInt(this.oilType);
        parcel.writeString(this.oilId);
    }

    public OilPrice() {
    }

    /**
     * Reads in the same order writeToParcel writes, including the deprecated values.
     */
    public OilPrice(Parcel parcel) {
        this.name = parcel.readString();
        this.guidingPrice = parcel.readFloat();
        this.stationPrice = parcel.readFloat();
        this.discountPrice = parcel.readFloat();
        this.oilType = parcel.readInt();
        this.oilId = parcel.readString();
    }

    public static final Creator<OilPrice> CREATOR = new Creator<OilPrice>() {
        public OilPrice createFromParcel(Parcel parcel) {
            return new OilPrice(parcel);
        }

        public OilPrice[] newArray(int size) {
            return new OilPrice[size];
        }
    };
}
