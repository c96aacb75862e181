/*
 * Plans routes: POI lookup by name or id, strategy toggles, candidate and summary queries, and
 * route calculation either from a RouteCalculationParam or from start, end and waypoint POIs.
 * isRouteCalculating returns directly; everything else reports through a listener or calculation
 * callback. It is handed to components through NaviSdkApi.setRouteApi.
 */
package com.tencent.wecarnavi.sdk;

import androidx.annotation.NonNull;

import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;

import java.util.ArrayList;

public interface NaviSdkRouteApi {

    void queryPoiByName(String key, @NonNull FailableResultListener<CommonPoiInfo> listener);

    void queryPoiById(String poiId, FailableResultListener<CommonPoiInfo> listener);

    void setRouteStrategy(int strategyType, boolean isOn, @NonNull FailableResultListener<String> listener);

    void queryRouteCandidates(int viaMode, int resultCount, @NonNull FailableResultListener<String> listener);

    boolean isRouteCalculating(boolean includeGuiding);

    void calculateRoute(RouteCalculationParam param, IRouteCalculateCallback callback);

    /**
     * wayPoints is a concrete ArrayList, so callers holding another List type must copy into one.
     */
    void calculateRouteWithWaypoints(CommonPoiInfo startPoi,
                                     CommonPoiInfo endPoi,
                                     ArrayList<CommonPoiInfo> wayPoints,
                                     RouteCalculationCallback callback);


    void queryRouteSummary(int mode, @NonNull FailableResultListener<String> listener);
}
