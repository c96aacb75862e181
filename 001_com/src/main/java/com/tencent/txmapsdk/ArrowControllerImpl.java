/*
 * Forwards turn-arrow settings from the ArrowController API to the route manager of a
 * MapEngineController that is held through a weak reference. Each call first reads that reference
 * into a local. Once the engine controller has been collected, setters do nothing and queries
 * return a fallback: false, or an empty rectangle. Coordinates pass through Projection on the way
 * in and out: the coordinate list is converted with fromGeoToMercator before it reaches the route
 * manager, and the bound read back is converted with fromMercatorToGeo.
 */
package com.tencent.txmapsdk;

import android.graphics.RectF;

import com.tencent.mapsdk2.api.controllers.layers.ArrowController;
import com.tencent.mapsdk2.api.models.overlays.ArrowStyle;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.ref.WeakReference;
import java.util.List;

public class ArrowControllerImpl implements ArrowController {
    /**
     * Weak so that this controller does not keep the engine controller alive; each method reads it
     * once into a local, so the null check and the call use the same object.
     */
    public WeakReference<MapEngineController> mapRef;

    public ArrowControllerImpl(MapEngineController mapRef) {
        this.mapRef = new WeakReference<>(mapRef);
    }

    @Override
    public void setTurnArrowStyle(int style) {

    }

    @Override
    public void setTurnArrow2DStyleData(int type, int color) {
        MapEngineController map = mapRef.get();
        if (map != null) {
            map.getRouteManager().setTurnArrowStyle(type, color);
        }
    }

    @Override
    public void setTurnArrow3DStyleData(int type, ArrowStyle style) {
        MapEngineController map = mapRef.get();
        if (map != null) {
            map.getRouteManager().setTurnArrow3DStyle(type, style);
        }
    }

    @Override
    public boolean setTurnArrowData(int type, List<GeoCoordinate> coords) {
        MapEngineController map = mapRef.get();
        if (map != null) {
            // The whole coordinate list is projected before the call, and the route manager's
            // result is returned as is; false comes only from the missing-engine path below.
            return map.getRouteManager().setTurnArrowData(type, Projection.fromGeoToMercator(coords));
        }
        return false;
    }

    @Override
    public void setTurnArrowIndex(int startIndex, int index, int endIndex) {
        MapEngineController map = mapRef.get();
        if (map != null) {
            map.getRouteManager().setTurnArrowIndex(startIndex, index, endIndex);
        }
    }

    @Override
    public void setTurnArrowIndices(int[] index, int nSize) {
        MapEngineController map = mapRef.get();
        if (map != null) {
            map.getRouteManager().setTurnArrowIndices(index, nSize);
        }
    }

    @Override
    public void setTurnArrowScale(float x, float y) {
        MapEngineController map = mapRef.get();
        if (map != null) {
            map.getRouteManager().setTurnArrowScale(x, y);
        }
    }

    @Override
    public boolean setTurnArrowEdgeWidth(float width) {
        MapEngineController map = mapRef.get();
        if (map == null) {
            return false;
        }
        // Reports false without touching anything when the engine controller is gone; otherwise
        // the route manager's own result decides.
        return map.getRouteManager().setRouteTurnArrowEdgeWidth(width);
    }

    @Override
    public RectF getTurnArrowBound() {
        MapEngineController map = mapRef.get();
        if (map != null) {
            return Projection.fromMercatorToGeo(map.getRouteManager().getTurnArrowBound());
        }
        // The fallback is a zero-sized rectangle rather than null, so callers can read its fields
        // without a null check even after the engine is gone.
        return new RectF(0, 0, 0, 0);
    }

    @Override
    public void setSecondTurnArrowAnimatinProgress(float progress) {
        MapEngineController map = mapRef.get();
        if (map != null) {
            map.getRouteManager().setSecondTurnArrowAnimationProgress(progress);
        }
    }
}
