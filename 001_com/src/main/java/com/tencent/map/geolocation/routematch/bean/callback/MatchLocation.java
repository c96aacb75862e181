/*
 * Read-only view of one route-match result. It holds the matched location info, the original
 * position, the road, lane and one-map road results, the list of per-route results, and the
 * status, type, scene and timing values that came with them. Only getters are declared, so an
 * implementation decides how each value is produced. PosMatchResultListener receives it.
 */
package com.tencent.map.geolocation.routematch.bean.callback;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.pangu.mapbase.common.ExtraInfo;
import com.tencent.pangu.mapbase.common.LaneMatchResult;
import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.OnemapRoadMatchResult;
import com.tencent.pangu.mapbase.common.PosGuardianInfo;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.RoadMatchResult;

import java.util.List;

/**
 * One route-match result: the matched and original positions, the road, lane and route results,
 * and the status and scene details that came with them.
 */
public interface MatchLocation {
    ExtraInfo getExtraInfo();

    int getFreq();

    LaneMatchResult getLaneMatchResult();

    TencentGeoLocation getLastTencentGeoLocation();

    int getLogoDisplayType();

    String getMainRouteId();

    com.tencent.pangu.mapbase.common.MatchLocationInfo getMatchLocationInfo();

    int getMatchStatus();

    OnemapRoadMatchResult getOnemapRoadMatchResult();

    PosPoint getOriginPos();

    int getPosFusionType();

    PosGuardianInfo getPosGuardianInfo();

    int getPosStatus();

    int getPosSubType();

    int getPosType();

    int getRerouteSubSceneState();

    RoadMatchResult getRoadMatchResult();

    /**
     * Route results come as a list, unlike the single road and lane results above.
     */
    List<MatchResult> getRouteResult();

    int getSceneProperty();

    LocMappedSceneResult getSceneResult();

    long getTimestamp();

    String getTraceId();
}
