/*
 * Forwards map layer, style, mode and listener calls to a MapEngineController that it holds only
 * through a weak reference, so the proxy does not keep the engine alive. Each method first
 * resolves that reference. Once the engine has been collected or dispose has cleared it, the
 * method does nothing, or returns 0 or false. The constructor registers the proxy with the
 * engine's compass manager. Within this class, dispose is the only place that unregisters it.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.listeners.status.IMapSdHdSwitchListener;
import com.tencent.mapsdk2.api.listeners.status.IMapStyleChangeListener;

import java.lang.ref.WeakReference;

public class EngineListenerProxy implements ToggleListener {

    public WeakReference<MapEngineController> mEngineRef;

    public EngineListenerProxy(MapEngineController engine) {
        mEngineRef = new WeakReference<>(engine);
        engine.getCompassManager().addListener(this);
    }

    /**
     * These ToggleListener callbacks, which arrive through the compass manager registration,
     * ignore their argument and have no effect here.
     */
    @Override
    public void setTiltEnabled(boolean enabled) {
    }

    @Override
    public void setRotateEnabled(boolean enabled) {
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
    }

    public void setMapLayerVisible(int layer, boolean visible) {
        MapEngineController engine = mEngineRef.get();
        if (engine == null) {
            return;
        }
        engine.getMapSettings().setContentVisible(layer, visible);
    }

    public void setMapLayerWithDuration(int id, boolean switchFlag, int duration) {
        if (mEngineRef.get() == null) {
            return;
        }
        // Compares the engine's current style with the requested one. When the engine is gone,
        // getMapLayerType reports 0. The resulting flag is passed to setMapStyleWithAnimation with
        // the caller's switch flag and duration.
        boolean isSameMapType = isSameMapType(getMapLayerType(), id);
        mEngineRef.get().getMapSettings().setMapStyleWithAnimation(id, isSameMapType, switchFlag, duration);
    }

    /**
     * Two styles count as the same kind when both are in the special set or both are outside it,
     * unless the target is 24 or 25. For example, 2 to 3 gives true, 0 to 2 gives false, and 0 to
     * 24 gives false.
     */
    public static boolean isSameMapType(int pre, int cur) {
        return isSpecialMapType(pre) == isSpecialMapType(cur) && cur != 24 && cur != 25;
    }

    /**
     * Membership test that splits style ids into two groups for isSameMapType.
     */
    public static boolean isSpecialMapType(int type) {
        return type == 2 || type == 8 || type == 10 || type == 11 || type == 13 || type == 14 || type == 3;
    }

    public void addSdHdSwitchListener(IMapSdHdSwitchListener listener) {
        MapEngineController engine = mEngineRef.get();
        if (engine == null) {
            return;
        }
        engine.getAnimationManager().addSdHdSwitchListener(listener);
    }

    public void addStyleChangeListener(IMapStyleChangeListener listener) {
        MapEngineController engine = mEngineRef.get();
        if (engine == null) {
            return;
        }
        engine.getAnimationManager().addMapStyleChangeListener(listener);
    }

    public void setMapMode(boolean enabled, int mapMode) {
        MapEngineController engine = mEngineRef.get();
        if (engine == null) {
            return;
        }
        engine.getMapSettings().setMapMode(mapMode, enabled);
    }

    public int getMapLayerType() {
        MapEngineController engine = mEngineRef.get();
        if (engine == null) {
            return 0;
        }
        return engine.getMapSettings().getMapStyle();
    }

    public void removeSdHdSwitchListener(IMapSdHdSwitchListener listener) {
        MapEngineController engine = mEngineRef.get();
        if (engine == null) {
            return;
        }
        engine.getAnimationManager().removeSdHdSwitchListener(listener);
    }

    public void removeStyleChangeListener(IMapStyleChangeListener listener) {
        MapEngineController engine = mEngineRef.get();
        if (engine == null) {
            return;
        }
        engine.getAnimationManager().removeMapStyleChangeListener(listener);
    }

    public void setMapLayerType(int type) {
        MapEngineController engine = mEngineRef.get();
        if (engine == null) {
            return;
        }
        // Applies the style through the same path as setMapLayerWithDuration, with the switch flag
        // false and a duration of 0.
        setMapLayerWithDuration(type, false, 0);
    }

    public boolean isMapFlagSet() {
        MapEngineController engine = mEngineRef.get();
        if (engine == null) {
            return false;
        }
        // Reports whether the engine's settings say map loading has finished, and false once the
        // engine is gone.
        return engine.getMapSettings().isMapLoadingFinished();
    }

    /**
     * The listener is removed only if the engine is still reachable. Clearing the reference
     * afterwards turns every later call on this proxy into a no-op.
     */
    public void dispose() {
        MapEngineController engine = mEngineRef.get();
        if (engine != null) {
            engine.getCompassManager().removeListener(this);
        }
        mEngineRef.clear();
    }
}
