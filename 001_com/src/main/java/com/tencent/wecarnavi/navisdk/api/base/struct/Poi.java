/*
 * Mutable bean for a point of interest, with protected fields that subclasses can read directly.
 * Both coordinates start as fresh LatLng objects, strings and the sub-point list start null, and
 * the distance starts at -1. Getters hand back the stored objects themselves, so a caller that
 * changes a returned coordinate or list changes this Poi. PoiCityInfo is a separate holder with
 * public fields for city code and names and a readable toString.
 */
package com.tencent.wecarnavi.navisdk.api.base.struct;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;

import java.util.List;

/**
 * Poi基础数据类，搜索结果、收藏点、推送点和算路节点都继承它
 */
public class Poi {

    /** Poi的id */
    protected String mPoiId;
    /** 名称 */
    protected String mName;
    /** 别名 */
    protected String mAlias;
    /** 类型 */
    protected String mPoiType;
    /** 显示坐标 */
    protected LatLng mViewCoordinate = new LatLng();
    /** 导航坐标 */
    protected LatLng mNaviCoordinate = new LatLng();
    /** 行政区划id */
    protected int mDistrictId;
    /** 电话 */
    protected String mPhone;
    /** 地址 */
    protected String mAddress;
    /** 是否有街景 */
    protected boolean mHasStreet;
    /** 分类 */
    protected String mClasses;
    /** 小类 */
    protected String mClass;
    /** 富信息 */
    protected String mRichInfo;
    /** 到指定点的距离(米)，未计算时为-1 */
    protected float mDistanceToPoint = -1;
    /** 子Poi列表 */
    protected List<Poi> mSubPoiList;

    /**
     * 城市信息
     */
    public static class PoiCityInfo {
        public String cityCode;
        public String cityName;
        public String provinceName;
        public String districtName;

        @Override
        public String toString() {
            // Null fields print as "null" because of string concatenation.
            return "PoiCityInfo{cityCode=" + cityCode + ", cityName=" + cityName
                    + ", provinceName=" + provinceName + ", districtName=" + districtName + '}';
        }
    }

    public String getPoiId() {
        return mPoiId;
    }

    public void setPoiId(String poiId) {
        mPoiId = poiId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAlias() {
        return mAlias;
    }

    public void setAlias(String alias) {
        mAlias = alias;
    }

    public String getPoiType() {
        return mPoiType;
    }

    public void setPoiType(String poiType) {
        mPoiType = poiType;
    }

    /**
     * Returns the held LatLng object, not a copy.
     */
    public LatLng getViewCoordinate() {
        return mViewCoordinate;
    }

    /**
     * Accepts null, which replaces the non-null LatLng the field starts with.
     */
    public void setViewCoordinate(LatLng viewCoordinate) {
        mViewCoordinate = viewCoordinate;
    }

    public LatLng getNaviCoordinate() {
        return mNaviCoordinate;
    }

    public void setNaviCoordinate(LatLng naviCoordinate) {
        mNaviCoordinate = naviCoordinate;
    }

    /**
     * Reads 0 until a district id is set.
     */
    public int getDistrictId() {
        return mDistrictId;
    }

    public void setDistrictId(int districtId) {
        mDistrictId = districtId;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public boolean isHasStreet() {
        return mHasStreet;
    }

    public void setHasStreet(boolean hasStreet) {
        mHasStreet = hasStreet;
    }

    public String getClasses() {
        return mClasses;
    }

    public void setClasses(String classes) {
        mClasses = classes;
    }

    /**
     * Writes mClass, which is separate from the mClasses field that setClasses writes.
     */
    public void setmClass(String poiClass) {
        mClass = poiClass;
    }

    public String getRichInfo() {
        return mRichInfo;
    }

    public void setRichInfo(String richInfo) {
        mRichInfo = richInfo;
    }

    /**
     * A negative value means no distance has been set, while 0 is a real distance.
     */
    public float getDistanceToPoint() {
        return mDistanceToPoint;
    }

    public void setDistanceToPoint(float distanceToPoint) {
        mDistanceToPoint = distanceToPoint;
    }

    /**
     * Null until setSubPoiList is called.
     */
    public List<Poi> getSubPoiList() {
        return mSubPoiList;
    }

    /**
     * Keeps the caller's list object itself as a List<Poi>. The unchecked cast lets a list of a
     * subclass be stored, so callers must not add elements through getSubPoiList that are not of
     * the list's real element type.
     */
    @SuppressWarnings("unchecked")
    public void setSubPoiList(List<? extends Poi> subPoiList) {
        mSubPoiList = (List<Poi>) subPoiList;
    }
}
