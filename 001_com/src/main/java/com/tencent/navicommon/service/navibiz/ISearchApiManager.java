/*
 * Exposes asynchronous search calls that deliver results through an IResultCallback instead of a
 * return value.
 */
package com.tencent.navicommon.service.navibiz;

import androidx.annotation.NonNull;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchRecommendDestResult;

/**
 * 检索模块对外接口
 */
public interface ISearchApiManager {

    /**
     * 获取当前推荐目的地
     */
    void searchRecommendDest(@NonNull IResultCallback<SearchRecommendDestResult> callback);

    /**
     * Reverse lookup: delivers the name for a coordinate as a String through the callback.
     */
    void searchNameByPos(@NonNull GeoCoordinate geoCoordinate, @NonNull IResultCallback<String> callback);

    /**
     * Fetches the full PoiInfo for a CommonPoiInfo; both arguments must be non-null.
     */
    void searchById(@NonNull CommonPoiInfo commonPoiInfo, @NonNull IResultCallback<PoiInfo> callback);
}
