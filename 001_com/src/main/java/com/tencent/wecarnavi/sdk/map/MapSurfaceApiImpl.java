/*
 * Exposes map-surface control to other processes as a Binder stub: each remote call is forwarded
 * to one MapSurfaceManager and the manager's result is returned to the caller. Surfaces are
 * addressed by a long id, and the render callbacks carry that id back to the client. Remote
 * listeners are never handed to the manager directly; each is wrapped in a local adapter or lambda
 * that forwards events back over Binder and only logs a RemoteException. A null remote listener is
 * accepted everywhere, and its events are then dropped.
 */
package com.tencent.wecarnavi.sdk.map;

import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;

import com.tencent.wecarnavi.sdk.IMapSurfaceApi;
import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceListener;
import com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceMonitorListener;
import com.tencent.wecarnavi.sdk.bean.map.IStyleModeChangedListener;

import app.mapsurface.MapSurfaceManager;

import maplistener.MapRenderListener;

public class MapSurfaceApiImpl extends IMapSurfaceApi.Stub {
    Context mContext;
    /**
     * Set once in the constructor; every remote method delegates to it.
     */
    MapSurfaceManager mapSurfaceManager;

    public MapSurfaceApiImpl(Context context) {
        mContext = context;
        // The manager comes from the static getInstance accessor with the same context, rather
        // than being built here.
        mapSurfaceManager = MapSurfaceManager.getInstance(context);
    }

    @Override
    public boolean isValid() throws RemoteException {
        // Validity is whatever the manager reports as available; this stub caches nothing.
        return mapSurfaceManager.isAvailable();
    }

    @Override
    public boolean createSurface(Surface surface, int width, int height, int density, int displayType,
                                 IMapSurfaceListener surfaceListener) throws RemoteException {
        // The manager takes a MapRenderListener, not the Binder interface, so an anonymous adapter
        // relays both render events to the client. The boolean is only the manager's answer to the
        // request; drawing outcomes, with result code and surface id, come through
        // onMapDrawnResult.
        return mapSurfaceManager.createSurface(surface, width, height, density, displayType,
                new MapRenderListener() {
                    @Override
                    public void onMapDrawnResult(int resultCode, long surfaceId) {
                        // With a null listener the adapter still goes to the manager, and render
                        // events are simply not delivered.
                        if (surfaceListener != null) {
                            try {
                                surfaceListener.onMapDrawnResult(resultCode, surfaceId);
                            } catch (RemoteException e) {
                                // A failed Binder call, for example when the client process has
                                // died, is logged and not rethrown, so it never propagates into
                                // the manager's callback.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onOverlayChanged(long surfaceId, boolean varianceEnabled) {
                        if (surfaceListener != null) {
                            try {
                                // Overlay changes travel through the listener's generic onResult
                                // method, carrying the surface id and the variance flag.
                                surfaceListener.onResult(surfaceId, varianceEnabled);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    @Override
    public boolean updateSurface(long surfaceId, Surface surface, int width, int height,
                                 IMapSurfaceListener surfaceListener) throws RemoteException {
        // Builds a fresh adapter around the listener passed to this call, with the same forwarding
        // rules as createSurface.
        return mapSurfaceManager.updateSurface(surfaceId, surface, width, height,
                new MapRenderListener() {
                    @Override
                    public void onMapDrawnResult(int resultCode, long surfaceId) {
                        if (surfaceListener != null) {
                            try {
                                surfaceListener.onMapDrawnResult(resultCode, surfaceId);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onOverlayChanged(long surfaceId, boolean varianceEnabled) {
                        if (surfaceListener != null) {
                            try {
                                surfaceListener.onResult(surfaceId, varianceEnabled);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    @Override
    public boolean removedSurface(long surfaceId) throws RemoteException {
        return mapSurfaceManager.removeSurface(surfaceId);
    }

    @Override
    public boolean isDisplayingMap(int displayType) throws RemoteException {
        return mapSurfaceManager.hasSurfaceOfType(displayType);
    }

    @Override
    public boolean isDisplayingArMap(int supperSceneType) throws RemoteException {
        return mapSurfaceManager.isNaviActive(supperSceneType);
    }

    @Override
    public boolean showARMap(int naviStatus, boolean on) throws RemoteException {
        return mapSurfaceManager.setMapStyleByType(naviStatus, on);
    }

    @Override
    public boolean onPause(long surfaceId) throws RemoteException {
        return mapSurfaceManager.pauseSurfaceById(surfaceId);
    }

    @Override
    public boolean onResume(long surfaceId) throws RemoteException {
        return mapSurfaceManager.resumeSurfaceById(surfaceId);
    }

    @Override
    public boolean isRunning(long surfaceId) throws RemoteException {
        return mapSurfaceManager.hasSurface(surfaceId);
    }

    @Override
    public boolean forceRender(long surfaceId) throws RemoteException {
        return mapSurfaceManager.forceRender2(surfaceId);
    }

    @Override
    public boolean onTouchEvent(long surfaceId, MotionEvent event) throws RemoteException {
        return mapSurfaceManager.dispatchTouchEvent(surfaceId, event);
    }

    @Override
    public boolean setScaleLevel(long surfaceId, int level) throws RemoteException {
        return mapSurfaceManager.setScaleLevel(surfaceId, level);
    }

    @Override
    public int getScaleLevel(long surfaceId) throws RemoteException {
        return mapSurfaceManager.getSurfaceZoomLevel(surfaceId);
    }

    @Override
    public boolean zoomMapIn(long surfaceId) throws RemoteException {
        return mapSurfaceManager.zoomMapIn(surfaceId);
    }

    @Override
    public boolean zoomMapOut(long surfaceId) throws RemoteException {
        return mapSurfaceManager.zoomMapOut(surfaceId);
    }

    @Override
    public int getMapMode(long surfaceId) throws RemoteException {
        return mapSurfaceManager.getSurfaceDisplayMode(surfaceId);
    }

    @Override
    public int getStyleMode(long surfaceId) throws RemoteException {
        return mapSurfaceManager.getSurfaceAngle(surfaceId);
    }

    @Override
    public boolean setStyleMode(long surfaceId, int mode) throws RemoteException {
        return mapSurfaceManager.setStyleMode(surfaceId, mode);
    }

    @Override
    public boolean getFollowMode(long surfaceId) throws RemoteException {
        return mapSurfaceManager.isSurfaceBusy(surfaceId);
    }

    @Override
    public boolean setFollowMode(long surfaceId, boolean enable) throws RemoteException {
        return mapSurfaceManager.setSurfaceEnabled(surfaceId, enable);
    }

    @Override
    public void startMapMonitorTask(long surfaceId, int taskId,
                                    IMapSurfaceMonitorListener surfaceMonitorListener) throws RemoteException {
        // The monitor result reaches the client through this lambda, with the id and result the
        // manager supplies. The method itself returns nothing, so a client learns the outcome only
        // via onTaskFinish, and not at all if it passed a null listener.
        mapSurfaceManager.startMapTask2(surfaceId, taskId, ((id, result) -> {
            if (null != surfaceMonitorListener) {
                try {
                    surfaceMonitorListener.onTaskFinish(id, result);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }));
    }

    @Override
    public void setCenterOffset(long surfaceId, float vX, float vY) throws RemoteException {
        mapSurfaceManager.setScreenCenterOffset2(surfaceId, vX, vY);
    }

    @Override
    public boolean setJunctionMapParam(long surfaceId, int top, int right, int bottom, int left,
                                       int offset) throws RemoteException {
        // The arguments go into Rect in the order the Rect constructor takes them: left, top,
        // right, bottom.
        return mapSurfaceManager.setJunctionMapParam(surfaceId, new Rect(left, top, right, bottom),
                offset);
    }

    @Override
    public boolean setJunctionMapEnable(long surfaceId, boolean enable) throws RemoteException {
        return mapSurfaceManager.setJunctionMapEnabled(surfaceId, enable);
    }

    @Override
    public void addStyleModeChangedListener(long surfaceId,
                                            IStyleModeChangedListener styleModeListener) throws RemoteException {
        // Every call wraps the remote listener in a new lambda, so registering the same client
        // listener twice gives the manager two distinct wrappers.
        mapSurfaceManager.addStyleModeListener(surfaceId, (result) -> {
            if (null != styleModeListener) {
                try {
                    styleModeListener.onStyleModeChanged(result);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void removeStyleModeChangedListener(long surfaceId,
                                               IStyleModeChangedListener styleModeListener) throws RemoteException {
        mapSurfaceManager.removeStyleModeListener(surfaceId, (result) -> {
            if (null != styleModeListener) {
                try {
                    styleModeListener.onStyleModeChanged(result);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
