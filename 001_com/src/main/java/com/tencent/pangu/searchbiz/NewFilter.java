/*
 * Describes one search filter that can hold child filters of the same type in subFilterVec,
 * forming a tree. Parceling walks that tree recursively: writeToParcel writes each child in full,
 * and the Parcel constructor rebuilds the children through this class's own CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewFilter implements Parcelable {
    /**
     * 筛选类型
     */
    public int filterType;

    public String filterName;

    public boolean isSubList;

    public boolean isDefault;

    public boolean isReset;

    public String extraParam;

    /**
     * Null and empty stay different after a parcel round trip, because a null list is read back as
     * null.
     */
    public ArrayList<NewFilter> subFilterVec;

    /**
     * 是否快筛
     */
    public boolean isFast;

    public String filterParam;

    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NewFilter{");
        sb.append("filterType=");
        sb.append(this.filterType);
        sb.append(",filterName=");
        sb.append(this.filterName);
        sb.append(",isSubList=");
        sb.append(this.isSubList);
        sb.append(",isDefault=");
        sb.append(this.isDefault);
        sb.append(",isReset=");
        sb.append(this.isReset);
        sb.append(",extraParam=");
        sb.append(this.extraParam);
        sb.append(",subFilterVec=");
        // append(Object) prints null for a missing list. Otherwise the list's toString calls each
        // child's toString, so a parent with one leaf child prints as
        // subFilterVec=[NewFilter{...}].
        sb.append(this.subFilterVec);
        sb.append(",isFast=");
        sb.append(this.isFast);
        sb.append(",filterParam=");
        sb.append(this.filterParam);
        sb.append('}');
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.filterType);
        parcel.writeString(this.filterName);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        parcel.writeByte(this.isSubList ? (byte) 1 : 0);
        parcel.writeByte(this.isDefault ? (byte) 1 : 0);
        parcel.writeByte(this.isReset ? (byte) 1 : 0);
        parcel.writeString(this.extraParam);
        // Each child's full record, including its own children, is written here between extraParam
        // and isFast, so the reader must recurse at the same point.
        parcel.writeTypedList(this.subFilterVec);
        parcel.writeByte(this.isFast ? (byte) 1 : 0);
        parcel.writeString(this.filterParam);
    }

    public NewFilter() {
    }

    public NewFilter(Parcel parcel) {
        this.filterType = parcel.readInt();
        this.filterName = parcel.readString();
        this.isSubList = parcel.readByte() != 0;
        this.isDefault = parcel.readByte() != 0;
        this.isReset = parcel.readByte() != 0;
        this.extraParam = parcel.readString();
        this.subFilterVec = parcel.createTypedArrayList(CREATOR);
        this.isFast = parcel.readByte() != 0;
        this.filterParam = parcel.readString();
    }

    public static final Creator<NewFilter> CREATOR = new Creator<NewFilter>() {
        public NewFilter createFromParcel(Parcel parcel) {
            return new NewFilter(parcel);
        }

        public NewFilter[] newArray(int size) {
            return new NewFilter[size];
        }
    };
}
