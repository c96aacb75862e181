/*
 * Creates the dashboard map view up front, with surface type 2 at 10 fps, and frees its map
 * surface on release. Call release before destroy: destroy drops the view, and release then finds
 * nothing and leaves the surface in MapSurfaceManager.
 */
package dashboardui;

import android.content.Context;

import app.mapsurface.MapSurfaceManager;

import com.tencent.navibiz.dashboard.BaseMapSurfaceView;

/**
 * 仪表地图管理：持有仪表类型的底图View，并负责释放其地图Surface
 */
public class DashboardManager {
    /**
     * 仪表地图的surfaceType，见MapSurfaceManager#createSurface
     */
    private static final int SURFACE_TYPE_DASHBOARD = 2;
    private static final int DASHBOARD_FPS = 10;

    public Context context;
    public BaseMapSurfaceView dashboardView;

    public DashboardManager(Context context) {
        this.context = context;
        dashboardView = new BaseMapSurfaceView(context, SURFACE_TYPE_DASHBOARD, DASHBOARD_FPS);
    }

    public BaseMapSurfaceView getDashboardView() {
        return dashboardView;
    }

    /**
     * 释放仪表地图Surface
     */
    public void release() {
        // Only a positive surface id is freed, and it is paused before it is removed.
        if (dashboardView != null && dashboardView.surfaceId > 0) {
            MapSurfaceManager.getInstance(context).pauseSurfaceById(dashboardView.surfaceId);
            MapSurfaceManager.getInstance(context).removeSurface(dashboardView.surfaceId);
            // Marks the surface as gone, so a second release does nothing.
            dashboardView.surfaceId = -1;
        }
    }

    public void destroy() {
        dashboardView = null;
    }
}
