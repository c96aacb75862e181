/*
 * Holds everything tied to one rendering surface: its ids, the SDK MapSurface, the TxMapView
 * controller built on it, its config, the viewport presenter and a scale-bar and junction-map
 * controller. Callers must call setMapSurface before createMapController, which builds the view
 * and a MapStyleViewImpl and registers the camera listener. That listener recomputes the scale bar
 * when a camera move finishes, or at most once per 400 ms during one kind of change, and publishes
 * it as a JSON auto-status event. release drops the junction controller, and removeCameraListener
 * detaches the listener.
 */
package app.mapsurface;

import android.content.Context;
import android.graphics.Rect;
import android.view.Surface;

import app.mapview.TxMapView;

import app.util.AppUtils2;

import app.display.DisplayUtil;

import app.scale.ScaleLevelTable;
import map.scalelevel.ScaleUtils;

import app.mapstyle.MapStyleViewImpl;

import navi.biz.NaviEventManager;

import com.google.gson.JsonObject;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.scene.data.EnlargeMapContent;

public class TxMapSurface {
    public long surfaceId;
    public int mapType;
    public MapSurface mapSurface;
    public TxMapView mapController;// 内部的MapSurface控制类，封装了MapSurface的实现
    public MapSurfaceConfig mapConfig;// MapSurface配置信息
    /**
     * Always a MapViewOperationImpl, created in the constructor; its mode methods read the
     * controller, the config and cameraEnabled back from this object.
     */
    public MapSurfaceListener presenter;
    public Surface surface;
    public MapStyleViewImpl cameraHelper;
    /**
     * Upper bound for the scale bar width, one eighth of the screen width; a screen 1920 pixels
     * wide gives 240.
     */
    public int maxScaleLengthPx;// 最大宽度
    /**
     * Passed to applyCameraState as followLocation, so false stops the view from following the
     * location on mode changes.
     */
    public boolean cameraEnabled = true;
    /**
     * Nulled by release; after that the scale-bar and junction-map methods return false or log an
     * error.
     */
    public JunctionMapController2 scaleController;

    public TxMapSurface(long id, int type, Surface surface) {
        this.surfaceId = id;
        this.mapType = type;
        this.surface = surface;
        this.presenter = new MapViewOperationImpl();
        this.maxScaleLengthPx = (int) (DisplayUtil.getScreenWidth(AppUtils2.getAppContext()) * 0.125);
        this.scaleController = new JunctionMapController2(this);
    }

    public void release() {
        if (scaleController != null) {
            scaleController.removeJunctionMap();
            scaleController = null;
        }
    }

    public long getSurfaceId() {
        return surfaceId;
    }

    public MapSurfaceConfig getMapConfig() {
        return mapConfig;
    }

    public MapStyleViewImpl getCameraHelper() {
        return cameraHelper;
    }

    public MapSurface getMapSurface() {
        return mapSurface;
    }

    public MapSurfaceListener getPresenter() {
        return presenter;
    }

    public Surface getSurface() {
        return surface;
    }

    public TxMapView getMapController() {
        return mapController;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public void setCameraEnabled(boolean enabled) {
        this.cameraEnabled = enabled;
    }

    public boolean refreshScaleBar(boolean show) {
        // Returns false when the controller has been released or when it reports failure.
        return (scaleController != null) && scaleController.setJunctionMapEnable(show);
    }

    public boolean updateScaleBarBounds(Rect bounds, int padding) {
        return (scaleController != null) && scaleController.setJunctionMapParam(bounds, padding);
    }

    public void setMapConfig(MapSurfaceConfig mapConfig) {
        this.mapConfig = mapConfig;
        // The scale-bar bounds cover the whole configured screen with a padding of 30, so
        // mapConfig must not be null.
        Rect bounds = new Rect(0, 0, mapConfig.getScreenWidth(), mapConfig.getScreenHeight());
        updateScaleBarBounds(bounds, 30);
    }

    public void setMapSurface(MapSurface mapSurface) {
        this.mapSurface = mapSurface;
    }

    public void createMapController(Context context, String type, int mapType) {
        // Does nothing until setMapSurface has supplied the SDK surface, and mapController and
        // cameraHelper stay null until then.
        if (mapSurface != null) {
            MapSurface surface = this.mapSurface;
            this.mapController = new TxMapView(context, surface, type, mapType);
            this.cameraHelper = new MapStyleViewImpl(mapController);
            // From here on, camera changes drive updateScaleBar.
            this.mapController.addCameraChangeListener(cameraChangeListener);
        }
    }

    @Override
    public String toString() {
        return "TxMapSurface{" +
                "id=" + surfaceId +
                ", type=" + mapType +
                ", mapSurface=" + mapSurface +
                ", mapConfig=" + mapConfig +
                '}';
    }

    public void showJunctionMap(EnlargeMapContent content) {
        if (scaleController != null) {
            scaleController.addJunctionMap(content);
        } else {
            TLog.e("TxMapSurface", "showJunctionMap Exception!");
        }
    }

    public ICameraChangeListener cameraChangeListener = new ICameraChangeListener() {
        // Time of the last published scale bar, used to throttle updates while the camera is
        // moving.
        public long lastUpdateTime;

        @Override
        public void onCameraChangeStart(CameraPosition position, int i) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition position, int reason) {
            // Every finished camera move publishes, whatever the throttle says.
            updateScaleBar(position);
        }

        @Override
        public void onCameraChange(int chark, CameraPosition position, int i1) {
            // Only change kind 3 is handled while the camera moves, and only once 400 ms have
            // passed since the last publish.
            if (chark == 3) {
                if (System.currentTimeMillis() - lastUpdateTime > 400) {
                    updateScaleBar(position);
                }
            }
        }

        public final void updateScaleBar(CameraPosition position) {
            // The table index comes from the view's map state, not from the camera position; only
            // the scale amount comes from the position.
            updateScaleBar(position.getScale(), mapController.getMapState());
        }

        public final void updateScaleBar(double amt, int rawScaleLevel) {
            // Clamps the level into the table: -1 gives index 0, and a level past the end gives
            // the last index.
            int maxIndex = Math.max(0, rawScaleLevel);
            int scaleIndex = Math.min(ScaleLevelTable.levels.length - 1, maxIndex);

            int len = ScaleLevelTable.levels[scaleIndex];
            int pixels = ScaleUtils.calcScaleLengthPx(mapController, len, amt);
            // Steps to the next table entry while the bar is wider than maxScaleLengthPx, stopping
            // at index 22; with a 240 px limit, an entry measuring 300 px is replaced by the next
            // one.
            while (pixels > maxScaleLengthPx && scaleIndex < 22) {
                scaleIndex++;
                len = ScaleLevelTable.levels[scaleIndex];
                pixels = ScaleUtils.calcScaleLengthPx(mapController, len, amt);
                TLog.d("TxMapSurface", "scaleLevel = " + scaleIndex + ", scaleLengthInPx = " + pixels);
            }
            // If even the last tried entry is too wide, the reported width is capped at the limit
            // while the value stays that entry's.
            if (pixels > maxScaleLengthPx) {
                pixels = maxScaleLengthPx;
            }
            String unit;
            String value;
            // Values of 1000 or more are divided by 1000 with integer division, so 2500 becomes
            // "2", and they get the other unit string.
            if (len >= 1000) {
                value = String.valueOf(len / 1000);
                unit = "\u516c\u91cc";
            } else {
                value = String.valueOf(len);
                unit = "\u7c73";
            }
            JsonObject jo = new JsonObject();
            jo.addProperty("surfaceId", surfaceId);
            // scaleLevel reports the raw map state, not the stepped table index.
            jo.addProperty("scaleLevel", mapController.getMapState());
            jo.addProperty("scaleLengthInPx", pixels);
            jo.addProperty("scaleLengthValue", value);
            jo.addProperty("scaleLevelUnit", unit);
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.MAP_SCALE_LEVEL, jo.toString()));
            // Set after every publish, so both the finish path and the throttled path restart the
            // 400 ms window.
            lastUpdateTime = System.currentTimeMillis();
        }
    };

    public void removeCameraListener() {
        // Without a controller the listener was never registered, so the field is kept.
        if (mapController != null) {
            mapController.removeCameraChangeListener(cameraChangeListener);
            cameraChangeListener = null;
        }
    }
}
