/*
 * Covers map and location state for the navigation view: navigation listeners, stopping
 * navigation, last known location detail, turning a coordinate into a LocationInfoModel, map data
 * updates, map state, cache clearing, lane info, traffic and layer toggles, map text and showing
 * POIs given as JSON on the map. getLastLocationDetailInfo is the only method here that returns
 * its value directly; every other method reports through a listener or callback.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.map.LocationDetailInfo;
import com.tencent.wecarnavi.sdk.bean.map.LocationInfoModel;
import com.tencent.wecarnavi.sdk.listener.PlayStatusListener;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;

public interface NaviSdkMapInfoApi extends NaviSdkApi {

    void addNaviListener(SdkResultListener sdkResultListener);

    void stopNavigation(GenericResultListener<Void> genericResultListener);


    LocationDetailInfo getLastLocationDetailInfo();

    void queryLocationInfo(GeoCoordinate geoCoordinate, GenericResultListener<LocationInfoModel> resultListener);

    void removeNaviListener(SdkResultListener sdkResultListener);

    void updateMapData(int type, String stateId, ResultListener<Void> resultListener);

    void setMapState(int state, int value, SdkResultListener sdkResultListener);

    void clearMapCache(GenericResultListener<Void> resultListener);

    void queryLaneInfo(GenericResultListener<LaneInfo> laneInfoGenericResultListener);

    void setTrafficEnabled(boolean enabled, SdkResultListener sdkResultListener);

    void setLayerEnabled(int ugcType, boolean checked, SdkResultListener sdkResultListener);

    void getLayerMapOperableState(ISdkResultCallback sdkResultCallback);

    void queryMapText(int textTypeNavi, GenericResultListener<String> genericResultListener);

    /**
     * Reports back through a PlayStatusListener rather than a result listener.
     */
    void showPoiOnMap(String jsonData, int displayMode, int attributes, PlayStatusListener playStatusListener);
}
