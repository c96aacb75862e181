/*
 * Drives a map drawn onto a caller-supplied Surface instead of a view, forwarding lifecycle, touch
 * and surface callbacks to a MapHolder. The main and overview TencentMap wrappers are built lazily
 * from the holder's engines and cached, so repeated getter calls return the same wrapper. The
 * holder is created in the constructor and is released by onDestroy.
 */
package com.tencent.mapsdk2.api;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.MapEngineController;
import com.tencent.txmapsdk.MapHolder;

public class MapSurface {

    private MapHolder mMapHolder;

    private TencentMap mMap;

    private TencentMap mOverviewMap;

    public MapSurface(Context context, Surface surface, int width, int height) {
        this.mMapHolder = new MapHolder(context, surface, width, height, null);
    }

    public MapSurface(Context context, Surface surface, int width, int height, TencentMapOptions options) {
        this.mMapHolder = new MapHolder(context, surface, width, height, options);
        // Building the main wrapper here lets the options be applied at once, so with this
        // constructor getMap() already returns a cached instance.
        getMap().initOptions(options);
    }

    public TencentMap getMap() {
        if (this.mMap == null) {
            this.mMap = new TencentMap(this.mMapHolder.getMap());
        }
        return this.mMap;
    }

    public MapEngineController getMapEngine() {
        return this.mMapHolder.getMap();
    }

    public TencentMap getOverviewMap() {
        if (this.mOverviewMap == null) {
            this.mOverviewMap = new TencentMap(this.mMapHolder.getOverviewMap());
        }
        return this.mOverviewMap;
    }

    public void onAttachedToWindow() {
        this.mMapHolder.getSurface().onAttachedToWindow();
    }

    public void onDestroy() {

        TXLogUtil.logWarn("[MapSurface] onDestroy()");
        // The main wrapper exists only if getMap() ran; it is destroyed before the holder that
        // backs it.
        if (this.mMap != null) {
            this.mMap.destroy();
        }
        this.mMapHolder.destroy();
    }

    public void onDetachedFromWindow() {
        this.mMapHolder.getSurface().onDetachedFromWindow();
    }

    public void onPause() {
        TXLogUtil.logWarn("[MapSurface] onPause()");
        this.mMapHolder.onPause();
    }

    public void onResume() {
        TXLogUtil.logWarn("[MapSurface] onResume()");
        this.mMapHolder.onResume();
    }

    public void onStart() {
        TXLogUtil.logWarn("[MapSurface] onStart()");
        this.mMapHolder.onStart();
    }

    public void onStop() {
        TXLogUtil.logWarn("[MapSurface] onStop()");
        // Stopping calls the holder's flush, not a stop or destroy; releasing the holder happens
        // in onDestroy.
        this.mMapHolder.flush();
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returns false, meaning the event was not handled, when there is no holder.
        if (this.mMapHolder == null) {
            return false;
        }
        return this.mMapHolder.onTouchEvent(motionEvent);
    }

    /**
     * Replaces the render target on the holder's surface object, for when the caller receives a
     * new Surface.
     */
    public void setSurface(Surface surface) {
        this.mMapHolder.getSurface().setSurface(surface);
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int type, int width, int height) {
        this.mMapHolder.getSurface().surfaceChanged(surfaceHolder, type, width, height);
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.mMapHolder.getSurface().surfaceCreated(surfaceHolder);
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.mMapHolder.getSurface().surfaceDestroyed(surfaceHolder);
    }

}
