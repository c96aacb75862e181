/*
 * Carries a POI search hit, extending SearchPoi with rating, price, classes, a metric coordinate
 * and route type, and moves it across processes as a Parcelable. Instances come from a Parcel,
 * from another instance via copy, empty, or from a Bundle keyed by names such as POINAME, LAT, LON
 * and POITYPE, which SearchPoiResult applies to each Bundle it receives. writeToParcel and
 * readFromParcel share one fixed field order, and only the fields they list cross a parcel; values
 * such as commentLevel, classes and mWToken come back at their defaults.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.struct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

public class NaviSearchPoi extends SearchPoi implements Parcelable {

    public static final int TYPE_PROVINCE = 1;            // 省份类型

    public static final int TYPE_CITY = 2;                // 城市类型

    public static final int TYPE_COUNTRY = 3;             // 国家类型

    // 一级分类
    public static final String CLS_HOTEL = "酒店宾馆";

    public static final String CLS_FOOD = "美食";

    public static final String CLS_MEDICAL = "医疗保健";

    public static final String CLS_SHOPPING = "购物";

    public static final String CLS_ENTERTAINMENT = "娱乐休闲";

    public static final String CLS_SPORT = "运动健身";

    // 公交站台，火车站等routsPoi的poi类型标识
    public static final int POI_ROUTE_TYPE_BUS_STATION = 271013;

    public static final int POI_ROUTE_TYPE_RAILWAY_STATION = 271014;

    // 当前位置到poi的距离未知
    public static final float UNKNOWN_DISTANCE = -1;

    public Wtoken mWToken;

    public double commentLevel;         // 口碑评价,有小数，映射STAR—WORLD

    public boolean isHasStreetScape;

    public int averagePrice;

    public String[] classes;

    public int districtType;

    /**
     * Created at declaration so the Bundle and Parcel constructors can call its setters directly
     * without a null check.
     */
    public LatLng coordinate = new LatLng();  // POI米制坐标，双精度

    public int nRoutePoiType;

    /**
     * Created at declaration, so getStCity never returns null, unlike mCityInfo, which stays null
     * until setmCityInfo is called.
     */
    private SearchPoi.PoiCityInfo stCity = new SearchPoi.PoiCityInfo();
    
    public short nPoiType;     // poi精确类别，如 1-4级(高速出入口) poi服务点（0） ，POI_SERVICE_AHEAD（1）,
    // POI_SERVICE_BEHIND（2）     POI_SERVICE_SCENICSPOT（3）类别

    private SearchPoi.PoiCityInfo mCityInfo;

    public static final Creator<NaviSearchPoi> CREATOR = new Creator<NaviSearchPoi>() {
        @Override
        public NaviSearchPoi createFromParcel(Parcel source) {
            return new NaviSearchPoi(source);
        }

        @Override
        public NaviSearchPoi[] newArray(int size) {
            return new NaviSearchPoi[size];
        }
    };

    /**
     * @hide
     */
    public NaviSearchPoi(Parcel source) {
        readFromParcel(source);
    }

    public NaviSearchPoi(NaviSearchPoi copy) {
        copy(copy);
    }

    public NaviSearchPoi() {
        mAddress = "";
        mName = "";
    }

    /**
     * A missing LAT or LON reads as 0.0 and a missing POITYPE as 0, giving nPoiType 0 and mPoiType
     * "0"; POI_ID and ADDRESS default to "", but a missing POINAME leaves mName null. POITYPE is
     * narrowed to short for nPoiType, so 40000 wraps to -25536 there while mPoiType keeps "40000".
     * A null bundle throws NullPointerException.
     */
    public NaviSearchPoi(Bundle bundle) {
        this.mName = bundle.getString("POINAME");
        this.coordinate.setLatitude(bundle.getDouble("LAT"));
        this.coordinate.setLongitude(bundle.getDouble("LON"));
        this.mPoiId = bundle.getString("POI_ID", "");
        this.mAddress = bundle.getString("ADDRESS", "");

        bundle.getInt("COORD", 1);
        this.nPoiType = (short) bundle.getInt("POITYPE");
        this.mPoiType = String.valueOf(bundle.getInt("POITYPE"));
    }

    /**
     * Reads in exactly the order writeToParcel writes: ID, name, type, coordinate, navigation
     * coordinate, district, phone, address, distance, street-view flag, extra. mNaviCoordinate
     * comes from SearchPoi and must already be non-null here.
     */
    private void readFromParcel(Parcel in) {
        mPoiId = in.readString();
        mName = in.readString();
        mPoiType = in.readString();

        coordinate.setLatitude(in.readDouble());
        coordinate.setLongitude(in.readDouble());

        mNaviCoordinate.setLatitude(in.readDouble());
        mNaviCoordinate.setLongitude(in.readDouble());

        mDistrictId = in.readInt();
        mPhone = in.readString();
        mAddress = in.readString();
        setDistanceToCenter(in.readFloat());
        // writeToParcel writes 1 or 0; any nonzero byte reads as true.
        isHasStreetScape = (in.readByte() != 0);
        setExtra(in.readBundle());
    }

    @Override
    public String toString() {
        return "NaviSearchPoi{" + "coordinate=" + coordinate + ", isHasStreetScape="
                + isHasStreetScape + ", mWToken=" + mWToken + ", averagePrice=" + averagePrice
                + ", commentLevel=" + commentLevel + ", classes=" + Arrays.toString(classes)
                + ", stCity=" + stCity + ", districtType=" + districtType + ", nPoiType="
                + nPoiType + ", nRoutePoiType=" + nRoutePoiType + ", mName='" + mName + '\''
                + ", mAddress='" + mAddress + '\'' + ", mViewCoordinate=" + mViewCoordinate
                + ", mNaviCoordinate=" + mNaviCoordinate + ", mPoiId='" + mPoiId + '\''
                + ", mSubPoiList=" + mSubPoiList + ", mAlias='" + mAlias + '\'' + ", mPoiType='"
                + mPoiType + '\'' + ", mPhone='" + mPhone + '\'' + ", mDistrictId=" + mDistrictId
                + ", mHasStreet=" + mHasStreet + ", mClasses='" + mClasses + '\'' + ", mRichInfo='"
                + mRichInfo + '\'' + '}';
    }

    /**
     * Joins classes with ':', so {"A","B"} gives "A:B"; a null or empty array returns null. The
     * separator is added only after a non-empty prefix, so {"", "B"} gives "B": the first pass
     * yields "", the second sees it empty and appends "B" with no colon.
     */
    public String classToStr() {
        String str = null;
        if (classes != null && classes.length > 0) {
            for (int i = 0; i < classes.length; i++) {
                str = (TextUtils.isEmpty(str) ? "" : (str + ":")) + classes[i];
            }
        }
        return str;
    }

    /**
     * Returns null when classes is null or idx is at or past the end; a negative idx passes the
     * length test and throws ArrayIndexOutOfBoundsException.
     */
    public String getClass(int idx) {
        if (null != classes && classes.length > idx) {
            return classes[idx];
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as "" and a null extra as an empty Bundle, so a read-back copy has
     * non-null strings and extra; coordinate and mNaviCoordinate must be non-null here or the call
     * throws.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPoiId == null ? "" : mPoiId);
        dest.writeString(mName == null ? "" : mName);
        dest.writeString(mPoiType == null ? "" : mPoiType);

        dest.writeDouble(coordinate.getLatitude());
        dest.writeDouble(coordinate.getLongitude());

        dest.writeDouble(mNaviCoordinate.getLatitude());
        dest.writeDouble(mNaviCoordinate.getLongitude());

        dest.writeInt(mDistrictId);
        dest.writeString(mPhone == null ? "" : mPhone);
        dest.writeString(mAddress == null ? "" : mAddress);
        // Goes through the superclass accessor, matching setDistanceToCenter on the read side.
        dest.writeFloat(getDistanceToCenter());
        dest.writeByte((byte) (isHasStreetScape ? 1 : 0));
        dest.writeBundle(getExtra() == null ? new Bundle() : getExtra());
    }

    /**
     * Does nothing for a null source. Null or empty source strings become "" here, and both
     * coordinates get new LatLng objects, a null source coordinate giving a fresh default one.
     * nRoutePoiType is copied as well, but fields such as commentLevel, classes and averagePrice
     * keep this object's current values.
     */
    public void copy(NaviSearchPoi poi) {
        if (poi == null) {
            return;
        }

        if (!TextUtils.isEmpty(poi.mPoiId)) {
            mPoiId = new String(poi.mPoiId);
        } else {
            mPoiId = "";
        }

        if (!TextUtils.isEmpty(poi.mName)) {
            mName = new String(poi.mName);
        } else {
            mName = "";
        }

        if (!TextUtils.isEmpty(poi.mPoiType)) {
            mPoiType = new String(poi.mPoiType);
        } else {
            mPoiType = "";
        }

        if (poi.coordinate != null) {
            // A new LatLng built from the source's, so later edits to one object's coordinate do
            // not reach the other.
            coordinate = new LatLng(poi.coordinate);
        } else {
            coordinate = new LatLng();
        }

        if (poi.mNaviCoordinate != null) {
            mNaviCoordinate = new LatLng(poi.mNaviCoordinate);
        } else {
            mNaviCoordinate = new LatLng();
        }

        mDistrictId = poi.mDistrictId;
        nRoutePoiType = poi.nRoutePoiType;

        if (!TextUtils.isEmpty(poi.mPhone)) {
            mPhone = new String(poi.mPhone);
        } else {
            mPhone = "";
        }

        if (!TextUtils.isEmpty(poi.mAddress)) {
            mAddress = new String(poi.mAddress);
        } else {
            mAddress = "";
        }

        setDistanceToCenter(poi.getDistanceToCenter());
        isHasStreetScape = poi.isHasStreetScape;
        // extra is passed by reference, so both objects share one Bundle.
        setExtra(poi.getExtra());
    }

    public SearchPoi.PoiCityInfo getStCity() {
        return stCity;
    }

    public SearchPoi.PoiCityInfo getmCityInfo() {
        return mCityInfo;
    }

    public void setmCityInfo(SearchPoi.PoiCityInfo mCityInfo) {
        this.mCityInfo = mCityInfo;
    }

    public void setClasses(String[] classes) {
        this.classes = classes;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setCommentLevel(double commentLevel) {
        this.commentLevel = commentLevel;
    }

    /**
     * Raw cast of the superclass list; a null list returns null, and a list that is not an
     * ArrayList throws ClassCastException.
     */
    @Override
    public ArrayList<Poi> getSubPoiList() {
        return (ArrayList) mSubPoiList;
    }
}
