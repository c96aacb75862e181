/*
 * Extends PoiInfo with dynamic data, held either as a deprecated raw JSONObject or as a
 * PoiDynamic, each through a plain getter and setter. The copy constructor fills the inherited
 * fields from an existing PoiInfo. Fields it does not list, such as naviCoordinate, stay at their
 * defaults.
 */
package com.tencent.navicommon.bean.poi;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;

import org.json.JSONObject;

/**
 * 动态poi点信息
 */
public class DynamicPoiInfo extends PoiInfo {
    @Deprecated
    private JSONObject mDynamicInfo;
    private PoiDynamic mPoiDynamic;

    /**
     * 无参构造
     */
    public DynamicPoiInfo() {
    }

    @Deprecated
    public JSONObject getDynamicInfo() {
        return mDynamicInfo;
    }

    public PoiDynamic getPoiDynamic() {
        return mPoiDynamic;
    }

    @Deprecated
    public void setDynamicInfo(JSONObject dynamicInfo) {
        mDynamicInfo = dynamicInfo;
    }

    public void setPoiDynamic(PoiDynamic mPoiDynamic) {
        this.mPoiDynamic = mPoiDynamic;
    }

    /**
     * The source must not be null, since its fields are read directly. The dynamic fields start
     * unset and are filled through the setters.
     */
    public DynamicPoiInfo(PoiInfo poiInfo) {
        poiId = poiInfo.poiId;
        poiName = poiInfo.poiName;
        poiShowName = poiInfo.poiShowName;
        address = poiInfo.address;
        classes = poiInfo.classes;
        richInfo = poiInfo.richInfo;
        // The coordinate gets a new GeoCoordinate built from longitude and latitude, so it is a
        // separate object from the source's; a null coordinate stays null.
        coordinate = poiInfo.coordinate != null ? new GeoCoordinate(poiInfo.coordinate.getLng(), poiInfo.coordinate.getLat()): null;
        arriveTime = poiInfo.arriveTime;
        routeDistance = poiInfo.routeDistance;
        distanceToCenter = poiInfo.distanceToCenter;
        poiType = poiInfo.poiType;
        gate = poiInfo.gate;
        districtId = poiInfo.districtId;
        telephone = poiInfo.telephone;
        districtType = poiInfo.districtType;
        evPowerRemain = poiInfo.evPowerRemain;
        multiFormerName = poiInfo.multiFormerName;
        multiAliasName = poiInfo.multiAliasName;
        isDomestic = poiInfo.isDomestic;
        richInfo = poiInfo.richInfo;
        miniappInfo = poiInfo.miniappInfo;
    }
}
