/*
 * Search request for limit numbers by city name and a date string, extending SearchParam. When
 * parceled, it appends cityName and strDate after the base fields, and the Parcel constructor
 * reads them back in that order. The no-argument constructor fixes the search type at 29.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchLimitNumsByCityNameParam extends SearchParam {
    public static final Parcelable.Creator<SearchLimitNumsByCityNameParam> CREATOR = new Parcelable.Creator<SearchLimitNumsByCityNameParam>() {
        public SearchLimitNumsByCityNameParam createFromParcel(Parcel source) {
            return new SearchLimitNumsByCityNameParam(source);
        }

        public SearchLimitNumsByCityNameParam[] newArray(int size) {
            return new SearchLimitNumsByCityNameParam[size];
        }
    };
    public String cityName;
    public String strDate;

    public int describeContents() {
        return 0;
    }

    /**
     * Order matters: base fields, then cityName, then strDate. Swapping the two writes without
     * changing the reading constructor would put the date into cityName.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.cityName);
        parcel.writeString(this.strDate);
    }

    public SearchLimitNumsByCityNameParam() {
        this(29);
    }

    public SearchLimitNumsByCityNameParam(int searchType) {
        super(searchType);
    }

    public SearchLimitNumsByCityNameParam(Parcel source) {
        super(source);
        this.cityName = source.readString();
        this.strDate = source.readString();
    }
}
