/*
 * Layer controller for the vehicle marker. It holds a matched-location listener, which init
 * registers with the scene context's location manager. Construction alone registers nothing, so
 * init must be called for the listener to be attached. Visibility and enabled changes are ignored.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.wecarnavi.business.location.MatchLocationListener;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

/**
 * 车标的操作类
 */

public class VehicleMarkerController extends BaseLayerController {

    /**
     * Created once per controller and final, so the same instance is the one registered in init.
     */
    private final MatchLocationListener mLocationListener = new MatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation matchLocation) {

        }
    };

    public VehicleMarkerController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    /**
     * Registers the listener each time it is called; the constructor does not do this.
     */
    public void init(){
        getSceneMapContext().getLocationManager().registerMatchLocationListener(mLocationListener);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }
}
