/*
 * Holds what every controller shares: the location, scene and map managers, the map view, and the
 * scene controller SceneMap has made current. SceneMap builds one instance and passes it to each
 * controller it creates, then replaces the current controller on each scene switch.
 */
package com.tencent.wecarnavi.business.scenemap;

import com.tencent.mapsdk2.api.MapView;
import com.tencent.wecarnavi.business.location.LocationManager;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.scene.SceneManager;

public class SceneMapContext {

    // 当前场景控制器
    private SceneController mCurrentSceneController;

    private LocationManager mLocationManager;

    private Map mMap;

    private MapView mMapView;

    private SceneManager mSceneManager;

    public SceneMapContext(LocationManager locationManager, SceneManager sceneManager, Map map, MapView mapView) {
        mLocationManager = locationManager;
        mMap = map;
        mSceneManager = sceneManager;
        mMapView = mapView;
    }

    public SceneController getCurrentSceneController() {
        return mCurrentSceneController;
    }

    public SceneMap.SceneMapType getCurrentSceneType() {
        // Maps the state before SceneMap.init, when no controller is set yet, to INVALID instead
        // of failing.
        return (mCurrentSceneController == null) ? SceneMap.SceneMapType.INVALID : mCurrentSceneController.getSceneMapType();
    }

    public LocationManager getLocationManager() {
        return mLocationManager;
    }

    public Map getMap() {
        return mMap;
    }

    public MapView getMapView() {
        return mMapView;
    }

    public SceneManager getSceneManager() {
        return mSceneManager;
    }

    public void setCurrentSceneController(SceneController currentSceneController) {
        this.mCurrentSceneController = currentSceneController;
    }
}
