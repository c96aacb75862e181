/*
 * Describes the route matcher that TencentRouteMatcher loads by class name and forwards calls to.
 * Setup goes through init, and inputs include the current location, guide areas, route data and
 * config values. Results are either read back or delivered to listeners, and a simulator can
 * replay a route. Each add call takes a listener and a Looper and has a remove call that takes
 * only the listener.
 */
package com.tencent.map.geolocation.bridge;

import android.content.Context;
import android.os.Looper;
import com.tencent.map.fusionlocation.HighFreqLocInfoListener;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.routematch.api.MapMatchFeedbackObserver;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener_10hz;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.RouteMatchConfig;
import com.tencent.pangu.mapbase.GreenTravelRoutePlan;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;

/**
 * What TencentRouteMatcher asks of the route matcher behind it.
 */
public interface IRouteMatch {
    void routeMatcherInit();

    /**
     * Its long[] result reaches the caller of TencentRouteMatcher.init without change.
     */
    long[] init(Context context, LocationConfig locationConfig);

    MatchLocation getLastMatchLocation();

    String getCachedLocationStream();

    /**
     * TencentRouteMatcher.destroy calls this but keeps the same object, so later calls still reach
     * it until resetIRouteMatch.
     */
    void destroy();

    void setTencentGeoLocation(TencentGeoLocation tencentGeoLocation);

    String getVersion();

    void addHighFreqLocInfoListener(HighFreqLocInfoListener highFreqLocInfoListener, Looper looper);

    void removeHighFreqLocInfoListener(HighFreqLocInfoListener highFreqLocInfoListener);

    /**
     * Besides this there is a 10hz variant with its own listener type and its own remove call.
     */
    void addMatchResultListener(PosMatchResultListener posMatchResultListener, Looper looper);

    void removeMatchResultListener(PosMatchResultListener posMatchResultListener);

    void addMatchResultListener_10hz(PosMatchResultListener_10hz posMatchResultListener_10hz, Looper looper);

    void removeMatchResultListener_10hz(PosMatchResultListener_10hz posMatchResultListener_10hz);

    void addMapMatchFeedbackObserver(MapMatchFeedbackObserver mapMatchFeedbackObserver, Looper looper);

    void removeMapMatchFeedbackObserver(MapMatchFeedbackObserver mapMatchFeedbackObserver);

    void updateAppStatus(int appStatus);

    void setGuideArea(GuideAreaCenterLineData guideAreaCenterLineData);

    void setRouteMatchConfig(RouteMatchConfig routeMatchConfig);

    void setGuideLineInfo(GuideLineInfo guideLineInfo);

    void setCityLaneSwitch(boolean lane_switch);

    void deleteGuideArea(String routeID);

    void setIfNpdUseNetwork(boolean supportInternet);

    /**
     * Config values come as key and value pairs, with one setter per value type, separately for
     * global config and for cloud control.
     */
    void setGlobalConfigStringValue(String key, String value);

    void setGlobalConfigBoolValue(String key, boolean value);

    void setCloudControlIntValue(String key, int value);

    void setCloudControlBoolValue(String key, boolean value);

    void setCloudControlStringValue(String key, String value);

    /**
     * Started with route data, speed, interval, three flags and a mode; stopSimulator ends it.
     */
    void startSimulator(String routeData, int speed, int timeInterval, boolean simulateLocation, boolean simulateHeading, boolean extraInfo, int simulatorMode);

    void stopSimulator();

    boolean isCurrentDeviceSupportRTK();

    void testGenRtkSigByGps(boolean genByGps);

    void setClientClickEvent(int type, String value);

    void setRouteData(GreenTravelRoutePlan greenTravelRoutePlan, String routeData);

    void setDisplayFormatType(int displayFormat);

    void setLogSwitch(boolean enable, int logLevel, int mask);

    void setNaviType(int naviType);

    void setRouteMode(int routeMode2);

    void setDataPreference(int preference);
}
