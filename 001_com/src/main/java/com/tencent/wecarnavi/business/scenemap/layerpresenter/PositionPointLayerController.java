/*
 * Receives map-matched positions from two sources, location match updates and high-frequency
 * navigation segment updates. From each update it takes the first route match result, checks every
 * step of the chain for null, and skips coordinates whose latitude or longitude is exactly 0. A
 * valid coordinate is wrapped in a PoiInfo, and the match-location path logs it. onDestroy
 * unregisters both listeners.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.location.MatchLocationListener;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

public class PositionPointLayerController extends BaseLayerController {
    private static final String TAG = "LocationPointLayerPresenter";

    public PositionPointLayerController(SceneMapContext context, SceneMap sceneMap) {
        super(context, sceneMap);
    }
    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onDestroy() {
        // Unregisters both listeners from the location and scene managers.
        getLocationManager().unregisterMatchLocationListener(mMatchLocationListener);
        getSceneManager().unregisterNaviListener(mNaviListener);
    }

    // 匹配定位回调，取首个匹配点坐标
    private final MatchLocationListener mMatchLocationListener = new MatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation matchResult) {
            if (matchResult == null) {
                return;
            }
            // An empty result list is ignored; only the element at index 0 is read.
            if (matchResult.getRouteResult() != null && !matchResult.getRouteResult().isEmpty()) {
                final MatchResult result = matchResult.getRouteResult().get(0);
                if (result != null && result.getMatchPos() != null && result.getMatchPos().getGeoCoordinate() != null) {
                    GeoCoordinate geoCoordinate = result.getMatchPos().getGeoCoordinate();
                    // A coordinate such as (0, 116.4) is dropped because either component being 0
                    // fails the check.
                    if (geoCoordinate.getLat() != 0 && geoCoordinate.getLng() != 0) {
                        CommonPoiInfo pointInfo = new PoiInfo();
                        pointInfo.coordinate = geoCoordinate;
                        TLog.w(TAG, "1hz showMarker:" + pointInfo.getCoordinate());
                    }
                }
            }
        }
    };

    private final NaviEventListener mNaviListener = new NaviEventListener() {
        @Override
        public void onSegmentUpdateHighFreq(GuidanceUpdateInfo segInfo) {
            // Requires a non-empty route result list inside the segment's match info before it
            // reads anything.
            if (segInfo != null && segInfo.matchLocationInfo != null && segInfo.matchLocationInfo.getRouteResult() != null && !segInfo.matchLocationInfo.getRouteResult().isEmpty()) {
                final MatchResult result = segInfo.matchLocationInfo.getRouteResult().get(0);
                // Logs and stops when the first result has no match position or coordinate.
                if (null == result || null == result.getMatchPos() || null == result.getMatchPos().getGeoCoordinate()) {
                    TLog.w(TAG, " temp.getMatchPos.getGeoCoordinat null");
                    return;
                }
                GeoCoordinate geoCoordinate = result.getMatchPos().getGeoCoordinate();
                // Same zero check as the match-location path, but here a rejected coordinate is
                // logged.
                if (geoCoordinate.getLat() != 0 && geoCoordinate.getLng() != 0) {
                    CommonPoiInfo pointInfo = new PoiInfo();
                    pointInfo.coordinate = geoCoordinate;
                } else {
                    TLog.w(TAG, "geoCoordinate null");
                }
            }
        }
    };
}
