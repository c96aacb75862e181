/*
 * Holds a keyword search request: the text, an optional district name, and flags that limit the
 * scope or mark an AI search. writeToParcel appends these fields after the base fields, and the
 * Parcel constructor reads them in that same order, which CREATOR relies on.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

public class KeywordSearchParam extends SearchBaseParam {

    public String name;
    public String districtName;
    /**
     * Still parcelled although deprecated, so removing it would change the layout that both sides
     * must agree on.
     */
    @Deprecated
    public boolean isCurrentCity;
    public boolean isThisDistrictOnly = false;
    public boolean isAISearch = false;

    public KeywordSearchParam() {
        this(1);
    }

    public KeywordSearchParam(int searchType) {
        super(searchType);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        this.isCurrentCity = currentCity;
    }


    public boolean isThisDistrictOnly() {
        return isThisDistrictOnly;
    }

    public void setThisDistrictOnly(boolean thisDistrictOnly) {
        this.isThisDistrictOnly = thisDistrictOnly;
    }

    public void setAISearch(boolean AISearch) {
        isAISearch = AISearch;
    }

    public boolean isAISearch() {
        return isAISearch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order, isThisDistrictOnly first and then name, differs from the field
        // declaration order. The Parcel constructor follows the write order, and the two must
        // change together.
        dest.writeByte(this.isThisDistrictOnly ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.districtName);
        // Booleans are written as single bytes, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isCurrentCity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAISearch ? (byte) 1 : (byte) 0);
    }

    public KeywordSearchParam(Parcel in) {
        super(in);
        this.isThisDistrictOnly = in.readByte() != 0;
        this.name = in.readString();
        this.districtName = in.readString();
        this.isCurrentCity = in.readByte() != 0;
        this.isAISearch = in.readByte() != 0;
    }

    public static final Parcelable.Creator<KeywordSearchParam> CREATOR = new Parcelable.Creator<KeywordSearchParam>() {
        @Override
        public KeywordSearchParam createFromParcel(Parcel source) {
            return new KeywordSearchParam(source);
        }

        @Override
        public KeywordSearchParam[] newArray(int size) {
            return new KeywordSearchParam[size];
        }
    };
}
