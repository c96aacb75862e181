/*
 * Pushes six custom navigation display toggles, read from the settings store, to the map scene
 * controllers and the main view. onNaviStarted applies all of them once through applyAllSettings.
 * onSettingChanged, added as a settings listener by registerListener and removed by release,
 * applies a single toggle when its key changes. Every toggle read falls back to true when the
 * settings call throws. Every apply logs and skips when its target controller or view cannot be
 * obtained.
 */
package app.sydemex;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.main.MainApiManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.RouteLayerController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.locator.LocatorViewController;

import app.marker.OverlayLayerManager;

import app.navi.guide.NaviSceneManager;

import app.util.AppUtils2;

/**
 * 监听定制导航设置开关变化, 导航开始时统一应用一次, 导航中切换开关立即生效.
 */
public class CustomNaviSettingManager {

    private static final String TAG = "CustomNaviSettingManager";

    /** 本类关心的 key. */
    public static final String[] ALL_KEYS = {
            "custom_navi_speed_meter",
            "custom_navi_route_arrow",
            "custom_navi_turn_arrow",
            "custom_navi_road_sign",
            "custom_navi_car_compass",
            "custom_navi_car_animation",
    };

    /**
     * Guards registerListener against adding the listener twice. It is set only after addListener
     * returns and cleared by release, and it is volatile so other threads see its latest value.
     */
    public volatile boolean registered;

    /**
     * Kept in a field because each evaluation of a method reference yields a new object, and
     * adding and removing must use the same instance.
     */
    public final SettingManager.SettingChangeListener settingListener = this::onSettingChanged;


    /**
     * Each toggle is applied here regardless of navigation state, unlike in onSettingChanged.
     */
    public void applyAllSettings() {
        applySpeedMeter(isSpeedMeterOn());
        applyRouteArrow(isRouteArrowOn());
        applyTurnArrow(isTurnArrowOn());
        applyRoadSign(isRoadSignOn());
        applyCarCompass(isCarCompassOn());
        applyCarAnimation(isCarAnimationOn());
    }

    /** 车模动画开关, 由 checkShouldEnableCarModelAnim 统一判断. */
    @VisibleForTesting
    public void applyCarAnimation(boolean isOn) {
        TLog.i(TAG, "applyCarAnimation on=" + isOn);
        try {
            // isOn is only logged, because checkShouldEnableCarModelAnim takes no argument; any
            // failure is logged and swallowed.
            MainApiManager.getInstance().checkShouldEnableCarModelAnim();
        } catch (Throwable t) {
            TLog.w(TAG, "applyCarAnimation: checkShouldEnableCarModelAnim failed: " + t.getMessage());
        }
    }

    /** 定位点罗盘显示. */

    @VisibleForTesting
    public void applyCarCompass(boolean isOn) {
        TLog.i(TAG, "applyCarCompass on=" + isOn);
        LocatorViewController controller = getLocatorViewController();
        if (controller == null) {
            TLog.w(TAG, "applyCarCompass: controller unavailable, skip");
            return;
        }
        controller.setCompassVisible(isOn);
    }

    /** 当前道路名称显示. */
    @VisibleForTesting
    public void applyRoadSign(boolean isOn) {
        TLog.i(TAG, "applyRoadSign on=" + isOn);
        com.tencent.navibiz.main.MainNaviViewApi api = getMainView();
        if (api == null) {
            TLog.w(TAG, "applyRoadSign: mainView unavailable, skip");
            return;
        }
        // The refresh call takes no argument, so isOn is only logged here.
        api.refreshCurrentRoadNameVisibility();
    }

    /** 路线箭头显示. */
    @VisibleForTesting
    public void applyRouteArrow(boolean isOn) {
        TLog.i(TAG, "applyRouteArrow on=" + isOn);
        RouteLayerController controller = getRouteLayerController();
        if (controller == null) {
            TLog.w(TAG, "applyRouteArrow: controller unavailable, skip");
            return;
        }
        controller.setRouteArrowVisible(isOn);
    }

    /** 当前车速显示. */
    @VisibleForTesting
    public void applySpeedMeter(boolean isOn) {
        TLog.i(TAG, "applySpeedMeter on=" + isOn);
        com.tencent.navibiz.main.MainNaviViewApi api = getMainView();
        if (api == null) {
            TLog.w(TAG, "applySpeedMeter: mainView unavailable, skip");
            return;
        }
        // As in applyRoadSign, the refresh call takes no argument, so isOn is only logged.
        api.refreshCurrentSpeedVisibility();
    }

    /** 转向箭头显示. */
    @VisibleForTesting
    public void applyTurnArrow(boolean isOn) {
        TLog.i(TAG, "applyTurnArrow on=" + isOn);
        RouteLayerController controller = getRouteLayerController();
        // Both arrow setters use the route layer controller, which is null when no scene map can
        // be obtained, so nothing is applied then.
        if (controller == null) {
            TLog.w(TAG, "applyTurnArrow: controller unavailable, skip");
            return;
        }
        // 气泡样式开关默认 false.
        controller.setTurnArrowVisible(isOn, (boolean) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(),
                "key_switch_enable_turn_bubble", Boolean.class,
                Boolean.FALSE));
    }

    // ---- 依赖解析 (拆分出来便于单元测试中 mock) ----

    @Nullable
    @VisibleForTesting
    public LocatorViewController getLocatorViewController() {
        SceneMap sceneMap = getSceneMap();
        // Null when the scene map is unavailable, including when getSceneMap has caught an
        // exception.
        return sceneMap == null ? null : sceneMap.getLocatorViewController();
    }

    @Nullable
    @VisibleForTesting
    public MainNaviViewApi getMainView() {
        // Any throwable from the activity lookup becomes null, so the apply methods skip instead
        // of failing.
        try {
            return OverlayLayerManager.getActivity();
        } catch (Throwable t) {
            TLog.w(TAG, "getMainView failed: " + t.getMessage());
            return null;
        }
    }

    @Nullable
    @VisibleForTesting
    public RouteLayerController getRouteLayerController() {
        SceneMap sceneMap = getSceneMap();
        return sceneMap == null ? null : sceneMap.getRouteLayerController();
    }

    @Nullable
    @VisibleForTesting
    public SceneMap getSceneMap() {
        try {
            return NaviSceneManager.getInstance().getSceneMap();
        } catch (Throwable t) {
            TLog.w(TAG, "getSceneMap failed: " + t.getMessage());
            return null;
        }
    }


    public void registerListener() {
        // Does nothing if already registered. When addListener fails, the flag stays false, so a
        // later call can retry.
        if (registered) return;
        try {
            SettingManager.getInstance().addListener(settingListener);
            registered = true;
        } catch (Throwable t) {
            TLog.w(TAG, "init: register listener failed: " + t.getMessage());
        }
    }

    // ---- 读取当前开关 (统一兜底 + 保护) ----

    @VisibleForTesting
    public boolean isCarAnimationOn() {
        // Falls back to true on any read failure; every toggle read below follows the same
        // pattern.
        try {
            return SettingManager.NaviSettings.isCustomNaviCarAnimation();
        } catch (Throwable t) {
            TLog.w(TAG, "isCarAnimationOn read failed, fallback true: " + t.getMessage());
            return true;
        }
    }

    @VisibleForTesting
    public boolean isCarCompassOn() {
        try {
            return SettingManager.NaviSettings.isCustomNaviCarCompass();
        } catch (Throwable t) {
            TLog.w(TAG, "isCarCompassOn read failed, fallback true: " + t.getMessage());
            return true;
        }
    }

    @VisibleForTesting
    public boolean isRoadSignOn() {
        try {
            return SettingManager.NaviSettings.isCustomNaviRoadSign();
        } catch (Throwable t) {
            TLog.w(TAG, "isRoadSignOn read failed, fallback true: " + t.getMessage());
            return true;
        }
    }

    @VisibleForTesting
    public boolean isRouteArrowOn() {
        try {
            return SettingManager.NaviSettings.isCustomNaviRouteArrow();
        } catch (Throwable t) {
            TLog.w(TAG, "isRouteArrowOn read failed, fallback true: " + t.getMessage());
            return true;
        }
    }

    @VisibleForTesting
    public boolean isSpeedMeterOn() {
        try {
            return SettingManager.NaviSettings.isCustomNaviSpeedMeter();
        } catch (Throwable t) {
            TLog.w(TAG, "isSpeedMeterOn read failed, fallback true: " + t.getMessage());
            return true;
        }
    }

    @VisibleForTesting
    public boolean isTurnArrowOn() {
        try {
            return SettingManager.NaviSettings.isCustomNaviTurnArrow();
        } catch (Throwable t) {
            TLog.w(TAG, "isTurnArrowOn read failed, fallback true: " + t.getMessage());
            return true;
        }
    }

    /**
     * 导航启动后调用一次, 将 SettingManager 中记录的定制开关一次性 apply 到底图.
     */
    public void onNaviStarted() {
        TLog.i(TAG, "onNaviStarted: applyAll");
        applyAllSettings();
    }

    // ---- 开关变化回调 ----


    public void onSettingChanged(String key) {
        // Returns early on a null key, because switching on a null String throws
        // NullPointerException.
        if (key == null) return;
        // 速度/路线箭头/转向箭头/道路标识仅在导航态下实时应用到底图.
        boolean isNaviActive = NaviSceneManager.getInstance().isNavigatingOrCommute();
        // Compass and car animation are applied at any time; the other four only while navigating
        // or commuting. Example: changing the route arrow key outside navigation has no effect
        // until onNaviStarted applies all toggles again.
        switch (key) {
            case "custom_navi_speed_meter":
                if (isNaviActive) applySpeedMeter(isSpeedMeterOn());
                break;
            case "custom_navi_route_arrow":
                if (isNaviActive) applyRouteArrow(isRouteArrowOn());
                break;
            case "custom_navi_turn_arrow":
                if (isNaviActive) applyTurnArrow(isTurnArrowOn());
                break;
            case "custom_navi_road_sign":
                if (isNaviActive) applyRoadSign(isRoadSignOn());
                break;
            case "custom_navi_car_compass":
                applyCarCompass(isCarCompassOn());
                break;
            case "custom_navi_car_animation":
                applyCarAnimation(isCarAnimationOn());
                break;
            default:
                // 非本组 key, 忽略.
                break;
        }
    }

    /** 反注册全局 listener. */

    public void release() {
        // Removal failures are only logged, and the flag is reset either way so registerListener
        // can add the listener again.
        try {
            SettingManager.getInstance().removeListener(settingListener);
        } catch (Throwable t) {
            TLog.w(TAG, "release: unregister listener failed: " + t.getMessage());
        }
        registered = false;
    }

}
