/*
 * Keeps the road-closure visibility flag in step with the engine's map settings and turns
 * closed-road icon ids into resource paths or bitmaps. The engine is held weakly, so after it is
 * collected the setter does nothing and the path lookup returns an empty string. Path lookup tries
 * three places in order: the current skin's folder, then the root folder, then icon 0.
 */
package com.tencent.txmapsdk;

import android.content.Context;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class RoadClosureManager {
    /**
     * Weak so this manager does not keep the engine alive; every use re-reads it and checks for
     * null.
     */
    public WeakReference<MapEngineController> mapEngineRef = null;
    public ConfigResLock renderStyle = null;
    public boolean roadClosureVisible = true;

    /**
     * The engine must be non-null, because getContext is called on it before anything is stored.
     */
    public RoadClosureManager(MapEngineController mapEngine, ConfigResLock configResLock) {
        Context context = mapEngine.getContext();
        this.mapEngineRef = new WeakReference<>(mapEngine);
        this.renderStyle = configResLock;
    }

    public synchronized void destroy() {
        logDestroy();
    }

    public final void logDestroy() {
        TXLogUtil.info("[TXRCManager] Destroy");
    }


    /**
     * The engine setting is updated before the local flag. When the engine is gone, neither
     * changes.
     */
    public synchronized void setRoadClosureVisible(boolean isVisible) {
        MapEngineController mapEngine = mapEngineRef.get();
        if (mapEngine == null) {
            return;
        }

        mapEngine.getMapSettings().setRoadClosureVisible(isVisible);
        this.roadClosureVisible = isVisible;
    }

    public synchronized boolean isRoadClosureVisible() {
        return this.roadClosureVisible;
    }

    /**
     * The lookup goes in three steps. With skin 3 and icon 17, "17.png" is first sought under
     * mapskinNew/3/closedroadicons, then "17.png" at the root, then "0.png" at the root. A
     * negative skin id drops the skin prefix and uses plain "closedroadicons". The method returns
     * null if all three lookups fail.
     */
    public String getClosedRoadIconPath(long iconPath) {
        MapEngineController engine = mapEngineRef.get();
        if (engine == null) {
            return "";
        }

        Context context = engine.getContext();
        float fDensityDpi = engine.getDensity();
        // 适配皮肤ID
        int SkinId = engine.getMapSettings().getMapSkin();
        String typePath = "closedroadicons";
        if (SkinId >= 0) {
            typePath = "mapskinNew" + File.separator + SkinId + File.separator + typePath;
        }
        String imagePath =
                MapResourceLoader.resolveScaledResourcePath("" + iconPath + ".png",
                        typePath, fDensityDpi, 2,
                        context, renderStyle);
        if (imagePath == null) {
            imagePath =
                    MapResourceLoader.resolveScaledResourcePath("" + iconPath + ".png",
                            "", fDensityDpi, 2,
                            context, renderStyle);
            if (imagePath == null) {
                imagePath = MapResourceLoader.resolveScaledResourcePath("" + 0 + ".png",
                        "", fDensityDpi, 2,
                        context, renderStyle);
            }
        }

        return imagePath;
    }

    /**
     * Static, so it needs no engine. It uses the display density, ignores skins, passes no style
     * lock, and falls back to "0.png" in the same folder; it can return null if that also fails.
     */
    public static BitmapDescriptor loadClosedRoadIcon(Context context, int iconId) {
        float fDensityDpi = context.getResources().getDisplayMetrics().density;
        BitmapDescriptor drawable = MapResourceLoader.loadScaledBitmapDescriptor("" + iconId + ".png",
                "closedroadicons", fDensityDpi, 2, context, null);
        if (drawable == null) {
            drawable = MapResourceLoader.loadScaledBitmapDescriptor("" + 0 + ".png",
                    "closedroadicons", fDensityDpi, 2, context, null);
        }
        return drawable;
    }
}
