/*
 * Adapts the map SDK's camera change listener to three overridable methods. One listener instance
 * forwards change, start and finish events, each with its position and reason, to hooks that do
 * nothing here. A subclass overrides only the hooks it needs.
 */
package navi.handler;

import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.models.data.CameraPosition;

import app.navi.guide.NaviGuidePresenter;

public class CameraChangeHandler {

    public final NaviGuidePresenter naviController;

    public CameraChangeHandler(NaviGuidePresenter naviController) {
        this.naviController = naviController;
    }

    /**
     * Initialized with the other fields before the constructor body runs. The anonymous class
     * reaches the hooks through CameraChangeHandler.this, so subclass overrides take effect.
     */
    public final ICameraChangeListener cameraChangeListener = new ICameraChangeListener() {
        @Override
        public void onCameraChange(int changeStatus, CameraPosition cameraUpdate, int reason) {
            CameraChangeHandler.this.onCameraChange2(changeStatus, cameraUpdate, reason);
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraUpdate, int reason) {
            CameraChangeHandler.this.onCameraChangeFinish2(cameraUpdate, reason);
        }

        @Override
        public void onCameraChangeStart(CameraPosition cameraUpdate, int reason) {
            CameraChangeHandler.this.onCameraChangeStart2(cameraUpdate, reason);
        }
    };

    /**
     * 地图变化回调
     */
    public void onCameraChange2(int changeStatus, CameraPosition cameraUpdate, int reason) {
    }

    /**
     * 地图变化完成回调
     */
    public void onCameraChangeFinish2(CameraPosition cameraUpdate, int reason) {
    }

    /**
     * 地图开始变化回调
     */
    public void onCameraChangeStart2(CameraPosition cameraUpdate, int reason) {
    }

    /**
     * Returns the same instance on every call.
     */
    public ICameraChangeListener getCameraChangeListener() {
        return cameraChangeListener;
    }

}
