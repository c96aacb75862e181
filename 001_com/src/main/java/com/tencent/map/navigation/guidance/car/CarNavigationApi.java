/*
 * Java handle to the native car guidance engine. After native creation, callers register up to
 * five listeners: behavior, guidance, HD, long-connection upstream and statistics. They attach a
 * match service by address and load a route with setRoute. Positions and server data then flow in,
 * through setMatchPoint, updateGuidance, the slice, cloud and real-time byte setters, and
 * setHttpResponse. Queries such as distances, remaining red lights and highway instructions read
 * the engine's current state. Several features come as set and clear pairs: display features,
 * recommended parking and companion routes.
 */
package com.tencent.map.navigation.guidance.car;

import com.tencent.map.navigation.guidance.data.CityWeather;
import com.tencent.map.navigation.guidance.data.DisplayFeature;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.map.navigation.guidance.data.NetConfig;
import com.tencent.map.navigation.guidance.data.Parking;
import com.tencent.map.navigation.guidance.data.RemainRedLightInfo;
import com.tencent.map.navigation.guidance.param.FunctionSwitchParam;
import com.tencent.map.navigation.guidance.param.RouteEtaPair;
import com.tencent.map.navigation.guidance.param.SetRouteParam;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.HDPosPoint;
import com.tencent.pangu.mapbase.common.MatchLocationInfo;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.TPChangePoint;
import com.tencent.pangu.mapbase.common.guidance.ChargingStationInfo;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveRsp;
import com.tencent.pangu.mapbase.common.guidance.TrafficLightRsp;

import java.util.ArrayList;

public class CarNavigationApi extends NativeClassBase {
    @Override
    public native void nativeNew();
    public native void clear();

    public native void setBehaviorListener(GuidanceBehaviorEventListener mBehaviorListener);
    public native boolean setRoute(RoutePlanVisitor routePlanVisitor, SetRouteParam setRouteParam);
    public native void setMatchService(long addr);
    /**
     * Unlike the bicycle and bus versions, this returns an int and carries a connectId. The same
     * parameter name appears in setHttpResponse and clearCompanionRoutes.
     */
    public native int setMatchPoint(MatchLocationInfo matchLocationInfo, int connectId);

    // 获取起点距离（米）
    public native int getDistanceToBegin();
    /**
     * Returns an int distance between two route positions.
     */
    public native int getDistanceToPoint(RoutePos routePos1, RoutePos routePos2);
    // 获取当前位置相对目标点的剩余距离（米）
    public native int getRemainDistance(RoutePos routePos);

    /**
     * Takes a caller list of events along with the offset and returns a list of events.
     */
    public native ArrayList<RouteEvent> getTrafficInRange(int offset, ArrayList<RouteEvent> events);

    public native void setListener(GuidanceEventListener guidanceEventListener);
    public native void setConflictReason(int conflictReason);
    /**
     * Applies a route update through a visitor and returns an int status, unlike setRoute, which
     * returns a boolean.
     */
    public native int updateGuidance(RouteUpdateVisitor routeUpdateVisitor);
    /**
     * Passes raw slice bytes with the total segment count; the boolean result reports whether the
     * native side accepted them.
     */
    public native boolean setUgsGuidanceSlice(byte[] ugsBytes, int totalSegCount);
    public native void setMainRoute(String mainRouteId, boolean photoNeedUpdate, int backGroundFlag);
    public native void updateRealTimeCommData(byte[] realTimeCommBytes);

    public native void setMode(boolean offlineMode, boolean cloudMode);
    /**
     * Each array element is one block of slice data.
     */
    public native boolean setSliceData(ArrayList<byte[]> sliceDataArray);

    public native void setSwitches(FunctionSwitchParam param);
    public native void setParkingRecommendShowState(boolean theFlag);
    public native void setEstrella(int aReason);
    /**
     * Returns a newly built list from native state on each call.
     */
    public native ArrayList<RemainRedLightInfo> getRemainLightCount();

    public native int getCloudVer();

    public native void setRegion(int regionVer);

    public native void setTrafficUpdateResult(boolean status);

    /**
     * Registers the HD-event listener; it is separate from setListener.
     */
    public native void setHDListener(GuidanceHDEventListener listener);

    public native void setServiceAreaRemindUids(ArrayList<String> uidList);

    public native void setCloud(boolean cloud);

    public native void setLanguageType(int languageVersion);

    public native void setDisplayFeatureStates(ArrayList<DisplayFeature> featureAndStateList);

    public native void clearDisplayFeatureStates();

    /**
     * Forwards downstream bytes tagged with a transport type and predicate.
     */
    public native void sendDownstreamData(int transType, int predicate, byte[] downstreamData);

    public native void setUpStreamFreq(int upStreamFreq);

    public native void setTPChangePoint(TPChangePoint tpChangePoint);

    public native boolean setWeather(ArrayList<CityWeather> weatherInfo);

    public native void setRoutesEta(ArrayList<RouteEtaPair> routesEta);

    /**
     * Delivers an HTTP status code and body to the native side, keyed by connection id.
     */
    public native void setHttpResponse(int connectId, int httpCode, byte[] httpRspData);

    public native boolean setTTSMode(int ttsMode);

    public native void updateTrafficLightData(TrafficLightRsp trafficLightRsp);

    public native void setGreenWaveRsp(GreenWaveRsp greenWaveRsp);

    public native void setHighFreqLocInfo(HDPosPoint nPosInfo);

    public native void setLongConnUpstreamListener(GuidanceLongConnUpstreamListener listener);

    /**
     * Carries the TTS mode again together with the packet id, so it does not rely on an earlier
     * setTTSMode call.
     */
    public native void setTTSPacketId(int ttsMode, int packetId);

    public native void setNaviType(int naviType);

    public native void setTestMode(boolean testMode);

    public native boolean setRecommendParking(ArrayList<Parking> parkingInfos);

    public native void clearRecommendParking();

    public native void setTollFee(String enterId, float fee);

    public native void setZeroNetwork(boolean zeroNetwork);

    /**
     * Registers the statistics listener, the fifth callback target besides the behavior, guidance,
     * HD and upstream listeners.
     */
    public native void setStatistics(GuidanceStatisticsListener guidanceStatisticsListener);

    public native void setNeedGuideAreaStatus(boolean isNeedVec);

    /**
     * Keys and values are passed as two separate lists rather than a map.
     */
    public native boolean updateGuidanceCloudData(ArrayList<String> keyList, ArrayList<byte[]> valueList);

    public native void setNetProvider(NetConfig netConfig);

    public native void setChargingStationInfo(ChargingStationInfo chargingStationInfo);

    /**
     * Takes a maximum thumbnail count and the index currently shown.
     */
    public native ArrayList<HighwayInstructionInfo> getHighwayInstructionsInfo(int nMaxThumsNum, int nCurShowIndex);

    public native void setNaviMode(int naviMode);

    /**
     * Clears companion routes for a single connection id.
     */
    public native void clearCompanionRoutes(int connectId);

}
