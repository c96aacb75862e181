/*
 * Java side of a cruise scene whose operations are all native methods: start and stop, test,
 * traffic-light and network settings, TTS configuration, an asynchronous resource request, and
 * station-radar and range-on-map queries that each return a ReturnMessage.
 */
package com.tencent.pangu.scene;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.StationRadarParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.scene.data.TtsConfig;

public class CruiseScene extends NativeClassBase{

    private CruiseSceneEventListener listener;

    native public void setTestEnvironment(boolean set, String name, String host, String key);

    public native void setNetworkPolicy(int policy);

    public native void start();

    public native void stop();

    native public void parallelSwitch(int value);

    native public void setTrafficLightTestEnvironment(boolean set, String url);

    public native void asyncGetResource(AsyncGetResourceCallback callback);

    public native void setTtsConfig(TtsConfig config);

    public native TtsConfig getTtsConfig();

    native public ReturnMessage queryStationRadar(StationRadarParam station_radar_param);

    public native ReturnMessage queryRangeOnMap(RangeOnMapParam range_on_map_param);

    /**
     * Private, so Java code outside this class cannot construct a scene. The constructor only
     * stores the given listener in the field.
     */
    private CruiseScene(CruiseSceneEventListener listener) {
        this.listener = listener;
    }
}
