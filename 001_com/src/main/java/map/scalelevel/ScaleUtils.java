/*
 * Keeps a map scale bar in step with the camera. Camera callbacks store the latest position and
 * post updateScaleRunnable on uiHandler, which reads the scale and map state and picks a bar
 * length and label from ScaleLevelTable.levels for view.refreshScaleLevel. scheduleScaleUpdate
 * removes any pending run before posting, so a burst of changes leads to one update; that update
 * is delayed 350 ms when a change arrives less than 300 ms after the last run. The constructor
 * registers the listener before it reads showScaleLevel from stored preferences, so callbacks that
 * arrive before that read see false.
 */
package map.scalelevel;

import android.graphics.PointF;
import android.view.View;

import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import app.display.DisplayUtil;
import app.mapview.MapController;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.scale.ScaleLevelTable;

/**
 * Picks a scale bar length and label from ScaleLevelTable.levels, and coalesces bursts of
 * camera changes through uiHandler.
 */
public class ScaleUtils implements ScaleLevelTable.ScaleLevelPresenter {
    public ScaleLevelTable.ViewStateListener view;                            //比例尺地图view层

    public CameraPosition cameraPosition;
    /**
     * Set when updateScaleRunnable runs, not when a change arrives, so the 300 ms check measures
     * the time since the last applied update.
     */
    public long lastCameraChangeTime;

    /**
     * Chooses between posting at once and posting after 350 ms in scheduleScaleUpdate.
     */
    public boolean fastCameraChange;

    public MapController mapView;
    public MainNaviViewApi naviView;


    //比例尺阀值，如果超过这个值则显示更大的等级刻度尺
    public int minScaleLengthPx;

    //地图地图比例尺是否开启
    public boolean showScaleLevel;

    public UIHandler uiHandler = new UIHandler();

    public ScaleUtils(ScaleLevelTable.ViewStateListener view, MainNaviViewApi naviView) {
        this.view = view;
        this.naviView = naviView;
        this.mapView = naviView.getIMapView();

        // One eighth of the screen width; for example, a 1080 px screen gives 135 px. Bars longer
        // than this move to the next table entry.
        minScaleLengthPx = (int) (0.125 * DisplayUtil.getScreenWidth(AppUtils2.getAppContext()));

        mapView.addCameraChangeListener(cameraChangeListener);
        showScaleView();

        // 设置是否需要显示地图比例尺
        showScaleLevel = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "isShowMapScaleLevel", Boolean.class, false);
    }


    public ICameraChangeListener cameraChangeListener = new ICameraChangeListener() {
        @Override
        public void onCameraChangeStart(CameraPosition cameraPosition, int i) {

        }

        @Override
        public void onCameraChange(int i, CameraPosition cameraPosition, int i1) {
            // Both branches call handleCameraChange; they differ only in the flag they set.
            if (System.currentTimeMillis() - lastCameraChangeTime < 300) {
                fastCameraChange = true;
                handleCameraChange(i, cameraPosition);
            } else {
                fastCameraChange = false;
                handleCameraChange(i, cameraPosition);
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition, int i) {
            // A finished camera change always schedules an update, whatever showScaleLevel holds.
            scheduleScaleUpdate(cameraPosition);
        }
    };

    public final void handleCameraChange(int i, CameraPosition cameraPosition) {
        // A first argument of 3 schedules an update even when showScaleLevel is false. Any other
        // value schedules one only when showScaleLevel is true.
        if (i == 3) {
            scheduleScaleUpdate(cameraPosition);
            return;
        }

        if (showScaleLevel) {
            scheduleScaleUpdate(cameraPosition);
        }
    }

    /**
     * 显示比例尺view
     */
    public final void showScaleView() {
        view.setMapScaleVisibility(View.VISIBLE);
    }


    /**
     * 更新比例尺长度与刻度等级：长度超过阀值时逐级换用更大的刻度
     */
    public final void updateScaleLevel(double scale, int level) {

        // Clamps the level into the table, so -2 becomes 0 and any index past the end becomes the
        // last index.
        level = Math.max(0, level);
        level = Math.min(ScaleLevelTable.levels.length - 1, level);
        int scaleLevelInMeters = ScaleLevelTable.levels[level];
        int scaleLengthInPx = calcScaleLengthPx(mapView, scaleLevelInMeters, scale);
        // Moves to the next entry and recomputes the length until the bar fits within the
        // threshold or the last entry is reached.
        while (scaleLengthInPx > minScaleLengthPx && level < ScaleLevelTable.levels.length - 1) {
            level++;
            scaleLevelInMeters = ScaleLevelTable.levels[level];
            scaleLengthInPx = calcScaleLengthPx(mapView, scaleLevelInMeters, scale);
            TLog.d("ScaleLevelPresenter", "scaleLevel = " + level + ", scaleLengthInPx = " + scaleLengthInPx);
        }
        // If even the last entry is too long, the drawn bar is cut to the threshold while its
        // label keeps that entry's distance.
        scaleLengthInPx = Math.min(minScaleLengthPx, scaleLengthInPx);

        String scaleText;
        String unit;
        // Values of 1000 and above are shown with the kilometre unit using integer division, so
        // 2500 becomes "2".
        if (scaleLevelInMeters >= 1000) {
            scaleText = String.valueOf(scaleLevelInMeters / 1000);
            unit = "公里";
        } else {
            scaleText = String.valueOf(scaleLevelInMeters);
            unit = "米";
        }
        view.refreshScaleLevel(scaleLengthInPx, scaleText, unit);
    }

    public final void scheduleScaleUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        // Removing the pending run first means that only the most recent cameraPosition is
        // applied.
        uiHandler.removeCallbacks(updateScaleRunnable);
        if (fastCameraChange) {
            uiHandler.postDelayed(updateScaleRunnable, 350);
        } else {
            uiHandler.postToUIThread(updateScaleRunnable);
        }
    }

    /**
     * 非导航状态下显示地图比例尺
     */
    @Override
    public void showGeneralScaleLevelView() {
        boolean navigating = NaviSceneManager.getInstance().isNavigating();
        if (!navigating) {
            view.setMapScaleVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表显示时，非导航状态下显示地图比例尺
     */
    @Override
    public void showScaleLevelInListView() {
        boolean navigating = NaviSceneManager.getInstance().isNavigating();
        if (!navigating) {
            view.setMapScaleVisibility(View.VISIBLE);
        }
    }

    public Runnable updateScaleRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the cameraPosition field when it runs, so it uses the last position stored
            // before that moment.
            lastCameraChangeTime = System.currentTimeMillis();
            double scale = cameraPosition.getScale();
            int level = mapView.getMapState();
            TLog.d("ScaleLevelPresenter", "mUpdateScaleRunnable scale = " + scale + " , level = " + level);
            updateScaleLevel(scale, level);
        }
    };

    /**
     * 按web墨卡托投影，计算给定米数在当前比例下、屏幕中心纬度处对应的像素长度
     */
    public static int calcScaleLengthPx(MapController mapController, int lengthPx, double scale) {
        // The sample point uses half of each of these two controller values as its x and y.
        float dx = mapController.getZoomScaleLevel() / 2F;
        float dy = mapController.getAutoScaleLevel() / 2F;

        double latitude = 0;
        float scaleLevelF = mapController.getScaleTranslator().scaleToScaleLevelF(scale);
        // Below scale level 3, latitude stays 0, so the cosine is 1 and no latitude correction
        // applies.
        if (scaleLevelF >= 3) {
            GeoCoordinate geoCoordinate = mapController.screenToGeo(new PointF(dx, dy));
            if (geoCoordinate != null) {
                latitude = geoCoordinate.getLat();
            }
        }
        // Dividing by cos(latitude) makes the result grow away from the equator; at 60° the cosine
        // is 0.5, so the length doubles compared with latitude 0.
        double metersPerPixel = 2.68435456E08D / (Math.cos(Math.toRadians(latitude)) * 4.007501668557849E07D);
        // The cast to int truncates toward zero.
        return (int) (metersPerPixel * lengthPx * scale);
    }
}
