/*
 * Describes a nearby search inside a building, using search type 23 by default: building id, floor
 * name, class, page index, page size and an area code, on top of the inherited position. After the
 * base layout (search type, then pos as a Parcelable), the Parcel carries the position again as
 * two doubles, longitude first. The reading constructor uses those two doubles to replace the pos
 * it has just read. writeToParcel needs pos to be set.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.json.JSONObject;

public class SearchNearbyByIndoorInfoParam extends SearchParamWithPos {
    public static final Creator<SearchNearbyByIndoorInfoParam> CREATOR = new Creator<SearchNearbyByIndoorInfoParam>() {
        public SearchNearbyByIndoorInfoParam createFromParcel(Parcel source) {
            return new SearchNearbyByIndoorInfoParam(source);
        }

        public SearchNearbyByIndoorInfoParam[] newArray(int size) {
            return new SearchNearbyByIndoorInfoParam[size];
        }
    };
    public int adCode;
    /**
     * With the defaults, an untouched request has class 1, empty building and floor strings, page
     * index 0 and 10 results per page.
     */
    public int indoorClass = 1;
    public String indoorBuildingGuid = "";
    public String indoorFloorName = "";
    public int pageIndex = 0;
    public int poiCount = 10;

    public SearchNearbyByIndoorInfoParam() {
        super(23);
    }

    public SearchNearbyByIndoorInfoParam(int searchType) {
        super(searchType);
    }

    public SearchNearbyByIndoorInfoParam(Parcel in) {
        super(in);
        // Java evaluates arguments left to right, so the first double read, which is the longitude
        // written first, becomes the first constructor argument; the result replaces the pos read
        // by super(in).
        GeoCoordinate ccc = new GeoCoordinate(in.readDouble(), in.readDouble());
        setPos(ccc);
        // These reads must keep the exact order of the writes in writeToParcel, and a null string
        // written there comes back null in place of the "" default.
        this.indoorBuildingGuid = in.readString();
        this.indoorFloorName = in.readString();
        this.indoorClass = in.readInt();
        this.poiCount = in.readInt();
        this.pageIndex = in.readInt();
        this.adCode = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // getPos() is dereferenced without a check, so a missing position throws a
        // NullPointerException out of writeToParcel.
        dest.writeDouble(getPos().getLng());
        dest.writeDouble(getPos().getLat());
        dest.writeString(this.indoorBuildingGuid);
        dest.writeString(this.indoorFloorName);
        dest.writeInt(this.indoorClass);
        dest.writeInt(this.poiCount);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.adCode);
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public void setIndoorBuildingGuid(String indoorBuildingGuid) {
        this.indoorBuildingGuid = indoorBuildingGuid;
    }

    public void setIndoorClass(int indoorClass) {
        this.indoorClass = indoorClass;
    }

    public void setIndoorFloorName(String indoorFloorName) {
        this.indoorFloorName = indoorFloorName;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPoiCount(int poiCount) {
        this.poiCount = poiCount;
    }

    public int getAdCode() {
        return this.adCode;
    }

    public String getIndoorBuildingGuid() {
        return this.indoorBuildingGuid;
    }

    public int getIndoorClass() {
        return this.indoorClass;
    }

    public String getIndoorFloorName() {
        return this.indoorFloorName;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPoiCount() {
        return this.poiCount;
    }

    public JSONObject toPaopJson() {
        JSONObject r = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            // A null pos throws here; the catch below swallows it and an empty object is returned,
            // since r only gains its key on the last put.
            obj.put("lat", getPos().getLat());
            obj.put("lng", getPos().getLng());
            obj.put("indoorBuildingGuid", this.indoorBuildingGuid);
            obj.put("indoorFloorName", this.indoorFloorName);
            obj.put("indoorClass", this.indoorClass);
            obj.put("poiCount", this.poiCount);
            obj.put("pageIndex", this.pageIndex);
            obj.put("adCode", this.adCode);
            r.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {
        }
        return r;
    }
}
