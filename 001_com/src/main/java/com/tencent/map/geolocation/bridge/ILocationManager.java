/*
 * Lists what the location core must provide behind TencentLocationManager. It covers lifecycle
 * hooks for the location adapter and listener registration for locations, directions, navigation
 * directions and upstream long-connection data. It also has setters that feed external signals
 * such as RTK, vision or vehicle fusion, and switches for coordinate type, Wi-Fi scan interval and
 * indoor location. Most registrations come as a request or set call with a matching remove call
 * that takes the same listener type, so a caller that registers a listener removes it by passing
 * that same object.
 */
package com.tencent.map.geolocation.bridge;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.HDMatchInfoSignal;
import com.tencent.map.fusionlocation.LocationInnerInfoListener;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.TencentLocationSceneListener;
import com.tencent.map.fusionlocation.VehFusionSignal;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentNaviDirectionListener;

/**
 * What TencentLocationManager asks of the location core behind it.
 */
public interface ILocationManager {
    String getBuild();

    int getCoordinateType();

    TencentLocation getLastKnownLocation();

    String getVersion();

    boolean isCoarsePermission(Context context);

    void locationManagerInit(Context context, Pair<String, String> key);

    boolean lowerWifiScanInterval();

    /**
     * The adapter hooks come as Inited and Destroyed, each in a plain and a Direct form, so an
     * implementation has to accept all four.
     */
    void onLocationAdapterDestroyed();

    void onLocationAdapterDestroyedDirect();

    void onLocationAdapterInited();

    void onLocationAdapterInitedDirect();

    boolean reStartGpsLocationManager(String reason);

    /**
     * Counterpart of lowerWifiScanInterval; both report their outcome as a boolean.
     */
    boolean recoverWifiScanInterval();

    void removeDirectionUpdate(TencentDirectionListener listener);

    void removeLongConnUpstreamListener(LongConnUpstreamListener listener);

    void removeNaviDirectionUpdate(TencentNaviDirectionListener listener);

    void removeUpdates(TencentLocationListener listener);

    void requestDirectionUpdate(TencentDirectionListener listener);

    /**
     * Unlike requestSingleLocationFresh, this takes the request settings and the caller's process
     * id as well as the listener and Looper; its int result is defined by the core.
     */
    int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener,
                               Looper looper, int userPid);

    void requestNaviDirectionUpdate(TencentNaviDirectionListener listener);

    int requestSingleLocationFresh(TencentLocationListener listener, Looper looper);

    void sendDownstreamData(int type, int subType, byte[] bytes);

    void setADSignal(ADFusionSignal adFusionSignal);

    void setAudioData(byte[] data, long timeStamp);

    /**
     * Setter for the value getCoordinateType returns.
     */
    void setCoordinateType(int coordinateType);

    void setGSVSignal(GsvSignal gsvSignal);

    void setHDMatchInfoSignal(HDMatchInfoSignal signal);

    void setIfNpdUseNetwork(boolean npdUseNetwork);

    void setInnerCallBackLooper(Looper looper);

    void setLocationInnerStatusListener(LocationInnerInfoListener listener);

    void setLocationSceneListener(TencentLocationSceneListener sceneListener, Looper looper);

    void setLocationSignal(LocationSignal signal);

    void setLongConnUpstreamListener(LongConnUpstreamListener listener);

    void setMockData(String mockLocString);

    void setNaviType(int naviType);

    void setRtkSignal(RTKSignal rtkSignal);

    void setSensorSignal(SensorSignal sensorSignal);

    void setStatusData(String key, String value);

    void setUserPhoneNumber(String phoneNumber);

    void setVehFusionSignal(VehFusionSignal vehFusionSignal);

    void setVisionSignal(VisionSignal visionSignal);

    boolean startIndoorLocation();

    /**
     * Pairs with startIndoorLocation; both return a boolean result.
     */
    boolean stopIndoorLocation();

    void toCoreLog(String tag, String message);

    void txFusionSDKGuranteed(Context context);
}
