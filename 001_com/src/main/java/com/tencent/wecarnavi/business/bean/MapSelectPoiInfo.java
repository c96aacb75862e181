/*
 * Pairs a PoiInfo with an avoid-annotation flag; both are set at construction and either can be
 * replaced later through its setter, with no null check.
 */
package com.tencent.wecarnavi.business.bean;

import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * @brief POI在地图上的选择信息
 */
public class MapSelectPoiInfo {
    private PoiInfo mPoiInfo;
    private boolean mAvoidAnnotation;

    public MapSelectPoiInfo(PoiInfo poiInfo, boolean avoidAnnotation) {
        mPoiInfo = poiInfo;
        mAvoidAnnotation = avoidAnnotation;
    }

    public PoiInfo getPoiInfo() {
        return mPoiInfo;
    }

    public boolean isAvoidAnnotation() {
        return mAvoidAnnotation;
    }

    public void setAvoidAnnotation(boolean avoidAnnotation) {
        mAvoidAnnotation = avoidAnnotation;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        mPoiInfo = poiInfo;
    }
}
