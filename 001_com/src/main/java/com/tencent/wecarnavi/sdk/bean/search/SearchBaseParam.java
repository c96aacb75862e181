/*
 * Holds the parameters of a search request and lets them cross process boundaries as a Parcelable.
 * Fields are public and are also reachable through getters and setters, except searchType, which
 * has no setter and is set by a constructor or by direct field access. writeToParcel and the
 * Parcel constructor encode the same eight fields in the same order, so any field that is added or
 * moved must change in both together.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索请求参数
 **/

public class SearchBaseParam implements Parcelable {

    //中心点
    public GeoCoordinate pos;
    public int poiCount = 10;
    public int subPoiCount = 10;
    public int cityCount = 100;
    public double radius = 1000;
    public boolean disableExpandRadius = false;
    /**
     * Starts at INVALID (0), and both constructors assign it again; the no-argument constructor
     * also assigns 0.
     */
    public int searchType = SearchTypeConstants.INVALID;
    //搜索结果类型，默认值为1。
    public int searchResultType = 1;

    public SearchBaseParam() {
        this(0);
    }

    public int getCityCount() {
        return cityCount;
    }

    public int getPoiCount() {
        return poiCount;
    }

    public GeoCoordinate getPos() {
        return pos;
    }

    public double getRadius() {
        return radius;
    }

    public int getSearchResultType() {
        return searchResultType;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getSubPoiCount() {
        return subPoiCount;
    }

    public boolean isDisableExpandRadius() {
        return disableExpandRadius;
    }

    /**
     * True only when searchResultType is 0, so the default of 1 gives false.
     */
    public boolean isNoNeedResult() {
        return searchResultType == 0;
    }

    /**
     * True for 0 or 2. A value of 0 makes both this and isNoNeedResult true, 2 makes only this one
     * true, and the default 1 makes neither true.
     */
    public boolean isOpenSearchResultUi() {
        return (searchResultType == 0
                || searchResultType == 2);
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    public void setDisableExpandRadius(boolean disableExpandRadius) {
        this.disableExpandRadius = disableExpandRadius;
    }

    public void setPoiCount(int poiCount) {
        this.poiCount = poiCount;
    }

    public void setPos(GeoCoordinate pos) {
        this.pos = pos;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setSearchResultType(int searchResultType) {
        this.searchResultType = searchResultType;
    }

    public void setSubPoiCount(int subPoiCount) {
        this.subPoiCount = subPoiCount;
    }

    public SearchBaseParam(int searchType) {
        this.searchType = searchType;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A swapped pair such as poiCount and
     * subPoiCount would silently exchange values rather than fail. pos is rebuilt with
     * GeoCoordinate's class loader and stays null if null was written.
     */
    public SearchBaseParam(Parcel in) {
        searchType = in.readInt();
        poiCount = in.readInt();
        subPoiCount = in.readInt();
        cityCount = in.readInt();
        pos = in.readParcelable(GeoCoordinate.class.getClassLoader());
        radius = in.readDouble();
        // The boolean travels as one byte, and any nonzero value reads as true.
        disableExpandRadius = in.readByte() != 0;
        searchResultType = in.readInt();
    }

    public static final Creator<SearchBaseParam> CREATOR = new Creator<SearchBaseParam>() {
        @Override
        public SearchBaseParam createFromParcel(Parcel in) {
            return new SearchBaseParam(in);
        }

        @Override
        public SearchBaseParam[] newArray(int size) {
            return new SearchBaseParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(searchType);
        dest.writeInt(poiCount);
        dest.writeInt(subPoiCount);
        dest.writeInt(cityCount);
        dest.writeParcelable(pos, flags);
        dest.writeDouble(radius);
        dest.writeByte((byte) (disableExpandRadius ? 1 : 0));
        dest.writeInt(searchResultType);
    }

    /**
     * Values for searchType; the constructor and the public field accept any int without checking
     * it against these.
     */
    public static class SearchTypeConstants {
        public static final int INVALID = 0;
        public static final int SEARCH_BY_NAME = 1;
        public static final int SEARCH_BY_POS = 2;
        public static final int SEARCH_NEARBY_BY_CATEGORY = 3;
        public static final int SEARCH_BY_ROUTE = 4;
        public static final int SEARCH_NEARBY_BY_NAME = 5;
    }
}
