/*
 * Bundles a main NewFilter, a FilterStyle, a filter string and a list of fast NewFilter entries,
 * and moves them through a Parcel. writeToParcel and the Parcel constructor must agree on the
 * order: the two nested objects with their class names first, then the string, then the typed
 * list.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PoiFilter implements Parcelable {

    public NewFilter tNewFilter;
    public FilterStyle filterStyle;
    public String strFilter;
    public ArrayList<NewFilter> fastFilter;

    public PoiFilter() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The text covers tNewFilter, filterStyle and strFilter through their own toString methods.
     * fastFilter is not included.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("PoiFilter{");
        stringBuilder.append("tNewFilter=");
        stringBuilder.append(tNewFilter);
        stringBuilder.append(",");
        stringBuilder.append("filterStyle=");
        stringBuilder.append(filterStyle);
        stringBuilder.append(",");
        stringBuilder.append("strFilter=");
        stringBuilder.append(strFilter);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tNewFilter, flags);
        dest.writeParcelable(this.filterStyle, flags);
        dest.writeString(this.strFilter);
        dest.writeTypedList(this.fastFilter);
    }

    public PoiFilter(Parcel in) {
        this.tNewFilter = in.readParcelable(NewFilter.class.getClassLoader());
        this.filterStyle = in.readParcelable(FilterStyle.class.getClassLoader());
        this.strFilter = in.readString();
        // fastFilter is rebuilt with NewFilter.CREATOR and is null if a null list was written.
        this.fastFilter = in.createTypedArrayList(NewFilter.CREATOR);
    }

    public static final Creator<PoiFilter> CREATOR = new Creator<PoiFilter>() {
        @Override
        public PoiFilter createFromParcel(Parcel source) {
            return new PoiFilter(source);
        }

        @Override
        public PoiFilter[] newArray(int size) {
            return new PoiFilter[size];
        }
    };
}
