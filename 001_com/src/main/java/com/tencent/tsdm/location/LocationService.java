/*
 * Declares the public contract of a location service. Callers start and stop common positioning
 * from a TencentLocationRequest, start and stop a simulator driven by a SimulatorParam, and push
 * raw signals in from outside: GPS, RTK, sensor, AD fusion, vision and GSV. Results reach callers
 * through registered observers and listeners for geo locations, matched locations, map-match
 * feedback and high-frequency location info, and the last matched location can be pulled directly.
 * Guide areas and guide lines, display, route and navigation modes, mock GPS and long-connection
 * upstream and downstream data are also set through it. Ordering and threading rules belong to the
 * implementing class.
 */
package com.tencent.tsdm.location;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;
import com.tencent.tsdm.location.listener.IGeoLocationObserver;
import com.tencent.tsdm.location.listener.IHighFreqLocInfoListener;
import com.tencent.tsdm.location.listener.IMapMatchFeedbackObserver;
import com.tencent.tsdm.location.listener.IMatchLocationListener;
import com.tencent.tsdm.location.signal.ClientFactory;

import location4.LocationSignalListener;
import location4.SimulatorParam;

@Keep
public interface LocationService {
    /**
     * The request is marked non-null, and no return value reports whether starting succeeded.
     */
    void startCommonLocation(@NonNull TencentLocationRequest locationRequest);

    void stopCommonLocation();

    void startSimulator(SimulatorParam simulatorParam);

    void stopSimulator();

    /**
     * Unlike the register calls, this one returns a boolean, and the implementing class decides
     * its meaning.
     */
    boolean addLocationReceiver(@NonNull LocationSignalListener listener);

    void setDisplayFormatType(int state);

    void setMockGpsEnable(boolean enable);

    void setRouteMode(int mode);

    void setNaviType(int naviType);

    void registerGeoLocationObserver(IGeoLocationObserver observer);

    void unregisterGeoLocationObserver(IGeoLocationObserver observer);

    void registerMatchLocationListener(IMatchLocationListener listener);

    void unregisterMatchLocationListener(IMatchLocationListener listener);

    MatchLocation getLastMatchLocation();

    void exitGuideArea();

    void setGuideArea(GuideAreaCenterLineData guideAreaCenterLineData);

    void setGuideLineInfo(GuideLineInfo guideLineInfo);

    void registerMapMatchFeedbackObserver(IMapMatchFeedbackObserver mapMatchFeedbackObserver);

    /**
     * Null is an allowed argument here, per the annotation.
     */
    void setClientFactory(@Nullable ClientFactory clientFactory);

    /**
     * 设置自定义的下行数据
     */
    void sendDownstreamData(int source, int subCmd, byte[] data);

    /**
     * Listeners added here are taken off with removeLongConnUpstreamListener rather than an
     * unregister call.
     */
    void setLongConnUpstreamListener(LongConnUpstreamListener longConnListener);

    void removeLongConnUpstreamListener(LongConnUpstreamListener longConnListener);

    void setVisionSignal(VisionSignal visionSignal);

    /**
     * Takes the same non-null request type as startCommonLocation but is a separate entry point.
     */
    void startCommonLocationForPhone(@NonNull TencentLocationRequest locationRequest);

    /**
     * 设置 gps 信号
     *
     * @param locationSignal gps 信号
     */
    void setLocationSignal(LocationSignal locationSignal);

    /**
     * 设置 rtk 信号
     *
     * @param RTKSignal rtk 信号
     */
    void setRTKSignal(RTKSignal RTKSignal);

    /**
     * 设置传感器信号
     *
     * @param sensorSignal 传感器信号
     */
    void setSensorSignal(SensorSignal sensorSignal);

    /**
     * 设置 AD 融合信号
     *
     * @param ADFusionSignal AD 融合信号
     */
    void setADSignal(ADFusionSignal ADFusionSignal);

    /**
     * 设置 Gsv 信号
     * @param gsvSignal Gsv信号
     */
    void setGsvSignal(GsvSignal gsvSignal);
    /**
     * 注册关注实时位置信息的 Listener
     */
    void registerHighFreqLocInfoListener(IHighFreqLocInfoListener listener);

    /**
     * 注销关注实时位置信息的 Listener
     */
    void unregisterHighFreqLocInfoListener(IHighFreqLocInfoListener listener);
}
