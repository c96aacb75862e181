/*
 * Hands a map's drawing surface over to the AR render engine and back again. One process-wide
 * instance keeps a flag for whether the AR renderer currently owns a surface. setARMapVisible is
 * the entry point. Showing detaches the map from its surface, then starts the renderer on that
 * same surface with the map's screen size and fps. Hiding tears the renderer down in reverse
 * order, waits, and re-attaches the map.
 */
package app.mapsurface;

import com.tencent.navicommon.log.TLog;
import com.tencent.taes.ar.server.render.ARRenderEngine;

public class ARSurfaceEngine {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully built object.
     */
    public static volatile ARSurfaceEngine instance;
    public volatile boolean mapShown = false;

    public static ARSurfaceEngine getInstance() {
        if (instance == null) {
            synchronized (ARSurfaceEngine.class) {
                if (instance == null) {
                    instance = new ARSurfaceEngine();
                }
            }
        }
        return instance;
    }

    public boolean isMapShown() {
        return mapShown;
    }

    /**
     * 如果当前地图接管了AR引擎的Surface,则将当前地图从surface中摘除
     */
    public final boolean pauseMapSurface(TxMapSurface txMapSurface) {
        if (txMapSurface != null) {
            TLog.d("ARSurfaceEngine", "pauseMapSurface surfaceType is " + txMapSurface.getMapType());
            // Only map types 1 and 2 are detached; for any other type, or for null, nothing
            // changes and false is returned.
            if (txMapSurface.getMapType() == 1 || txMapSurface.getMapType() == 2) {
                txMapSurface.getMapSurface().onPause();
                txMapSurface.getMapSurface().surfaceDestroyed(null);
                return true;
            }
        }
        return false;
    }

    /**
     * 如果当前地图已经从AR引擎的surface摘除,则重新绑定surface
     */
    public final boolean resumeMapSurface(TxMapSurface txMapSurface) {
        if (txMapSurface != null) {
            TLog.d("ARSurfaceEngine", "resumeMapSurface surfaceType " + txMapSurface.getMapType());
            txMapSurface.getMapSurface().setSurface(txMapSurface.getSurface());
            txMapSurface.getMapSurface().surfaceCreated(null);
            // The format argument is DEFAULT_VALUE_INT_0 and the size comes from the map's config,
            // so that config must be present when resuming.
            txMapSurface.getMapSurface().surfaceChanged(null, MapSurfaceConfigConstants.DEFAULT_VALUE_INT_0, txMapSurface.getMapConfig().getScreenWidth(), txMapSurface.getMapConfig().getScreenHeight());
            txMapSurface.getMapSurface().onResume();
            return true;
        }
        return false;
    }

    public synchronized boolean setARMapVisible(TxMapSurface mapSurface, boolean visible) {
        // mapSurface must be non-null, since this log line already reads its type.
        TLog.d("ARSurfaceEngine", "showARMap " + mapSurface.getMapType() + visible);
        if (visible) {
            pauseMapSurface(mapSurface);
            // Returns true only on the hidden-to-shown transition; a repeat call while already
            // shown still re-pauses the map but returns false.
            if (!mapShown) {
                mapShown = true;
                ARRenderEngine.getInstance().initRender();
                ARRenderEngine.getInstance().startRender();
                ARRenderEngine.getInstance().connectSurface(mapSurface.getSurface());
                ARRenderEngine.getInstance().setScreenInfo(1, mapSurface.getMapConfig().getScreenWidth(), mapSurface.getMapConfig().getScreenHeight());
                ARRenderEngine.getInstance().changeSurface(mapSurface.getSurface(), mapSurface.getMapConfig().getScreenWidth(), mapSurface.getMapConfig().getScreenHeight(), mapSurface.getMapConfig().getFps());
                return true;
            }
        } else {
            if (mapShown) {
                mapShown = false;
                ARRenderEngine.getInstance().disconnectSurface();
                ARRenderEngine.getInstance().stopRender();
                ARRenderEngine.getInstance().unInitRender();
                try {
                    // Blocks the caller for 800 ms while holding this object's lock; an interrupt
                    // is only printed and the map is still resumed.
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return resumeMapSurface(mapSurface);
            }
        }

        return false;
    }
}
