/*
 * Request for suggestion search. It carries the text, district, result counts and an optional
 * GeoRect, and inherits pos from SearchParamWithPos. setPoiCount guards the result count. The
 * object is parcelled field by field after the parent's fields, and can be dumped as JSON under
 * its simple class name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.json.JSONObject;

public class SearchSuggestionParam extends SearchParamWithPos {

    public SearchSuggestionParam() {
        // The no-argument form uses search type 6.
        this(6);
    }

    public SearchSuggestionParam(int searchType) {
        super(searchType);
    }

    /**
     * Defaults to 10. Assigning the field directly bypasses the range check in setPoiCount.
     */
    public int poiCount = 10;
    public int subPoiCount;
    public String name;
    public String districtName;
    @Deprecated
    public boolean isCurrentCity;
    @Deprecated
    public int pageIndex;
    public GeoRect rect;
    public boolean needActivity = false;

    public boolean IsValid() {
        // Valid only when name is non-empty.
        return !name.isEmpty();
    }
    public int describeContents() {
        return 0;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getName() {
        return name;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPoiCount() {
        return poiCount;
    }

    public GeoRect getRect() {
        return rect;
    }

    public int getSubPoiCount() {
        return subPoiCount;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public boolean isNeedActivity() {
        return needActivity;
    }

    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedActivity(boolean needActivity) {
        this.needActivity = needActivity;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPoiCount(int poiCount) {
        // Counts outside 1..100 are reset to 10 rather than clamped to the nearest bound. For
        // example, 0 gives 10, 150 gives 10, and 50 stays 50.
        if (poiCount <= 0 || poiCount > 100) {
            this.poiCount = 10;
        } else {
            this.poiCount = poiCount;
        }
    }

    public void setRect(GeoRect rect) {
        this.rect = rect;
    }

    public void setSubPoiCount(int subPoiCount) {
        this.subPoiCount = subPoiCount;
    }

    /**
     * isCurrentCity, pageIndex and needActivity are left out of this JSON. pos and rect appear
     * only when set.
     */
    public JSONObject toPaopJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            JSONObject values = new JSONObject();
            values.put("poiCount", poiCount);
            values.put("subPoiCount", subPoiCount);
            values.put("name", name);
            // pos is inherited from SearchParamWithPos and is nested using its own toPaopJson.
            GeoCoordinate pos = this.pos;
            if (pos != null)
                values.put("pos", pos.toPaopJson());
            values.put("districtName", districtName);
            if (rect != null)
                values.put("rect", rect.toPaopJson());

            json.put(getClass().getSimpleName(), values);
        }
        catch (Exception e) {}
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: parent fields, then poiCount,
        // subPoiCount, name, districtName, isCurrentCity, pageIndex, rect, needActivity. Inserting
        // a field in only one of the two places shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.poiCount);
        dest.writeInt(this.subPoiCount);
        dest.writeString(this.name);
        dest.writeString(this.districtName);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any non-zero byte.
        dest.writeByte(this.isCurrentCity ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pageIndex);
        dest.writeParcelable(this.rect, flags);
        dest.writeByte(this.needActivity ? (byte) 1 : (byte) 0);
    }

    public SearchSuggestionParam(Parcel in) {
        super(in);
        this.poiCount = in.readInt();
        this.subPoiCount = in.readInt();
        this.name = in.readString();
        this.districtName = in.readString();
        this.isCurrentCity = in.readByte() != 0;
        this.pageIndex = in.readInt();
        // Uses GeoRect's class loader so the nested parcelable can be rebuilt. A null rect written
        // with writeParcelable reads back as null.
        this.rect = in.readParcelable(GeoRect.class.getClassLoader());
        this.needActivity = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SearchSuggestionParam> CREATOR = new Parcelable.Creator<SearchSuggestionParam>() {
        @Override
        public SearchSuggestionParam createFromParcel(Parcel source) {
            return new SearchSuggestionParam(source);
        }

        @Override
        public SearchSuggestionParam[] newArray(int size) {
            return new SearchSuggestionParam[size];
        }
    };
}
