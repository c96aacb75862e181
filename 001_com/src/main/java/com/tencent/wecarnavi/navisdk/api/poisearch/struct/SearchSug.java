/*
 * Holds one search suggestion, which may contain nested sub-suggestions, and converts it between
 * several forms. It can be filled from a Bundle of keyed values, sent between processes as a
 * Parcelable, and turned into a SearchPoi. The Parcel constructor and writeToParcel must read and
 * write the same fields in the same order, with the sub-list last, because Parcel data carries no
 * field names. convertToSearchPoi calls itself on each entry of poiSubList, so a tree of
 * suggestions becomes a tree of POIs with the same shape.
 */
package com.tencent.wecarnavi.navisdk.api.poisearch.struct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;

import java.util.ArrayList;

/**
 * 搜索建议词条,可包含子POI列表
 */
public class SearchSug implements Parcelable {

    /** 搜索到的POI ID */
    public String poiID;

    /** POI名称 */
    public String poiName;

    /** 搜索结果类型 */
    public int type;

    /** 行政区划编码 */
    public String districtID;

    /** 行政区划中文名 */
    public String districtName;

    public String poiShowName;

    /** 经纬度坐标 */
    public LatLng coordinate;

    /** 建议词条所在城市 */
    public String cityName;

    /** 省份名称 */
    public String provinceName;

    /** POI类型的编码 */
    public String poiClasses;

    /** POI类型的编码 */
    public String poiClass;

    /** POI的附加信息 */
    public String poiRichInfo;

    /** 预估到达时间 */
    public int mArriveTime;

    /** 全途预计时间 */
    public int mTotalTime;

    /** 搜索的名称匹配的字段 */
    public String mNameToken;

    /** 搜索的地址匹配的字段 */
    public String mAddrToken;

    /** 到中心点的距离 */
    public float mDistanceToCenter;

    /**
     * Nested suggestions. The Bundle constructor does not fill this list, so it stays null there.
     * convertToSearchPoi converts it, writeToParcel writes it last, and the Parcel constructor
     * reads it last.
     */
    public ArrayList<SearchSug> poiSubList;

    /**
     * A null bundle leaves every field at its default, and coordinate stays null. A missing key
     * gives null for a string and 0 for a number.
     */
    public SearchSug(Bundle bundle) {
        if (bundle != null) {
            poiID = bundle.getString("poiID");
            poiName = bundle.getString("poiName");
            type = bundle.getInt("type");
            districtID = bundle.getString("districtID");
            districtName = bundle.getString("districtName");
            poiShowName = bundle.getString("poiShowName");
            // Bundle.getDouble returns 0.0 for a missing key, so a non-null bundle always yields a
            // coordinate, which is (0.0, 0.0) when both keys are absent. The value under
            // "coordinate_y" is passed as the first LatLng argument.
            double y = bundle.getDouble("coordinate_y");
            double x = bundle.getDouble("coordinate_x");
            coordinate = new LatLng(y, x);
            cityName = bundle.getString("cityName");
            provinceName = bundle.getString("provinceName");
            poiClasses = bundle.getString("poiClasses");
            poiClass = bundle.getString("poiClass");
            poiRichInfo = bundle.getString("poiRichInfo");
            mNameToken = bundle.getString("nameToken");
            mAddrToken = bundle.getString("addrToken");
            mTotalTime = bundle.getInt("totalTime");
            mArriveTime = bundle.getInt("arriveTime");
            mDistanceToCenter = bundle.getFloat("distanceToCenter");
        }
    }

    public SearchSug() {
        super();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("poiID:").append(this.poiID);
        builder.append(",poiName:").append(this.poiName);
        builder.append(",type:").append(this.type);
        builder.append(",districtID:").append(this.districtID);
        builder.append(",districtName:").append(this.districtName);
        builder.append(",poiShowName:").append(this.poiShowName);
        // A null coordinate prints as an empty value rather than "null". poiSubList is left out of
        // this text.
        builder.append(",coordinate:").append(coordinate != null ? coordinate.toString() : "");
        builder.append(",cityName:").append(this.cityName);
        builder.append(",provinceName:").append(this.provinceName);
        builder.append(",poiClasses:").append(this.poiClasses);
        builder.append(",poiClass:").append(this.poiClass);
        builder.append(",poiRichInfo:").append(this.poiRichInfo);
        builder.append(",mArriveTime:").append(this.mArriveTime);
        builder.append(",mTotalTime:").append(this.mTotalTime);
        builder.append(",mDistanceToCenter:").append(mDistanceToCenter);
        builder.append(",mNameToken:").append(this.mNameToken);
        builder.append(",mAddrToken:").append(this.mAddrToken);
        return builder.toString();
    }

    /**
     * Copies id, name, coordinate, an address, the district id, the classes, the rich info and
     * converted sub-POIs into a new SearchPoi. type, cityName, poiShowName, the times, the tokens
     * and the distance are not copied.
     */
    public SearchPoi convertToSearchPoi() {
        SearchPoi poi = new SearchPoi();
        try {
            poi.setPoiId(poiID);
            poi.setName(poiName);
            poi.setViewCoordinate(coordinate);
            // provinceName wins over districtName. For example, provinceName "" with districtName
            // "A" gives address "A". When both are empty, no address is set.
            if (!TextUtils.isEmpty(provinceName)) {
                poi.setAddress(provinceName);
            } else if (!TextUtils.isEmpty(districtName)) {
                poi.setAddress(districtName);
            }
            // A districtID that is not a decimal int throws NumberFormatException. It is caught
            // here, so no district id is set but class, rich info and sub-POIs are still copied.
            if (!TextUtils.isEmpty(districtID)) {
                try {
                    poi.setDistrictId(Integer.valueOf(districtID));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            poi.setClasses(poiClasses);
            poi.setmClass(poiClass);
            poi.setRichInfo(poiRichInfo);
            // An empty list is handled like null, and setSubPoiList is not called.
            if (poiSubList != null && poiSubList.size() > 0) {
                ArrayList<Poi> subList = new ArrayList<Poi>();
                for (SearchSug subPoiSug : poiSubList) {
                    // Each sub-suggestion is converted with this same method, so the recursion
                    // goes as deep as the nesting.
                    Poi subPoi = subPoiSug.convertToSearchPoi();
                    subList.add(subPoi);
                }
                poi.setSubPoiList(subList);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return poi;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. Note that districtID comes before
     * poiShowName, and poiShowName comes before districtName.
     */
    protected SearchSug(Parcel in) {
        poiID = in.readString();
        poiName = in.readString();
        type = in.readInt();
        // The LatLng class loader lets the Parcel rebuild the coordinate object. A null coordinate
        // written by writeParcelable reads back as null.
        coordinate = in.readParcelable(LatLng.class.getClassLoader());
        districtID = in.readString();
        poiShowName = in.readString();
        districtName = in.readString();
        cityName = in.readString();
        provinceName = in.readString();
        poiClasses = in.readString();
        poiClass = in.readString();
        poiRichInfo = in.readString();
        mArriveTime = in.readInt();
        mTotalTime = in.readInt();
        mNameToken = in.readString();
        mAddrToken = in.readString();
        mDistanceToCenter = in.readFloat();
        // writeToParcel writes poiSubList last, after the float.
        poiSubList = in.createTypedArrayList(SearchSug.CREATOR);
    }

    /**
     * Used by Android to rebuild instances. createTypedArrayList also uses it for each nested
     * sub-suggestion.
     */
    public static final Creator<SearchSug> CREATOR = new Creator<SearchSug>() {
        @Override
        public SearchSug createFromParcel(Parcel in) {
            return new SearchSug(in);
        }

        @Override
        public SearchSug[] newArray(int size) {
            return new SearchSug[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiID);
        dest.writeString(poiName);
        dest.writeInt(type);
        dest.writeParcelable(coordinate, flags);
        dest.writeString(districtID);
        dest.writeString(poiShowName);
        dest.writeString(districtName);
        dest.writeString(cityName);
        dest.writeString(provinceName);
        dest.writeString(poiClasses);
        dest.writeString(poiClass);
        dest.writeString(poiRichInfo);
        dest.writeInt(mArriveTime);
        dest.writeInt(mTotalTime);
        dest.writeString(mNameToken);
        dest.writeString(mAddrToken);
        dest.writeFloat(mDistanceToCenter);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null. This
        // keeps a null poiSubList null after the round trip.
        dest.writeTypedList(poiSubList);
    }
}
