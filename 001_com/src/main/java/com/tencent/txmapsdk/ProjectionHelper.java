/*
 * Converts points between screen pixels, geographic coordinates and mercator coordinates by
 * passing them to the native projection calls along with the engine's native handle. The engine is
 * held weakly, and the handle is looked up again on every call. So a conversion made after the
 * engine is collected, or after release(), returns false without calling native code.
 */
package com.tencent.txmapsdk;

import android.graphics.PointF;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.jni.TXProjectionJni;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.ref.WeakReference;

/**
 * Screen, geographic and mercator conversions of one engine. Each returns false, leaving the
 * output untouched, when the engine is gone; geographic results come back as lng, lat.
 */
public class ProjectionHelper {
    public WeakReference<MapEngineController> mapRef;

    public ProjectionHelper(MapEngineController mapContext) {
        this.mapRef = new WeakReference<>(mapContext);
    }

    /**
     * Clearing the reference makes every later conversion return false, because handle() then
     * yields 0.
     */
    public void release() {
        mapRef.clear();
    }

    /**
     * 0 stands for "no engine"; every conversion checks for it before calling native code.
     */
    private long handle() {
        MapEngineController engine = mapRef.get();
        return engine == null ? 0 : engine.getEngineNativeHandle();
    }

    public boolean geoToScreen(GeoCoordinate geo, float[] screen) {
        long handle = handle();
        if (handle == 0 || geo == null) {
            return false;
        }
        // The native call takes latitude before longitude and writes the screen position into the
        // caller's array.
        TXProjectionJni.nativeFromGeoToScreen(handle, geo.getLat(), geo.getLng(), screen);
        return true;
    }

    public boolean mercatorToScreen(MercatorCoordinate mercator, float[] screen) {
        long handle = handle();
        if (handle == 0 || mercator == null) {
            return false;
        }
        TXProjectionJni.nativeFromMercatorToScreen(handle, mercator.getX(), mercator.getY(), screen);
        return true;
    }

    public boolean screenToGeo(PointF screen, GeoCoordinate geo) {
        long handle = handle();
        if (handle == 0 || screen == null || geo == null) {
            return false;
        }
        double[] result = new double[2];
        TXProjectionJni.nativeFromScreenToGeo(handle, screen.x, screen.y, result);
        // The native side fills index 0 with longitude and index 1 with latitude, so the two are
        // read in that order, not lat first.
        geo.setLng(result[0]);
        geo.setLat(result[1]);
        return true;
    }

    public boolean screenToMercator(PointF screen, MercatorCoordinate mercator) {
        long handle = handle();
        if (handle == 0 || screen == null || mercator == null) {
            return false;
        }
        double[] result = new double[2];
        TXProjectionJni.nativeFromScreenToMercator(handle, screen.x, screen.y, result);
        mercator.update(result[0], result[1]);
        return true;
    }
}
