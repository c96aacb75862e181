/*
 * Routes the public gesture API to a map engine held only weakly, so this object does not keep the
 * map alive. Each call resolves the reference first and, when the engine is gone, does nothing or
 * returns null or false. Camera moves go through the map settings, pinches straight to the native
 * handle, taps to the engine, gesture options and listeners to the poi manager, and click
 * listeners to the statistics manager. Judge thresholds are the one piece of state kept here and
 * are only stored locally.
 */
package com.tencent.txmapsdk;

import android.util.SparseArray;

import com.tencent.mapsdk2.api.controllers.GestureController;
import com.tencent.mapsdk2.api.listeners.click.IIndoorClickListener;
import com.tencent.mapsdk2.api.listeners.click.IMapClickListener;
import com.tencent.mapsdk2.api.listeners.click.IPoiClickListener;
import com.tencent.mapsdk2.api.listeners.gesture.IGestureListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.GestureOptions;
import com.tencent.mapsdk2.internal.gesture.TappedInfo;
import com.tencent.mapsdk2.jni.TXMapJni;

import java.lang.ref.WeakReference;

/**
 * Gesture side of the weakly held engine: taps and camera moves go to the engine, options and
 * gesture listeners to its gesture handler, click listeners to its tap helper.
 */
public class GestureControllerImpl implements GestureController {
    public WeakReference<MapEngineController> mapRef;
    /**
     * Judge thresholds by value type; a type never set reads as 0.
     */
    public final SparseArray<Float> judgeThresholds = new SparseArray<>();

    public GestureControllerImpl(MapEngineController mapContext) {
        this.mapRef = new WeakReference<>(mapContext);
    }

    @Override
    public TappedInfo onTap(float x, float y) {
        MapEngineController engine = mapRef.get();
        // A null result can mean the engine was collected, not only that nothing was hit.
        return engine == null ? null : engine.getEngine().onTap(x, y);
    }

    @Override
    public TappedInfo onTapForGetTappedInfo(float x, float y) {
        MapEngineController engine = mapRef.get();
        return engine == null ? null : engine.getEngine().onTapForGetTappedInfo(x, y);
    }

    @Override
    public float getGestureJudgeThrehold(int valueType) {
        // Values live only in this object, so they start empty with each new controller; an unset
        // type yields 0f.
        return judgeThresholds.get(valueType, 0f);
    }

    @Override
    public void setGestureJudgeThrehold(int valueType, float value) {
        // Putting the same type again overwrites, so there is one value per type.
        judgeThresholds.put(valueType, value);
    }

    @Override
    public void moveBy(float offsetX, float offsetY, AnimationParam param) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            // Only the listener is taken from the param; its duration is not used here, unlike in
            // swipe, and a null param gives no listener.
            engine.getMapSettings().moveByDefaultReason(offsetX, offsetY, false,
                    param == null ? null : param.getAnimListener());
        }
    }

    /**
     * A vertical swipe tilts the map and a horizontal one rotates it.
     */
    @Override
    public void swipe(float swipeSpeedX, float swipeSpeedY, AnimationParam param) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            // The speeds are passed Y first, then X, to match the vertical-tilt and
            // horizontal-rotate split; a null param gives duration 0 and no listener.
            engine.getMapSettings().swipeWithDefaultReason(swipeSpeedY, swipeSpeedX,
                    param == null ? 0 : param.getDuration(), false, param == null ? null : param.getAnimListener());
        }
    }

    @Override
    public void pinch(float scaleSpeed, float pinchCenterX, float pinchCenterY) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            // The argument order changes here: the pinch center comes before the scale speed in
            // the native call.
            TXMapJni.nativePinch(engine.getEngineNativeHandle(), pinchCenterX, pinchCenterY, scaleSpeed);
        }
    }

    @Override
    public boolean rotate(float rotateAngle, float rotateCenterX, float rotateCenterY) {
        MapEngineController engine = mapRef.get();
        // False covers both a collected engine and a rotation the settings refused.
        return engine != null && engine.getMapSettings().rotate(rotateCenterX, rotateCenterY, rotateAngle);
    }

    @Override
    public void setSwipeConfig(float swipeSpeed, float swipeSpeedRatio) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().setSwipeConfig(swipeSpeed, swipeSpeedRatio);
        }
    }

    @Override
    public void setMapGestureOptions(GestureOptions gestureOptions) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            // Options and gesture listeners are kept by the poi manager; a call made while the
            // engine is gone is dropped, not queued for later.
            engine.getPoiManager().setMapGestureOptions(gestureOptions);
        }
    }

    @Override
    public GestureOptions getMapGestureOptions() {
        MapEngineController engine = mapRef.get();
        // Null here means the engine is gone.
        return engine == null ? null : engine.getPoiManager().getMapGestureOptions();
    }

    @Override
    public void addMapGestureListener(IGestureListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getPoiManager().addGestureListener(listener);
        }
    }

    @Override
    public void removeMapGestureListener(IGestureListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getPoiManager().removeGestureListener(listener);
        }
    }

    @Override
    public void addOnMapClickListener(IMapClickListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            // Map, poi and indoor click listeners are all kept by the statistics manager; adding
            // one after the engine is collected has no effect and is not retried.
            engine.getStatisticsManager().addMapClickListener(listener);
        }
    }

    @Override
    public void removeOnMapClickListener(IMapClickListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getStatisticsManager().removeMapClickListener(listener);
        }
    }

    @Override
    public void addOnPoiClickListener(IPoiClickListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getStatisticsManager().addPoiClickListener(listener);
        }
    }

    @Override
    public void removeOnPoiClickListener(IPoiClickListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getStatisticsManager().removePoiClickListener(listener);
        }
    }

    @Override
    public void addOnIndoorClickListener(IIndoorClickListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getStatisticsManager().addIndoorClickListener(listener);
        }
    }

    @Override
    public void removeOnIndoorClickListener(IIndoorClickListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getStatisticsManager().removeIndoorClickListener(listener);
        }
    }
}
