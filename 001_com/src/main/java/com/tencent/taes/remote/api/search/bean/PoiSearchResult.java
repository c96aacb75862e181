/*
 * Parcelable wrapper around a list of SearchPoi items, so that a search result can be written to
 * and rebuilt from a Parcel.
 */
package com.tencent.taes.remote.api.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PoiSearchResult implements Parcelable {

    public ArrayList<SearchPoi> pois;

    /**
     * Parcel readers need this static CREATOR to rebuild instances and arrays of this type.
     */
    public static final Parcelable.Creator<PoiSearchResult> CREATOR = new Parcelable.Creator<PoiSearchResult>() {
        @Override
        public PoiSearchResult createFromParcel(Parcel in) {
            return new PoiSearchResult(in);
        }

        @Override
        public PoiSearchResult[] newArray(int size) {
            return new PoiSearchResult[size];
        }
    };

    public PoiSearchResult() {
    }

    /**
     * Reads the list with SearchPoi.CREATOR in the same form that writeToParcel writes it; a null
     * list round-trips as null.
     */
    protected PoiSearchResult(Parcel in) {
        pois = in.createTypedArrayList(SearchPoi.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pois);
    }
}
