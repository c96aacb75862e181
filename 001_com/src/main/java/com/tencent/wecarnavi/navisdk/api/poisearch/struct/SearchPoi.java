/*
 * Search-result POI built on Poi, adding travel and arrival times, a route-search type, distance
 * to centre, sub-POIs, an extras Bundle, name and address tokens, and city info. Instances come
 * from an engine callback Bundle, from a Parcel via CREATOR, or from copy(). writeToParcel and
 * readFromParcel must keep the same field order. Only the fields they list cross a Parcel, and
 * copy() likewise leaves sub-POIs, alias, tokens and city info untouched.
 */
package com.tencent.wecarnavi.navisdk.api.poisearch.struct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;

import java.util.ArrayList;

/**
 * 开放给第三方的请求Poi搜索数据类
 */
public class SearchPoi extends Poi implements Parcelable {
    /** 厕所 */
    public static final int POI_TYPE_TOILET = 1;

    /** 加油站 */
    public static final int POI_TYPE_GAS_STATION = 2;

    /** 到该Poi的总耗时 */
    private int mTotalTime;
    /** 该地点到达时间 */
    private int mArriveTime;
    /** 沿线搜索时的poiType */
    private int mRoutePoiType;
    /** 到该Poi中心点的距离 */
    private float mDistanceToCenter;
    /** 子Poi的数量 */
    private int mSubPoiCount;

    /** 扩展信息 */
    private Bundle mExtras;
    /** 名称分词，以 #/# 分隔 */
    private String mNameToken;
    /** 地址分词，以 #/# 分隔 */
    private String mAddrToken;
    /** 所在城市信息 */
    private PoiCityInfo mCityInfo;

    /**
     * 构造
     */
    public SearchPoi() {
        // The no-arg constructor sets only these three strings to empty; every other inherited
        // field keeps whatever Poi gives it.
        mAddress = "";
        mName = "";
        mClasses = "";
    }

    /**
     * 构造器
     *
     * @param extra 回调的Bundle
     */
    public SearchPoi(Bundle extra) {
        // A null Bundle leaves every field at its default; absent string keys read as null and
        // absent numeric keys as 0.
        if (null != extra) {
            mPoiId = extra.getString("poiID");
            mName = extra.getString("poiName");
            mPoiType = extra.getString("poiType");
            // The y keys hold latitude and the x keys longitude, for both the display coordinate
            // and the navigation coordinate.
            mViewCoordinate.setLatitude(extra.getDouble("coordinate_y"));
            mViewCoordinate.setLongitude(extra.getDouble("coordinate_x"));
            mNaviCoordinate.setLatitude(extra.getDouble("navi_coordinate_y"));
            mNaviCoordinate.setLongitude(extra.getDouble("navi_coordinate_x"));
            mDistrictId = extra.getInt("districtID");
            mPhone = extra.getString("telephone");
            mAddress = extra.getString("address");
            mDistanceToCenter = extra.getFloat("distanceToCenter");
            mAlias = extra.getString("poiAliasName");
            mSubPoiCount = extra.getInt("subPoiCount", 0);
            mTotalTime = extra.getInt("totalTime");
            mArriveTime = extra.getInt("arriveTime");
            mRoutePoiType = extra.getInt("nRoutePoiType");
            mClasses = extra.getString("poiClasses");

            // Sub-POIs are built only when the count is positive, with the list presized to that
            // count; otherwise mSubPoiList is not touched here.
            if (mSubPoiCount > 0) {// 构造子Poi列表
                mSubPoiList = new ArrayList<>(mSubPoiCount);
                // Each entry of subPoiList is itself a POI Bundle, parsed recursively by this
                // constructor. If the key is absent, the list stays empty even though mSubPoiCount
                // is positive.
                ArrayList<Bundle> subpoiList = extra.getParcelableArrayList("subPoiList");
                if (subpoiList != null) {
                    // The loop reads exactly mSubPoiCount entries by index, so the Bundle list is
                    // expected to hold at least that many; a count of 3 reads indices 0, 1 and 2.
                    for (int i = 0; i < mSubPoiCount; i++) {
                        SearchPoi item = new SearchPoi(subpoiList.get(i));
                        // A sub-POI whose address is null or empty is given the parent's name in
                        // place of its own.
                        if (TextUtils.isEmpty(item.getAddress()))
                            item.setName(mName);
                        mSubPoiList.add(item);
                    }
                }
            }
        }
    }

    /**
     * 拷贝构造
     *
     * @param src 拷贝对象
     */
    public SearchPoi(SearchPoi src) {
        // A null src leaves the new instance with the defaults Poi provides, because copy does
        // nothing in that case.
        copy(src);
    }

    /**
     * Constructor.
     */
    public SearchPoi(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them; changing one side alone
        // misaligns every later value.
        readFromParcel(in);
    }

    /**
     * Implement the Parcelable interface.
     *
     * @param out   The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
     */
    public void writeToParcel(Parcel out, int flags) {

        // Null strings are written as empty, so a POI read back never holds null for these
        // strings.
        out.writeString(null == mPoiId ? "" : mPoiId);
        out.writeString(null == mName ? "" : mName);
        out.writeString(null == mPoiType ? "" : mPoiType);
        out.writeDouble(mViewCoordinate.getLatitude());
        out.writeDouble(mViewCoordinate.getLongitude());
        out.writeDouble(mNaviCoordinate.getLatitude());
        out.writeDouble(mNaviCoordinate.getLongitude());
        out.writeInt(mDistrictId);
        out.writeString(null == mPhone ? "" : mPhone);
        out.writeString(null == mAddress ? "" : mAddress);
        out.writeFloat(this.mDistanceToCenter);
        // The boolean is written as one byte, 1 for true and 0 for false.
        out.writeByte((byte) (mHasStreet ? 1 : 0));
        // A null extras Bundle is replaced by an empty one, so the reader always gets a Bundle
        // back.
        out.writeBundle(null == mExtras ? new Bundle() : mExtras);
        out.writeInt(this.mTotalTime);
        out.writeInt(this.mRoutePoiType);
        out.writeString(mClasses == null ? "" : mClasses);
        out.writeInt(this.mArriveTime);
    }

    public static final Parcelable.Creator<SearchPoi> CREATOR = new Parcelable.Creator<SearchPoi>() {
        public SearchPoi createFromParcel(Parcel in) {
            return new SearchPoi(in);
        }

        public SearchPoi[] newArray(int size) {
            return new SearchPoi[size];
        }
    };

    /**
     * Implement the Parcelable interface
     */
    public int describeContents() {
        return 0;
    }

    /**
     * 从Parcel中读取数据
     *
     * @param in
     */
    private void readFromParcel(Parcel in) {

        mPoiId = in.readString();
        mName = in.readString();
        mPoiType = in.readString();
        mViewCoordinate.setLatitude(in.readDouble());
        mViewCoordinate.setLongitude(in.readDouble());
        mNaviCoordinate.setLatitude(in.readDouble());
        mNaviCoordinate.setLongitude(in.readDouble());
        mDistrictId = in.readInt();
        mPhone = in.readString();
        mAddress = in.readString();
        mDistanceToCenter = in.readFloat();
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        mHasStreet = in.readByte() != 0;
        mExtras = in.readBundle();
        mTotalTime = in.readInt();
        mRoutePoiType = in.readInt();
        mClasses = in.readString();
        // mArriveTime comes last, after mClasses, mirroring its position in writeToParcel.
        mArriveTime = in.readInt();
    }

    @Override
    public String toString() {
        return "SearchPoi{" +
                "poiID='" + mPoiId + '\'' +
                ", poiName='" + mName + '\'' +
                ", poiType=" + mPoiType +
                ", coordinate=" + mViewCoordinate +
                ", naviCoordinate=" + mNaviCoordinate +
                ", districtID=" + mDistrictId +
                ", telephone='" + mPhone + '\'' +
                ", address='" + mAddress + '\'' +
                ", distanceToCenter=" + mDistanceToCenter +
                ", isHasStreet=" + mHasStreet +
                ", totalTime=" + mTotalTime +
                ", arriveTime=" + mArriveTime +
                ", routePoiType=" + mRoutePoiType +
                ", classes=" + mClasses +
                '}';
    }

    /**
     * 拷贝的重要函数，相当于构造
     *
     * @param src 拷贝对象
     */
    public void copy(final SearchPoi src) {
        // A null src leaves this object unchanged.
        if (null != src) {
            // Each string field is copied into a new String when non-empty and set to "" when null
            // or empty, so none of these strings ends up null.
            if (!TextUtils.isEmpty(src.getPoiId())) {
                mPoiId = new String(src.getPoiId());
            } else {
                mPoiId = "";
            }

            if (!TextUtils.isEmpty(src.getName())) {
                mName = new String(src.getName());
            } else {
                mName = "";
            }

            if (!TextUtils.isEmpty(src.mPoiType)) {
                mPoiType = new String(src.mPoiType);
            } else {
                mPoiType = "";
            }

            // Coordinates are rebuilt as new LatLng objects from the source's, or as fresh ones
            // when the source's is null, so this object never holds the source's LatLng
            // references.
            if (null != src.getViewCoordinate()) {
                mViewCoordinate = new LatLng(src.getViewCoordinate());
            } else {
                mViewCoordinate = new LatLng();
            }

            if (null != src.getNaviCoordinate()) {
                mNaviCoordinate = new LatLng(src.getNaviCoordinate());
            } else {
                mNaviCoordinate = new LatLng();
            }

            mDistrictId = src.mDistrictId;

            if (!TextUtils.isEmpty(src.mPhone)) {
                mPhone = new String(src.mPhone);
            } else {
                mPhone = "";
            }

            if (!TextUtils.isEmpty(src.getAddress())) {
                mAddress = new String(src.getAddress());
            } else {
                mAddress = "";
            }

            mDistanceToCenter = src.mDistanceToCenter;
            mHasStreet = src.mHasStreet;
            // The extras Bundle is shared by reference, so a change made through either POI shows
            // in both.
            mExtras = src.mExtras;
            mTotalTime = src.mTotalTime;
            mArriveTime = src.mArriveTime;
            mRoutePoiType = src.mRoutePoiType;

            if (!TextUtils.isEmpty(src.mClasses)) {
                mClasses = new String(src.mClasses);
            } else {
                mClasses = "";
            }
        }
    }

    /**
     * 获取到该Poi中心点的距离
     */
    public float getDistanceToCenter() {
        return mDistanceToCenter;
    }

    /**
     * 设置到该Poi中心点的距离
     */
    public void setDistanceToCenter(float distanceToCenter) {
        mDistanceToCenter = distanceToCenter;
    }

    /**
     * 获得该Poi的extra
     */
    public Bundle getExtra() {
        // Returns the live Bundle, not a copy. After a Parcel round trip it is never null, but on
        // a Bundle-built or default instance it may be.
        return mExtras;
    }

    /**
     * 设置该Poi的extra
     */
    public void setExtra(Bundle extra) {
        mExtras = extra;
    }

    /**
     * Set from subPoiCount by the Bundle constructor. copy() leaves it unchanged, and a Parcel
     * round trip gives 0.
     */
    public int getSubPoiCount() {
        return mSubPoiCount;
    }

    public void setSubPoiCount(int subPoiCount) {
        this.mSubPoiCount = subPoiCount;
    }

    /** get total cost time */
    public int getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(int nTotalTime) {
        this.mTotalTime = nTotalTime;
    }

    /** get arrive time */
    public int getArriveTime() {
        return mArriveTime;
    }

    public void setArriveTime(int nArriveTime) {
        this.mArriveTime = nArriveTime;
    }

    public int getRoutePoiType() {
        return mRoutePoiType;
    }

    public void setRoutePoiType(int nRoutePoiType) {
        this.mRoutePoiType = nRoutePoiType;
    }

    /**
     * The token fields are filled only through these setters; neither the Bundle constructor,
     * copy() nor the Parcel methods touch them.
     */
    public String getNameToken() {
        return mNameToken;
    }

    public void setNameToken(String nameToken) {
        this.mNameToken = nameToken;
    }

    public String getAddrToken() {
        return mAddrToken;
    }

    public void setAddrToken(String addrToken) {
        this.mAddrToken = addrToken;
    }

    /**
     * City info is likewise set only here and is neither parcelled nor copied.
     */
    public PoiCityInfo getmCityInfo() {
        return mCityInfo;
    }

    public void setmCityInfo(PoiCityInfo cityInfo) {
        this.mCityInfo = cityInfo;
    }
}
