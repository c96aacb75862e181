/*
 * Wraps a route matcher object that is created by reflection from a fixed class name. Each public
 * method calls impl() on every use; impl() returns the cached object or builds it under a lock,
 * and the method then passes the arguments and return value straight through. The cached object is
 * the only shared state. resetIRouteMatch clears it, and whatever call comes next builds a fresh
 * one. Nothing here replays init, listeners or settings onto the fresh object.
 */
package com.tencent.map.geolocation.routematch;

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

import com.tencent.map.geolocation.bridge.IRouteMatch;

/**
 * Entry point of route matching. Every call is handed to the route matcher behind the IRouteMatch
 * bridge, which is loaded by name on first use and again after resetIRouteMatch.
 */
public class TencentRouteMatcher {
    /**
     * The named class needs a public no-argument constructor and must implement IRouteMatch. If a
     * class loads but does not implement it, the cast throws ClassCastException, which impl() does
     * not catch.
     */
    private static final String IMPL_CLASS = "c.t.m.location.RouteMatchProxy";
    /**
     * Created when the class loads; getInstance returns this same object every time.
     */
    private static final TencentRouteMatcher INSTANCE = new TencentRouteMatcher();

    /**
     * It is volatile so that a thread reading a non-null value outside the lock sees a fully built
     * object.
     */
    private volatile IRouteMatch mImpl;

    public static TencentRouteMatcher getInstance() {
        return INSTANCE;
    }

    private IRouteMatch impl() {
        // Read once into a local, so the null check and the return use the same value even if
        // resetIRouteMatch runs meanwhile.
        IRouteMatch impl = mImpl;
        if (impl == null) {
            synchronized (this) {
                // Read again under the lock. When two threads both saw null, the second finds the
                // first one's object and does not build another.
                impl = mImpl;
                if (impl == null) {
                    try {
                        impl = (IRouteMatch) Class.forName(IMPL_CLASS).getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        // mImpl stays null after a failure, so the next call tries to load the
                        // class again and throws again if it still cannot.
                        throw new IllegalStateException("route matcher not available", e);
                    }
                    // Published only after construction has finished.
                    mImpl = impl;
                }
            }
        }
        return impl;
    }

    /**
     * Drops the route matcher; the next call loads a new one.
     */
    public void resetIRouteMatch() {
        // Not locked, and it does not call destroy on the dropped object. A call already running
        // on another thread finishes on the old object, and destroy() on that object runs only if
        // it was called before this.
        mImpl = null;
    }

    /**
     * Goes through impl() like every method here, so the first call of any method, even a query
     * such as isCurrentDeviceSupportRTK, loads the matcher.
     */
    public long[] init(Context context, LocationConfig locationConfig) {
        return impl().init(context, locationConfig);
    }

    public MatchLocation getLastMatchLocation() {
        return impl().getLastMatchLocation();
    }

    public String getCachedLocationStream() {
        return impl().getCachedLocationStream();
    }

    /**
     * Leaves mImpl set; only resetIRouteMatch drops it.
     */
    public void destroy() {
        impl().destroy();
    }

    public void setTencentGeoLocation(TencentGeoLocation tencentGeoLocation) {
        impl().setTencentGeoLocation(tencentGeoLocation);
    }

    /**
     * This class keeps no listener list. Listeners go only to the current matcher object, and any
     * added before a reset are not passed on to the next one.
     */
    public void addHighFreqLocInfoListener(HighFreqLocInfoListener highFreqLocInfoListener, Looper looper) {
        impl().addHighFreqLocInfoListener(highFreqLocInfoListener, looper);
    }

    public void removeHighFreqLocInfoListener(HighFreqLocInfoListener highFreqLocInfoListener) {
        impl().removeHighFreqLocInfoListener(highFreqLocInfoListener);
    }

    public void addMatchResultListener(PosMatchResultListener posMatchResultListener, Looper looper) {
        impl().addMatchResultListener(posMatchResultListener, looper);
    }

    public void removeMatchResultListener(PosMatchResultListener posMatchResultListener) {
        impl().removeMatchResultListener(posMatchResultListener);
    }

    public void addMatchResultListener_10hz(PosMatchResultListener_10hz posMatchResultListener_10hz, Looper looper) {
        impl().addMatchResultListener_10hz(posMatchResultListener_10hz, looper);
    }

    public void removeMatchResultListener_10hz(PosMatchResultListener_10hz posMatchResultListener_10hz) {
        impl().removeMatchResultListener_10hz(posMatchResultListener_10hz);
    }

    public void addMapMatchFeedbackObserver(MapMatchFeedbackObserver mapMatchFeedbackObserver, Looper looper) {
        impl().addMapMatchFeedbackObserver(mapMatchFeedbackObserver, looper);
    }

    public void removeMapMatchFeedbackObserver(MapMatchFeedbackObserver mapMatchFeedbackObserver) {
        impl().removeMapMatchFeedbackObserver(mapMatchFeedbackObserver);
    }

    public void setGuideArea(GuideAreaCenterLineData guideAreaCenterLineData) {
        impl().setGuideArea(guideAreaCenterLineData);
    }

    public void setRouteMatchConfig(RouteMatchConfig routeMatchConfig) {
        impl().setRouteMatchConfig(routeMatchConfig);
    }

    public void setGuideLineInfo(GuideLineInfo guideLineInfo) {
        impl().setGuideLineInfo(guideLineInfo);
    }

    public void setCityLaneSwitch(boolean lane_switch) {
        impl().setCityLaneSwitch(lane_switch);
    }

    public void deleteGuideArea(String routeID) {
        impl().deleteGuideArea(routeID);
    }

    public void setIfNpdUseNetwork(boolean supportInternet) {
        impl().setIfNpdUseNetwork(supportInternet);
    }

    /**
     * All seven arguments pass through unchecked.
     */
    public void startSimulator(String routeData, int speed, int timeInterval, boolean simulateLocation, boolean simulateHeading, boolean extraInfo, int simulatorMode) {
        impl().startSimulator(routeData, speed, timeInterval, simulateLocation, simulateHeading, extraInfo, simulatorMode);
    }

    public void stopSimulator() {
        impl().stopSimulator();
    }

    public boolean isCurrentDeviceSupportRTK() {
        return impl().isCurrentDeviceSupportRTK();
    }

    public void testGenRtkSigByGps(boolean genByGps) {
        impl().testGenRtkSigByGps(genByGps);
    }

    public void setClientClickEvent(int type, String value) {
        impl().setClientClickEvent(type, value);
    }

    public void setRouteData(GreenTravelRoutePlan greenTravelRoutePlan, String routeData) {
        impl().setRouteData(greenTravelRoutePlan, routeData);
    }

    public void setDisplayFormatType(int displayFormat) {
        impl().setDisplayFormatType(displayFormat);
    }

    public void setNaviType(int naviType) {
        impl().setNaviType(naviType);
    }

    public void setRouteMode(int routeMode2) {
        impl().setRouteMode(routeMode2);
    }

    public void setDataPreference(int preference) {
        impl().setDataPreference(preference);
    }
}
