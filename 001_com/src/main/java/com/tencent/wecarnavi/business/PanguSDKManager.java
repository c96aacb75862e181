/*
 * Holds the location, map and scene managers, and starts the TSDM SDK. Each getter creates its
 * manager on first call and returns that same instance afterwards. createSceneMap joins the shared
 * location and scene managers with a given map and view. init forwards TSDM module-ready callbacks
 * to an optional listener.
 */
package com.tencent.wecarnavi.business;

import com.tencent.mapsdk2.api.MapView;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.TsdmConfig;
import com.tencent.wecarnavi.business.location.LocationManager;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.map.MapManager;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

public class PanguSDKManager {

    private static final String TAG = "PanguSDKManager";

    private MapManager mMapManager;

    private LocationManager mLocationManager;

    private SceneManager mSceneManager;

    public interface InitializeListener {
        void onMapInitialized();

        void onPanguInitialized();
    }


    /**
     * 创建SceneMap
     */
    public SceneMap createSceneMap(Map map, MapView mapView) {
        // Goes through the getters, so any manager not yet created is created here.
        return new SceneMap(getLocationManager(), getSceneManager(), map, mapView);
    }


    public LocationManager getLocationManager() {
        if (mLocationManager == null) {
            mLocationManager = new LocationManager();
        }
        return mLocationManager;
    }


    public MapManager getMapManager() {
        if (mMapManager == null) {
            mMapManager = new MapManager();
        }
        return mMapManager;
    }


    public SceneManager getSceneManager() {
        if (mSceneManager == null) {
            mSceneManager = new SceneManager();
        }
        return mSceneManager;
    }


    public void init(TsdmConfig config, InitializeListener listener) {
        // Every module callback is logged at error level; only module ids 1 and 3 reach the
        // listener, and any other id is only logged. A null listener is allowed.
        TSDM.getInstance().initialize(config, (module, returnMessage) -> {
            TLog.e(TAG, "TSDM.getInstance().onModuleInitialized module=" +
                    module + ", end returnMessage=", returnMessage);
            // module 1: map initialized, module 3: pangu initialized
            if (module == 1) {
                if (listener != null) {
                    listener.onMapInitialized();
                }
            } else if (module == 3) {
                if (listener != null) {
                    listener.onPanguInitialized();
                }
            }

        }, null);
    }
}
