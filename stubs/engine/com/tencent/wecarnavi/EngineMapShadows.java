/**
 * Stand-in for the native map renderer (engine and marker handles; nothing is drawn), as
 * Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;
import com.tencent.mapsdk2.jni.TXCoreJni;
import com.tencent.mapsdk2.jni.TXMarkerJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The native map renderer's stand-in: the calls on the path of a search's or 组队's markers (a map
 * engine is created, a marker layer adds its markers), so the Java Marker objects are made and kept
 * by their layer and a tap on a result row finds its place's marker. Nothing is drawn.
 */
public final class EngineMapShadows {

    private EngineMapShadows() {
    }

    /**
     * Replaces the renderer's engine creation: each engine gets its own non-zero handle, and keeps
     * the callback that its events go to.
     */
    @Implements(value = TXCoreJni.class, isInAndroidSdk = false)
    public static class ShadowTXCoreJni {
        static final AtomicLong handles = new AtomicLong();
        static final Map<Long, Object> callbacks = new HashMap<>();

        @Implementation
        protected static long nativeCreateEngine(Object callbackObject, int engineType, String workPath, String configPath,
                                                 String resourcePath, String cachePath, String extraPath, float density,
                                                 int screenDpi, float textScale, boolean enableFirst, boolean enableSecond,
                                                 int screenWidth, int screenHeight, String deviceId, boolean nightMode,
                                                 boolean offlineMode, int language, String extraConfig) {
            long handle = handles.incrementAndGet();
            callbacks.put(handle, callbackObject);
            return handle;
        }
    }

    /**
     * Replaces the renderer's marker and polygon creation: each overlay gets a new non-zero id; a
     * marker's options (its place, its icons) are kept by its id.
     */
    @Implements(value = TXMarkerJni.class, isInAndroidSdk = false)
    public static class ShadowTXMarkerJni {
        static final AtomicInteger ids = new AtomicInteger();
        static final Map<Integer, MarkerOptions> created = new ConcurrentHashMap<>();

        @Implementation
        protected static int nativeCreateMarker(long handle, MarkerOptions markerOptions) {
            if (handle == 0 || markerOptions == null) {
                return 0;
            }
            int id = ids.incrementAndGet();
            created.put(id, markerOptions);
            return id;
        }

        @Implementation
        protected static List<Integer> nativeCreatePolygons(long handle, List<PolygonOptions> polygonOptions) {
            List<Integer> created = new ArrayList<>();
            for (int i = 0; i < polygonOptions.size(); i++) {
                created.add(ids.incrementAndGet());
            }
            return created;
        }
    }
}
