/*
 * Adds a GeoCoordinate position to the search type, carried in the Parcel right after it, and
 * offers two checks on that position. Both checks dereference pos, so it must be set before either
 * is called.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class SearchParamWithPos extends SearchParam {
    public GeoCoordinate pos;

    public SearchParamWithPos(int searchType) {
        super(searchType);
    }

    public SearchParamWithPos(Parcel in) {
        super(in);
        this.pos = (GeoCoordinate) in.readParcelable(GeoCoordinate.class.getClassLoader());
    }

    // Rough longitude/latitude bounding box check.
    public boolean IsInChina() {
        // The bounds are exclusive: lng 116.4 with lat 39.9 gives true, while lng exactly 73.0
        // gives false.
        return this.pos.getLng() > 73.0d && this.pos.getLng() < 135.1d && this.pos.getLat() > 3.8d && this.pos.getLat() < 53.6d;
    }

    public void setPos(GeoCoordinate pos) {
        this.pos = pos;
    }

    public GeoCoordinate getPos() {
        return this.pos;
    }

    public boolean IsValid() {
        // Either coordinate exactly 0.0 fails, for example lat 0.0 with lng 116.4.
        return this.pos.getLng() != 0.0d && this.pos.getLat() != 0.0d;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.pos, flags);
    }
}
