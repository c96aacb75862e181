/*
 * Holds one POI search result object, set at construction and read back through its getter.
 */
package com.tencent.wecarnavi.sdk.bean;

import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * POI详情查询结果，序列化为JSON返回给调用方.
 */
public class PoiDetailBean {
    private PoiInfo poiInfo;

    public PoiDetailBean(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }
}
