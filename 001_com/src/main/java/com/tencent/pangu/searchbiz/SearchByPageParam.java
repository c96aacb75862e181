/*
 * Carries search paging and count settings, an assist string, an extra parameter string and an
 * optional filter, on top of the parent's position fields. It supports a Parcel round-trip and a
 * JSON snapshot. The field initializers set defaults for new objects; the Parcel constructor
 * overwrites each of these fields with the value it reads. The read order in the Parcel
 * constructor mirrors writeToParcel, after the parent's block.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchByPageParam extends SearchParamWithPos {
    /**
     * New requests default to 100 for cityCount, 10 for poiCount and subPoiCount, and page 0.
     */
    public int cityCount = 100;
    public String assistParam;
    public FilterParam filterParam;
    public int pageIndex = 0;
    public String paramEx;
    public int poiCount = 10;
    public int subPoiCount = 10;

    public static final Parcelable.Creator<SearchByPageParam> CREATOR = new Creator<SearchByPageParam>() {
        @Override
        public SearchByPageParam createFromParcel(Parcel in) {
            return new SearchByPageParam(in);
        }

        @Override
        public SearchByPageParam[] newArray(int size) {
            return new SearchByPageParam[size];
        }
    };

    public SearchByPageParam() {
        // The no-argument form passes type 0 to the parent.
        this(0);
    }

    public SearchByPageParam(int type) {
        super(type);
    }

    public SearchByPageParam(Parcel in) {
        // The parent's block comes first in the Parcel, so super(in) must consume it before the
        // reads below.
        super(in);
        this.poiCount = in.readInt();
        this.subPoiCount = in.readInt();
        this.pageIndex = in.readInt();
        this.cityCount = in.readInt();
        this.assistParam = in.readString();
        this.paramEx = in.readString();
        // filterParam may be null; readParcelable returns null when null was written.
        this.filterParam = (FilterParam) in.readParcelable(FilterParam.class.getClassLoader());
    }

    public JSONObject toPaopJson() {
        JSONObject root = new JSONObject();
        // Exceptions are swallowed and root is filled last, so a failure yields an empty object.
        try {
            JSONObject data = new JSONObject();
            data.put("poiCount", this.poiCount);
            data.put("subPoiCount", this.subPoiCount);
            data.put("pageIndex", this.pageIndex);
            data.put("cityCount", this.cityCount);
            // A null assistParam leaves the key out, since put with a null value removes the
            // mapping.
            data.put("assistParam", this.assistParam);
            data.put("subPoiCount", this.subPoiCount);
            data.put("subPoiCount", this.subPoiCount);
            root.put(getClass().getSimpleName(), data);
        } catch (Exception e) {
        }
        return root;
    }

    public int getPoiCount() {
        return this.poiCount;
    }

    public void setPoiCount(int poiCount) {
        this.poiCount = poiCount;
    }

    public int getSubPoiCount() {
        return this.subPoiCount;
    }

    public void setSubPoiCount(int subPoiCount) {
        this.subPoiCount = subPoiCount;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCityCount() {
        return this.cityCount;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    public String getAssistParam() {
        return this.assistParam;
    }

    public void setAssistParam(String assistParam) {
        this.assistParam = assistParam;
    }

    public String getParamEx() {
        return this.paramEx;
    }

    public void setParamEx(String paramEx) {
        this.paramEx = paramEx;
    }

    public FilterParam getFilterParam() {
        return this.filterParam;
    }

    public void setFilterParam(FilterParam filterParam) {
        this.filterParam = filterParam;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // These writes must stay in the same order as the reads in the Parcel constructor.
        out.writeInt(this.poiCount);
        out.writeInt(this.subPoiCount);
        out.writeInt(this.pageIndex);
        out.writeInt(this.cityCount);
        out.writeString(this.assistParam);
        out.writeString(this.paramEx);
        out.writeParcelable(this.filterParam, flags);
    }
}
