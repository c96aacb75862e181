/*
 * Holds the request parameters for the POI popularity search: POI ids, a detail flag and a list of
 * data types, reachable through getters and setters as well as public fields. The no-arg
 * constructor fixes the search type at 28. It round-trips through a Parcel: the superclass fields
 * are written first, then these three fields in one order that the Parcel constructor reads back.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchPoiPopularityParam extends SearchParam {


    public ArrayList<String> poiIdList = new ArrayList<>();


    public boolean needPopularityDetail = false;


    public ArrayList<String> dataType = new ArrayList<>();


    /**
     * Getters return the stored lists themselves, so changes made through them change this param.
     */
    public ArrayList<String> getDataType() {
        return dataType;
    }

    public ArrayList<String> getPoiIdList() {
        return poiIdList;
    }

    public boolean isNeedPopularityDetail() {
        return needPopularityDetail;
    }

    /**
     * Setters keep the caller's list rather than a copy, and setPoiList sets poiIdList.
     */
    public void setDataType(ArrayList<String> dataType) {
        this.dataType = dataType;
    }

    public void setNeedPopularityDetail(boolean needPopularityDetail) {
        this.needPopularityDetail = needPopularityDetail;
    }

    public void setPoiList(ArrayList<String> poiList) {
        this.poiIdList = poiList;
    }

    public static final Parcelable.Creator<SearchPoiPopularityParam> CREATOR = new Parcelable.Creator<SearchPoiPopularityParam>() {
        @Override
        public SearchPoiPopularityParam createFromParcel(Parcel in) {
            return new SearchPoiPopularityParam(in);
        }

        @Override
        public SearchPoiPopularityParam[] newArray(int size) {
            return new SearchPoiPopularityParam[size];
        }
    };

    public SearchPoiPopularityParam(int type) {
        super(type);
    }

    public SearchPoiPopularityParam() {
        super(28);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean is written as an int, the same layout writeBoolean uses, so it works on
     * every API level.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(poiIdList);
        dest.writeInt(needPopularityDetail ? 1 : 0);
        dest.writeStringList(dataType);
    }

    /**
     * Reads in writeToParcel's order after super(in), and any non-zero int means true.
     */
    public SearchPoiPopularityParam(Parcel in) {
        super(in);
        poiIdList = in.createStringArrayList();
        needPopularityDetail = in.readInt() != 0;
        dataType = in.createStringArrayList();
    }



}
