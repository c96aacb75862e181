/*
 * Base class for map layer controllers that share one SceneMapContext and SceneMap. Construction
 * registers a scene-type listener, which forwards changes to the overridable
 * onSceneMapTypeChanged. destroy unregisters that listener and then runs the onDestroy hook.
 * Subclasses implement the enable and visibility callbacks, which setEnabled and setVisible drive.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.mapsdk2.api.MapView;
import com.tencent.wecarnavi.business.location.LocationManager;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

public abstract class BaseLayerController {

    protected final SceneMap mSceneMap;
    private final SceneMapContext mSceneMapContext;

    /**
     * volatile, so a write on one thread is seen by isEnabled on another. It starts false, so a
     * first setEnabled(false) does nothing.
     */
    private volatile boolean mEnabled = false;

    private final SceneMap.SceneMapTypeChangeListener mListener = new SceneMap.SceneMapTypeChangeListener() {
        @Override
        public void onSceneMapTypeChanged(SceneMap.SceneMapType oldType, SceneMap.SceneMapType newType) {
            BaseLayerController.this.onSceneMapTypeChanged(oldType, newType);
        }
    };

    public BaseLayerController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        mSceneMapContext = sceneMapContext;
        mSceneMap = sceneMap;

        sceneMap.registerSceneTypeChangeListener(mListener);
    }

    /**
     * Final, so subclasses cannot skip the unregistering. Their cleanup goes in onDestroy, which
     * runs after the listener is removed.
     */
    public final void destroy() {
        mSceneMap.unregisterSceneTypeChangeListener(mListener);

        onDestroy();
    }

    public SceneMap.SceneMapType getCurrentSceneType() {
        return mSceneMapContext.getCurrentSceneType();
    }

    public LocationManager getLocationManager() {
        return mSceneMapContext.getLocationManager();
    }

    public Map getMap() {
        return mSceneMapContext.getMap();
    }

    public MapView getMapView() {
        return mSceneMapContext.getMapView();
    }

    public SceneManager getSceneManager() {
        return mSceneMapContext.getSceneManager();
    }

    public SceneMap getSceneMap() {
        return mSceneMap;
    }

    public SceneMapContext getSceneMapContext() {
        return mSceneMapContext;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void onDestroy() {
    }

    public abstract void onEnabledChanged(boolean enabled);

    public void onSceneMapTypeChanged(SceneMap.SceneMapType oldType, SceneMap.SceneMapType newType) {

    }

    public abstract void onVisibilityChanged(boolean visibility);

    /**
     * The callback runs before mEnabled changes, so isEnabled() inside onEnabledChanged still
     * returns the old state. Repeated calls with the same value are ignored.
     */
    public void setEnabled(boolean enabled) {
        if (mEnabled != enabled) {
            onEnabledChanged(enabled);
            mEnabled = enabled;
        }
    }

    /**
     * No state is stored, so every call reaches the subclass, even when the value has not changed.
     */
    public void setVisible(boolean visibility) {
        onVisibilityChanged(visibility);
    }
}
