/*
 * Connects a picture-in-picture map's PipMapController, which reports map events through
 * IPipMapCallback, to the PipMapView2 that draws it. Call init first to set the view and create
 * the controller, then bindMap to start the controller with this presenter as its callback; pause,
 * resume, onSwitchToSdNaviMode and destroy only forward to the controller. Show, hide, camera and
 * overlay callbacks are posted to the main looper before they reach the view, while onPipMapCreate
 * runs on the caller's thread. isFullScreen and autoSwitchTimer track full-screen mode: a click
 * enters it, touches restart a 10 second countdown, and either the countdown's end or the
 * switch-back button returns to the mini window.
 */
package app.pip;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mapsdk2.api.TextureMapView;
import com.tencent.mapsdk2.api.models.data.LaneTransparentParam;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.pip.IPipMapCallback;
import com.tencent.wecarnavi.business.pip.PipMapController;

import app.carmap.CarMapControlManager;
import layer.config.LightCountdownConfig;
import navi.layerconfig.GuideLineLayerConfig;

/**
 * 小窗
 */
public class PipMapPresenter implements PipCallback, IPipMapCallback {
    private static final String TAG = "PipMapPresenter";

    /**
     * View updates from controller callbacks go through this main-looper handler, so the view is
     * touched on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PipMapView2 view;
    public PipMapController pipController;

    /**
     * True from onPipClicked until the next switch back or hide; it blocks re-entering full screen
     * and gates onTouch.
     */
    public boolean isFullScreen = false;

    /**
     * Null whenever no countdown is running, because cancelAutoSwitchTimer clears it after
     * cancelling.
     */
    public CountDownTimer autoSwitchTimer;

    /**
     * Must come before bindMap and the forwarding methods; until it runs pipController is null and
     * those calls do nothing.
     */
    public void init(PipMapView2 view, UIHandler uiHandler) {
        this.view = view;

        pipController = new PipMapController();
        pipController.setUiHandler(uiHandler);
    }

    @Override
    public void setDayNightMode(boolean isDayMode) {
        if (pipController != null) {
            pipController.setPipMapDayOrNight(isDayMode);
        }
    }

    @Override
    public void onSwitchBackClicked() {
        TLog.i(TAG, "onContinueNaviClicked: switch back to mini window");
        cancelAutoSwitchTimer();
        isFullScreen = false;
        if (view != null) {
            view.restoreMiniWindow();
        }
    }

    @Override
    public void onPipClicked() {
        // Ignored while already in full screen, so repeated clicks do not restart the countdown;
        // onTouch does that instead.
        if (isFullScreen) {
            return;
        }
        TLog.i(TAG, "onPipClicked: switch to full screen");
        isFullScreen = true;
        if (view != null) {
            view.enterFullScreen();
        }
        startAutoSwitchTimer();
    }

    @Override
    public LaneTransparentParam getLaneTransparentParam() {
        // Reads lane transparency values from the key-value store, with defaults of 0.05 for road
        // alpha, 0 for element alpha and 0.05 for fence alpha when the keys are unset.
        LaneTransparentParam transparentParam = new LaneTransparentParam();
        transparentParam.setHighTransparentRoadAlpha((Float) LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_value_lane_gradual_road_alpha", Float.class, 0.05F));
        transparentParam.setHighTransparentElemAlpha((Float) LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_value_lane_gradual_elem_alpha", Float.class, 0F));
        transparentParam.setHighTransparentFenceAlpha((Float) LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_value_lane_gradual_fence_alpha", Float.class, 0.05F));
        return transparentParam;
    }

    public void bindMap(Map map, int windowType) {
        // Does nothing unless init has run and a view is set; the controller receives this
        // presenter as its callback and the view's context.
        if (this.pipController != null && view != null) {
            this.pipController.init(map, this, view.getContext(), windowType);
            TLog.i(TAG, "bindMap: controller initialized");
        }
    }

    public final void cancelAutoSwitchTimer() {
        if (autoSwitchTimer != null) {
            autoSwitchTimer.cancel();
            autoSwitchTimer = null;
        }
    }

    public void destroy() {
        TLog.i(TAG, "destroy");
        cancelAutoSwitchTimer();
        if (this.pipController != null) {
            this.pipController.destroy();
        }
    }

    public void onSwitchToSdNaviMode() {
        if (this.pipController != null) {
            this.pipController.handlePipAfterSwitchToSdNaviMode();
        }
    }

    public void pause() {
        if (this.pipController != null) {
            this.pipController.onPause();
        }
    }

    public void resume() {
        if (this.pipController != null) {
            this.pipController.onResume();
        }
    }

    @Override
    public void onOverlayInfo(String micMode) {
        mainHandler.post(() -> dispatchOverlayInfo(micMode));
    }

    private void dispatchOverlayInfo(String micMode) {
        if (view != null) {
            view.onOverlayInfo(micMode);
        }
    }

    @Override
    public void onPipCameraChange(TextureMapView textureMapView, double rectXMin, double rectYMin, double rectXMax, double rectYMax) {
        if (view == null) {
            return;
        }
        mainHandler.post(() -> dispatchCameraChange(textureMapView, rectXMin, rectYMin, rectXMax, rectYMax));
    }

    private void dispatchCameraChange(TextureMapView textureMapView, double rectXMin, double rectYMin, double rectXMax, double rectYMax) {
        if (view != null) {
            view.updateCamera(textureMapView, rectXMin, rectYMin, rectXMax, rectYMax);
        }
    }

    @Override
    public void onPipMapCreate(final CarMapControlManager carMapControlManager, final TextureMapView textureMapView, final Map map) {
        if (view == null || carMapControlManager == null) {
            return;
        }
        TLog.i(TAG, "onPipMapCreate");
        // Prepares the view synchronously, unlike the other callbacks, which post to the main
        // thread.
        view.prepareMapView();

        carMapControlManager.setAutoScaleEnabled(false);

        // guide line visible
        GuideLineLayerConfig guideLineLayerConfig = new GuideLineLayerConfig();
        guideLineLayerConfig.enabled = false;
        guideLineLayerConfig.visible = false;
        carMapControlManager.updateMapLayerConfig(guideLineLayerConfig.baseLayerString());

        // guide area visible
        MapLayerConfig.GuideAreaLayerConfig guideAreaLayerConfig = (MapLayerConfig.GuideAreaLayerConfig) map.getMapViewOperator().getCarMapLayerManager().getLayerConfigByType(105);
        if (guideAreaLayerConfig != null) {
            guideAreaLayerConfig.visible = false;
            guideAreaLayerConfig.enabled = false;
            TLog.d(TAG, "setGuideAreaVisible guideAreaLayerConfig: " + guideAreaLayerConfig);

            carMapControlManager.updateLayerConfig(guideAreaLayerConfig);
        }

        // Turns on the light countdown bubble layer for the pip map.
        carMapControlManager.updateMapLayerConfig(LightCountdownConfig.toJsonString("hd_bubble_layer_light_count_down", true));
    }

    @Override
    public void onPipMapShow(final TextureMapView textureMapView) {
        if (view == null) {
            return;
        }
        TLog.i(TAG, "onPipMapShow");
        mainHandler.post(() -> dispatchMapShow(textureMapView));
    }

    private void dispatchMapShow(TextureMapView textureMapView) {
        if (view != null) {
            view.showMap(textureMapView);
        }
    }

    @Override
    public void onPipMapHide(final boolean fromDetach) {
        if (view == null) {
            return;
        }
        TLog.i(TAG, "onPipMapHide");
        mainHandler.post(() -> dispatchMapHide(fromDetach));
    }

    private void dispatchMapHide(boolean fromDetach) {
        // Leaving full screen on hide stops a pending countdown from later calling
        // restoreMiniWindow on a hidden view.
        if (isFullScreen) {
            isFullScreen = false;
            cancelAutoSwitchTimer();
        }
        view.setHidden(fromDetach);
    }

    @Override
    public void onTouch() {
        if (view == null || !isFullScreen) {
            return;
        }
        // A touch in full screen restarts the full 10 second countdown; touches in mini window
        // mode are ignored.
        startAutoSwitchTimer();
    }

    public final void startAutoSwitchTimer() {
        cancelAutoSwitchTimer();
        // Runs 10000 ms with 1000 ms ticks; onTick is empty, so only onFinish matters, and it
        // switches back just as the button does.
        autoSwitchTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                TLog.i(TAG, "autoSwitchBack timer finished");
                onSwitchBackClicked();
            }
        };
        autoSwitchTimer.start();
    }
}
