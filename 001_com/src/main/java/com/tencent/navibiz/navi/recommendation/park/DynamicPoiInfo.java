/*
 * Extends the search POI type with an attached JSON object of dynamic data, and can be built by
 * copying the common fields out of an existing POI.
 */
package com.tencent.navibiz.navi.recommendation.park;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;

import org.json.JSONObject;

public class DynamicPoiInfo extends PoiInfo {
    /**
     * Null after either constructor; only setDynamicInfo fills it.
     */
    private JSONObject mDynamicInfo;

    public DynamicPoiInfo() {
    }

    public JSONObject getDynamicInfo() {
        return mDynamicInfo;
    }

    public void setDynamicInfo(JSONObject info) {
        mDynamicInfo = info;
    }

    /**
     * Copies field by field. The coordinate is rebuilt from its longitude and latitude, so the
     * copy never shares that object with the source. Other references, such as richInfo and
     * classes, still point at the source's objects.
     */
    public DynamicPoiInfo(PoiInfo poiInfo) {
        super();
        poiId = poiInfo.poiId;
        poiName = poiInfo.poiName;
        poiShowName = poiInfo.poiShowName;
        address = poiInfo.address;
        classes = poiInfo.classes;
        richInfo = poiInfo.richInfo;
        if (poiInfo.coordinate != null) {
            coordinate = new GeoCoordinate(poiInfo.coordinate.getLng(), poiInfo.coordinate.getLat());
        } else {
            coordinate = null;
        }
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
