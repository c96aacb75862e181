/*
 * Draws debug markers at map-matched positions on the main scene map's Marker10hzPointLayer. init
 * reads two debug switches. With the marker switch on, it takes the layer and subscribes to
 * match-location updates; with the high-frequency switch also on, it subscribes to high-frequency
 * navigation segment updates. Both listeners take the first route match result, drop coordinates
 * whose latitude or longitude is exactly 0.0, and show a marker, with type 4 for match updates and
 * 3 for high-frequency ones. release unsubscribes both listeners and removes the layer.
 */
package com.tencent.navibiz.main;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.wecarnavi.business.bean.MapSelectPoiInfo;
import com.tencent.wecarnavi.business.location.MatchLocationListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.Marker10hzPointLayer;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;

import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;

public class LocationPointLayerPresenter {
    private static final String TAG = "LocationPointLayerPresenter";
    /**
     * Set only by init when the marker switch is on, and cleared by release. Both listeners skip
     * drawing while it is null.
     */
    private Marker10hzPointLayer pointLayer;
    /**
     * 定位匹配结果监听
     */
    private final MatchLocationListener matchLocationListener = (MatchLocation location) -> {
        // Null locations, null or empty route results and incomplete match positions end the
        // callback without a marker. Only the first route result is ever used.
        if (null == location) {
            return;
        }
        if (null != location.getRouteResult()
                &&!location.getRouteResult().isEmpty()) {
            MatchResult temp = location.getRouteResult().get(0);
            if (null != temp
                    && null != temp.getMatchPos()
                    && null != temp.getMatchPos().getGeoCoordinate()) {
                GeoCoordinate geoCoordinate = temp.getMatchPos().getGeoCoordinate();
                // A latitude or longitude of exactly 0.0 is treated as no fix and skipped
                // silently, whereas the high-frequency path logs it.
                if (geoCoordinate.getLat() == 0.0 || geoCoordinate.getLng() == 0.0) {
                    return;
                }
                TLog.w(TAG, "onMatchLocationChanged geoCoordinate null");
                PoiInfo info = new PoiInfo();
                info.coordinate = geoCoordinate;
                MapSelectPoiInfo selectPoiInfo = new MapSelectPoiInfo(info, false);
                TLog.w(TAG, "1hz showMarker:" + selectPoiInfo.getPoiInfo().getCoordinate());
                if (null != pointLayer) {
                    pointLayer.showMarker(selectPoiInfo, 4);
                }
            }
        }
    };
    /**
     * 导航高频点位移动
     */
    private final NaviEventListener naviEventListener = new NaviEventListener() {
        // Only the high-frequency segment update is handled. It reads the match info carried in
        // the guidance update and applies the same checks as the match listener before drawing.
        @Override
        public void onSegmentUpdateHighFreq(GuidanceUpdateInfo guidanceInfo) {
            if (null == guidanceInfo) {
                return;
            }
            if (null == guidanceInfo.matchLocationInfo) {
                return;
            }
            if (null != guidanceInfo.matchLocationInfo.getRouteResult()
                    && !guidanceInfo.matchLocationInfo.getRouteResult().isEmpty()) {
                MatchResult temp = guidanceInfo.matchLocationInfo.getRouteResult().get(0);
                if (null != temp
                        && null != temp.getMatchPos()
                        && null != temp.getMatchPos().getGeoCoordinate()) {
                    GeoCoordinate geoCoordinate =
                            temp.getMatchPos().getGeoCoordinate();
                    if (geoCoordinate.getLat() == 0.0 || geoCoordinate.getLng() == 0.0) {
                        TLog.w(TAG, "geoCoordinate null");
                        return;
                    }
                    PoiInfo info = new PoiInfo();
                    info.coordinate = geoCoordinate;
                    MapSelectPoiInfo selectPoiInfo = new MapSelectPoiInfo(info, false);
                    if (null != pointLayer) {
                        pointLayer.showMarker(selectPoiInfo, 3);
                    }
                } else {
                    TLog.w(TAG, " temp.getMatchPos.getGeoCoordinat null");
                }
            }
        }
    };

    /**
     * Unsubscribes both listeners whichever of them init registered. It then removes the layer and
     * nulls the field, so any late callback draws nothing.
     */
    public void release() {
        LocationController.getInstance().unregisterMatchLocationListener(matchLocationListener);
        NaviSceneManager.getInstance().removeNaviListener(naviEventListener);
        if (null != pointLayer) {
            pointLayer.remove();
            pointLayer = null;
        }
    }

    public void init(MainContainerView view) {
        // Both switches are read once here, and changes take effect only on the next init. The
        // high-frequency switch matters only when the marker switch is on.
        boolean isOpenSwitch = SettingManager.DebugInfoSettings.isLocationPosMarkerSwitch();
        boolean isOpenHighFreqMode = SettingManager.DebugInfoSettings.isHighFreqMatchPosSwitch();
        TLog.w(TAG, "init isOpenLocationPosMarkerSwitch:" + isOpenSwitch + " isOpenHighFreqMatchPosMode:" + isOpenHighFreqMode);
        if (isOpenSwitch) {
            pointLayer =
                    view.getMainSceneMap().getMap()
                            .getCustomLayerController()
                            .getCustomLayer(Marker10hzPointLayer.class);
            LocationController.getInstance().registerMatchLocationListener(matchLocationListener);
            if (isOpenHighFreqMode) {
                NaviSceneManager.getInstance().addNaviListener(naviEventListener);
            }
        }
    }
}
