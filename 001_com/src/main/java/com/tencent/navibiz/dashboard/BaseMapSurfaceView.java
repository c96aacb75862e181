/*
 * Ties a surface holder's lifecycle to a map drawing surface. Each surfaceChanged creates a map
 * surface with the holder's size and the given type and frame rate, and surfaceDestroyed pauses
 * and removes it. The new surface's id arrives later through the render listener and is kept in
 * surfaceId, which the changed and destroyed callbacks read to release it. Render events are
 * posted through uiHandler to show short toasts.
 */
package com.tencent.navibiz.dashboard;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import app.mapsurface.MapSurfaceManager;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;

import maplistener.MapRenderListener;

public class BaseMapSurfaceView extends SurfaceView {
    public UIHandler uiHandler = new UIHandler();
    /**
     * Id of the current map surface, with -1 for none; the checks use > 0, so 0 also counts as
     * none. It is volatile so the listener's write is seen by the holder callbacks.
     */
    public volatile long surfaceId = -1;

    public BaseMapSurfaceView(Context context ,
                              int surfaceType,
                              int fps) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                TLog.e("BaseMapSurfaceView", "surfaceCreated");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                TLog.e("BaseMapSurfaceView", "surfaceChanged");

                MapRenderListener drawListener = new MapRenderListener() {

                    @Override
                    public void onOverlayChanged(long l, boolean b) {
                        // The id is stored whatever b says, since b is only logged. A later
                        // surfaceChanged or surfaceDestroyed can then release this surface.
                        surfaceId = l;

                        TLog.e("BaseMapSurfaceView", "onMapSurfaceResult, surfaceId:" + l + ", isCreated:" + b);
                        uiHandler.post(() -> {
                            showDashboardCreatedToast();
                        });
                    }

                    @Override
                    public void onMapDrawnResult(int i, long l) {
                        TLog.e("BaseMapSurfaceView", "onMapDrawnResult, type:" + i + ", executeTime:" + l);
                        uiHandler.post(() -> {
                            showBaseMapDrawnToast();
                        });
                    }

                    private void showDashboardCreatedToast() {
                        Toast.makeText(getContext().getApplicationContext(), "\u521b\u5efa\u4eea\u8868\u6210\u529f", Toast.LENGTH_SHORT).show();
                    }

                    private void showBaseMapDrawnToast() {
                        Toast.makeText(getContext().getApplicationContext(), "\u5e95\u56fe\u7ed8\u5236\u6210\u529f", Toast.LENGTH_SHORT).show();
                    }
                };


                // A resize also triggers surfaceChanged, so this create call can run more than
                // once for the same holder; a surface built by an earlier call is released first.
                long previousId = surfaceId;
                if (previousId > 0) {
                    MapSurfaceManager.getInstance(context).pauseSurfaceById(previousId);
                    MapSurfaceManager.getInstance(context).removeSurface(previousId);
                    surfaceId = -1;
                }
                // The new id is not returned here but arrives in onOverlayChanged. Until that
                // callback runs, a surfaceDestroyed finds no positive id and releases nothing.
                MapSurfaceManager.getInstance(context).createSurface(holder.getSurface(), width, height, surfaceType, fps, drawListener);

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                TLog.e("BaseMapSurfaceView", "surfaceDestroyed");
                // Pause comes before removal, the same order as in surfaceChanged. Resetting to -1
                // keeps a second destroy from removing the same id again.
                if (surfaceId > 0) {
                    MapSurfaceManager.getInstance(context).pauseSurfaceById(surfaceId);
                    MapSurfaceManager.getInstance(context).removeSurface(surfaceId);
                    surfaceId = -1;
                }
            }
        });
    }
}
