/*
 * Applies viewport changes to one surface's map view. Taps, scroll gestures, viewport mode
 * switches and surface release all arrive through the MapSurfaceListener methods and end in calls
 * on TxMapView. Each mode switch picks north-up or follow behaviour, built from applyCameraState,
 * applySkew, setRotation and setZoomLevel. Zoom is forced only when auto-scale is off and the
 * caller asks for it, or when auto-scale is on and no navigation, cruise or commute scene is
 * active. Release resets the view and reapplies a default mode without changing zoom.
 */
package app.mapsurface;

import android.graphics.PointF;

import app.mapview.TxMapView;

import app.navi.guide.NaviSceneManager;

import app.scale.ScaleLevelTable;

import app.util.MapUtils;

import com.tencent.navibiz.setting.SettingManager.MapDisplaySettings;
import com.tencent.navicommon.log.TLog;

/**
 * 地图控制器的相关操作（视口模式变换等）
 */
public class MapViewOperationImpl implements MapSurfaceListener {

    @Override
    public void onMapTap(TxMapView mapView) {
        mapView.setMinZoom(1.0);
        mapView.setLogoPosition(2);
    }

    @Override
    public void onMapScroll(TxMapView mapView, float scale, float zalneVan) {
        mapView.setScaleLevel(scale, null);
        // zalneVan goes through applySkew, so auto skew adjustment is left enabled afterwards.
        applySkew(mapView, zalneVan);
    }

    @Override
    public void onSurfaceModeChanged(TxMapSurface txMapSurface, int mode, boolean doZoomAction) {
        TLog.d("MapViewOperationImpl", "setHeadstockMode, mode:" + mode);

        // Mode 1 is north-up, while modes 2 and 3 both follow and differ only in whether
        // applyFollowMode animates and tilts; any other value changes nothing.
        if (mode == 1) {
            applyNorthUpMode(txMapSurface, doZoomAction);
        } else if (mode == 2) {
            applyFollowMode(txMapSurface, true, doZoomAction);
        } else if (mode == 3) {
            applyFollowMode(txMapSurface, false, doZoomAction);
        }

    }

    @Override
    public void onSurfaceReleased(TxMapSurface txMapSurface) {
        TxMapView txMapView = txMapSurface.getMapController();
        // 清除常规路线数据
        txMapView.clearRouteData(true, null);
        txMapView.setLogoPosition(0);
        txMapView.clearGuideLine();
        txMapView.zoomIn2();
        // 设置默认的视口模式
        boolean isSynchronize = txMapSurface.getMapConfig().isSynchronize2D3D();
        // With 2D/3D synchronised, the global viewport mode is used instead of this surface's own
        // default head mode.
        int mode = isSynchronize ? MapDisplaySettings.getMapViewportMode() :
                txMapSurface.getMapConfig().getDefaultHeadMode();
        // doZoomAction is false, so the mode is restored without touching zoom or the follow-mode
        // tilt.
        onSurfaceModeChanged(txMapSurface, mode, false);

    }

    /**
     * 设置为车前视模式
     */
    public final void applyFollowMode(TxMapSurface txMapSurface, boolean doAnimation, boolean doZoomAction) {
        TxMapView mapView = txMapSurface.getMapController();

        // autoMapCenter is always true here, so follow mode offsets the screen centre; the
        // surface's camera-enabled flag decides whether the location is followed.
        applyCameraState(mapView, doAnimation, true, txMapSurface.isCameraEnabled());

        if (!doZoomAction) {
            return;
        }

        // 设置地图缩放级别
        int scaleLevel;
        // Auto-scale fixes the level at 17; otherwise the configured level is used, and that same
        // level indexes ScaleLevelTable.skewAngles.
        if (txMapSurface.getMapConfig().isAutoScaleEnabled()) {
            scaleLevel = 17;
        } else {
            scaleLevel = txMapSurface.getMapConfig().getMapScaleLevel();
        }

        if (!txMapSurface.getMapConfig().isAutoScaleEnabled()) {
            if (doZoomAction) {
                setZoomLevel(mapView, scaleLevel);
                // Without animation the tilt is flattened to 0, so mode 3 follows with a flat map.
                applySkew(mapView, doAnimation ? ScaleLevelTable.skewAngles[scaleLevel] : 0);
            }
        } else if (!NaviSceneManager.getInstance().isNavigating() && !NaviSceneManager.getInstance()
                .isCruiseScene() && !NaviSceneManager.getInstance().isCommuteScene()) {
            // With auto-scale on, zoom and tilt are reset only when no navigation, cruise or
            // commute scene is active.
            setZoomLevel(mapView, scaleLevel);
            applySkew(mapView, doAnimation ? ScaleLevelTable.skewAngles[scaleLevel] : 0);
        }
    }

    /**
     * 设置为正北向上的模式
     */
    public final void applyNorthUpMode(TxMapSurface txMapSurface, boolean doZoomAction) {

        TxMapView mapView = txMapSurface.getMapController();

        // North-up never animates, which locks the map, and passes autoMapCenter false, which sets
        // the screen-centre offset to 0.
        applyCameraState(mapView, false, false, txMapSurface.isCameraEnabled());

        applySkew(mapView, 0);

        setRotation(mapView, 0);

        if (!txMapSurface.getMapConfig().isAutoScaleEnabled()) {
            if (doZoomAction) {
                setZoomLevel(mapView, txMapSurface.getMapConfig().getMapScaleLevel());
            }
        } else if (!NaviSceneManager.getInstance().isNavigating() && !NaviSceneManager.getInstance()
                .isCruiseScene() && !NaviSceneManager.getInstance().isCommuteScene()) {
            // Auto-scale north-up uses the fixed level 15 instead of the configured level.
            setZoomLevel(mapView, 15);
        }
    }

    public final void setRotation(TxMapView mapView, float rotation) {
        if (mapView.getCameraController() != null) {
            // Skipped silently when the view has no camera controller.
            mapView.getCameraController().setRotateAngle(rotation, null);
        }

    }

    public final void setZoomLevel(TxMapView mapView, int zoomLevel) {
        mapView.setMarkerLevel(zoomLevel);
    }

    /**
     * 通过地图锁地状态,地图缩放状态,地图3D倾斜状态,地图缩放基准点来确定地图窗口的位置
     */
    public final void applyCameraState(TxMapView mapView, boolean doAnimation, boolean autoMapCenter, boolean followLocation) {
        // Animated calls unlock the map and non-animated ones lock it.
        mapView.setMapLocked(!doAnimation, true);
        mapView.setLocationFollowed(followLocation, autoMapCenter, !autoMapCenter, 0.0f, true);
        // The vertical offset moves the map centre only in auto-centred follow mode; north-up
        // keeps it at 0.
        mapView.setScreenCenterOffsetWithAnimation(new PointF(0.0f, autoMapCenter ? MapUtils.getVisionRatio(false) : 0.0f), true);
    }

    // 设置倾斜角时临时关闭自动倾斜调整
    public final void applySkew(TxMapView mapView, float newSkewValue) {
        // Auto-adjust is enabled again after the write, whatever its earlier state was.
        mapView.setAutoAdjustSkewEnabled(false);
        mapView.setZalneVan(newSkewValue);
        mapView.setAutoAdjustSkewEnabled(true);
    }
}
