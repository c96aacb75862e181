/*
 * Each call looks up the engine from a weak reference and does nothing, or returns null or false,
 * once the engine is gone. Geographic rectangles and points pass through
 * Projection.fromGeoToMercator before the engine sees them. A null AnimationParam means the move
 * runs without animation and without a listener. Overloads taking CameraOverlookParam unpack it
 * and delegate to the rectangle-based forms, so the null checks and conversion live in one place.
 */
package com.tencent.txmapsdk;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.mapsdk2.api.controllers.AnimationController;
import com.tencent.mapsdk2.api.models.data.AnimationGroup;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraOverlookParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.ref.WeakReference;

/**
 * Forwards camera animations to the weakly held engine. Geographic rectangles are turned into
 * mercator rectangles before they reach the engine.
 */
public class AnimationControllerImpl implements AnimationController {
    /**
     * Weak so this controller does not keep the engine alive; every method must handle get()
     * returning null.
     */
    public WeakReference<MapEngineController> mapRef;

    public AnimationControllerImpl(MapEngineController mapContext) {
        this.mapRef = new WeakReference<>(mapContext);
    }

    @Override
    public boolean hasAnimation(int animationType) {
        MapEngineController engine = mapRef.get();
        // animationType is not passed on, so every type reports the engine's single
        // moving-animation state.
        return engine != null && engine.getMapSettings().hasMovingAnimation();
    }

    @Override
    public void stopAllAnimation() {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().stopMovingAnimation();
        }
    }

    @Override
    public CameraPosition getOverlookParam(RectF padding, Rect outRect, float rotate, float tilt) {
        MapEngineController engine = mapRef.get();
        // A null padding rectangle returns null before any conversion is tried.
        if (engine == null || padding == null) {
            return null;
        }
        // Converts the geographic rectangle to mercator; outRect, rotate and tilt are passed
        // unchanged.
        return engine.getMapSettings().getOverlookParam(Projection.fromGeoToMercator(padding), outRect, rotate, tilt);
    }

    @Override
    public CameraPosition getOverlookParam(CameraOverlookParam param) {
        // A null param returns null; the getters that follow pass the geographic rectangle, the
        // device rectangle, the rotation and the getZalneVan value.
        if (param == null) {
            return null;
        }
        return getOverlookParam(param.getGeoRect(), param.getDevRect(), param.getRotateAngle(), param.getZalneVan());
    }

    @Override
    public void overlook(RectF padding, Rect outRect, float rotate, float tilt, AnimationParam param) {
        MapEngineController engine = mapRef.get();
        if (engine == null || padding == null) {
            return;
        }
        // param != null is the animate flag; for example a null param jumps the camera at once and
        // registers no listener.
        engine.getMapSettings().overlook(Projection.fromGeoToMercator(padding), outRect, rotate, tilt, param != null,
                param == null ? null : param.getAnimListener());
    }

    @Override
    public void overlook(CameraOverlookParam param, AnimationParam duration) {
        if (param == null) {
            return;
        }
        // The AnimationParam, here named duration, is forwarded unchanged and decides whether the
        // move animates.
        overlook(param.getGeoRect(), param.getDevRect(), param.getRotateAngle(), param.getZalneVan(), duration);
    }

    @Override
    public boolean startGroupAnimation(AnimationGroup group) {
        MapEngineController engine = mapRef.get();
        // Returns false when the engine is gone, otherwise the engine's own result for the group.
        return engine != null && engine.startAnimation(group);
    }

    @Override
    public void setAnimationQuality(int type) {
        // The setters below share one shape: forward the value to the map settings if the engine
        // still exists, else drop it.
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().setAnimationQuality(type);
        }
    }

    @Override
    public void setIndentScaleOfPaddedRegion(float xScale, float yScale) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().setIndentScaleOfPaddedRegion(xScale, yScale);
        }
    }

    @Override
    public void setIconAnimationClassCode(int packId, int resId) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().setIconAnimationClassCode(packId, resId);
        }
    }

    @Override
    public void setIconAnimationDirect(boolean enable) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().setIconAnimationDirect(enable);
        }
    }

    @Override
    public void setIconAnimationEnable(boolean enable) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().setIconAnimationEnable(enable);
        }
    }

    @Override
    public void setPaddingToZoomForNavigation(float left, float top, float right, float bottom) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().setPaddingToZoomForNavigation(left, top, right, bottom);
        }
    }

    @Override
    public void zoomForNavigation(GeoCoordinate pos, int fingerX, int fingerY, AnimationParam param) {
        MapEngineController engine = mapRef.get();
        // A null position returns before conversion, since the mercator conversion needs a point.
        if (engine == null || pos == null) {
            return;
        }
        // Like overlook, a non-null param both enables animation and supplies the listener.
        engine.getMapSettings().zoomForNavigation(Projection.fromGeoToMercator(pos), fingerX, fingerY, param != null,
                param == null ? null : param.getAnimListener());
    }
}
