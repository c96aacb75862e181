/**
 * Stand-in for the native map renderer's camera centre and its screen projection, as Robolectric
 * shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.jni.TXCoreJni;
import com.tencent.mapsdk2.jni.TXMapJni;
import com.tencent.mapsdk2.jni.TXProjectionJni;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * The native map renderer's camera centre: each map engine keeps the Mercator point its camera
 * was last moved to and answers it as its centre. Nothing is drawn, so the screen shows no more
 * than that centre: a screen point is taken at it.
 */
public final class EngineMapCameraShadows {

    private EngineMapCameraShadows() {
    }

    /**
     * Replaces the renderer's camera moves and its centre (its pixel read-back is
     * EngineRenderShadows', which this shadow takes the place of, as a class has one shadow).
     */
    @Implements(value = TXMapJni.class, isInAndroidSdk = false)
    public static class ShadowTXMapJni extends EngineRenderShadows.ShadowTXMapJni {
        static final Map<Long, double[]> centres = new HashMap<>();

        /** The camera is at the point at once; the engine then reports its move finished (map event 1). */
        @Implementation
        protected static void nativeSetCenterMapPointWithReason(long nativeHandler, double x, double y, boolean useDouble,
                                                                double offsetX, int offsetY, int duration, int reason) {
            centres.put(nativeHandler, new double[]{x, y});
            Object callback = EngineMapShadows.ShadowTXCoreJni.callbacks.get(nativeHandler);
            if (callback instanceof TXCoreJni) {
                new Handler(Looper.getMainLooper()).post(() -> ((TXCoreJni) callback).callback(6, reason, 1, 0, null, null));
            }
        }

        @Implementation
        protected static void nativeGetCenterMapPoint(long nativeHandler, double[] result) {
            double[] centre = centres.get(nativeHandler);
            if (centre != null) {
                result[0] = centre[0];
                result[1] = centre[1];
            }
        }
    }

    /** Replaces the renderer's screen-to-map projection: every screen point lies at the camera's centre. */
    @Implements(value = TXProjectionJni.class, isInAndroidSdk = false)
    public static class ShadowTXProjectionJni {
        @Implementation
        protected static void nativeFromScreenToGeo(long nativePtr, float screenX, float screenY, double[] result) {
            double[] centre = ShadowTXMapJni.centres.get(nativePtr);
            if (centre != null) {
                GeoCoordinate geo = Projection.fromMercatorToGeo(new MercatorCoordinate(centre[0], centre[1]));
                result[0] = geo.getLng();
                result[1] = geo.getLat();
            }
        }
    }
}
