/*
 * Switches the guide fragment between lane-level, classic and satellite map presentation, and
 * keeps the isInLaneNavi flag in step with the fragment and its main button view. Enter and exit
 * change the main view at once, then post the button changes to the UI thread, so the button state
 * settles after the call returns. Many steps first check that the main view and its button API
 * exist, and log a warning and stop when they do not. onSwitchMapClicked toggles the flag, and
 * resetAdLaneState clears it and posts a UI refresh.
 */
package navi.guide;

import android.view.View;

import app.diagnosis.DiagnosisManager;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.navi.lane.AdStatusManager;
import app.navi.lane.HdNaviDataManager;

import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.widget.mainbtn.MainBtnViewApi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

/**
 * Owns lane-level / classic-map / satellite mode switching.
 */
public class NaviMapModeController {
    /**
     * Host fragment. The main view is fetched from it on each access and null-checked, including
     * again inside the posted runnables.
     */
    public final NaviGuideFragment guideFragment;

    public NaviMapModeController(NaviGuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    /** 是否处于 车道级导航-点地图模式 */
    public boolean isInLaneNavi = false;

    public void enterAdLaneNavi2() {
        TLog.d("NaviMapModeController", "enterAdLaneNavi");
        // Returns before isInLaneNavi is touched, so a null main view leaves the flag unchanged.
        if (guideFragment.getMainView() == null) {
            TLog.w("NaviMapModeController", "enterAdLaneNavi: mainView is null");
            return;
        }
        guideFragment.getMainView().enterAdLaneNavi();
        isInLaneNavi = true;
        // The flag is set in every case past the null check, but the fragment is told only when
        // its view is ready.
        if (guideFragment.isViewReady()) {
            guideFragment.setInLaneNavi(true);
        }

        if (guideFragment.isSwitchHintEnabled()) {
            if (guideFragment.isViewReady()) {
                guideFragment.showHint();
            }
        }

        // applyAdLaneNaviUi runs later on the UI thread and checks the main view and button API
        // again, since either may be null by then.
        guideFragment.uiHandler.postToUIThread(
                this::applyAdLaneNaviUi);

        // The visible rect is recomputed here with null, and again inside applyAdLaneNaviUi after
        // the button mode changes.
        guideFragment.onVisibleRectSizeChanged(null);

        guideFragment.onNaviViewChanged(true);
    }

    public void exitAdLaneNavi2(boolean isSwitchMapByHand) {
        TLog.d("NaviMapModeController", "exitAdLaneNavi isSwitchMapByHand = " + isSwitchMapByHand);
        if (guideFragment.getMainView() == null) {
            TLog.w("NaviMapModeController", "exitAdLaneNavi: mainView is null");
            return;
        }
        guideFragment.getMainView().exitAdLaneNavi();
        // An automatic exit goes through resetAdLaneState, which clears the flag and posts
        // refreshUiAfterExitAdLaneNavi. A manual exit clears the flag directly and tells the
        // fragment only if its view is ready.
        if (!isSwitchMapByHand) {
            // 非人为主动，退出时改图标和进页面时一样，要判断显示哪个图标
            resetAdLaneState();
        } else {
            // 人为主动退组合导航，直接改变 isInLaneNavi
            isInLaneNavi = false;
            if (guideFragment.isViewReady()) {
                guideFragment.setInLaneNavi(false);
            }
        }

        // This button reset is posted after the refresh that resetAdLaneState posts on an
        // automatic exit.
        guideFragment.uiHandler.postToUIThread(
                this::resetAdLaneNaviUi);

        guideFragment.onVisibleRectSizeChanged(null);

        guideFragment.onNaviViewChanged(false);
    }

    private void applyAdLaneNaviUi() {
        if (guideFragment.getMainView() == null) {
            TLog.w("NaviMapModeController", "enterAdLaneNavi uiThread: mainView is null");
            return;
        }
        if (guideFragment.getMainView().getMainBtnViewApi() == null) {
            TLog.w("NaviMapModeController", "enterAdLaneNavi uiThread: mainBtnViewApi is null");
            return;
        }
        MainBtnViewApi mainBtnViewApi = guideFragment.getMainView().getMainBtnViewApi();
        mainBtnViewApi.setSwitchMapBtnMode(true);
        // The switch status is updated only in operate mode. Its first argument is true when the
        // AD status is anything but -1.
        boolean isGPSRoadRawFrame = guideFragment.getMainView().isOperateMode();
        if (isGPSRoadRawFrame) {
            guideFragment.getMainView().updateAdMapSwitchStatus(
                    AdStatusManager.getInstance().getAdStatus() != -1,
                    NaviSceneManager.getInstance().shouldUseRoadLevelLocation());
        }
        guideFragment.hideLaneLineInfoView();
        guideFragment.onVisibleRectSizeChanged(null);
    }

    private void resetAdLaneNaviUi() {
        if (guideFragment.getMainView() == null || guideFragment.getMainView().getMainBtnViewApi() == null) {
            TLog.w("NaviMapModeController", "exitAdLaneNavi uiThread: mainView or mainBtnViewApi is null");
            return;
        }

        guideFragment.getMainView().getMainBtnViewApi().setSwitchMapBtnMode(false);
    }

    private void refreshUiAfterExitAdLaneNavi() {
        if (guideFragment.getMainView() == null || guideFragment.getMainView().getMainBtnViewApi() == null) {
            TLog.w("NaviMapModeController", "refreshUiByExitAdLaneNavi: mainView or mainBtnViewApi is null");
            return;
        }
        // Switch status and the visible rect are refreshed only while the switch-map button is
        // visible; a hidden button is left as it is.
        if (guideFragment.getMainView().getMainBtnViewApi().getSwitchMapBtnVisibility() == View.VISIBLE) {
            boolean isGPSRoadRawFrame = AdStatusManager.getInstance().getAdStatus() != -1;
            guideFragment.getMainView().updateAdMapSwitchStatus(isGPSRoadRawFrame,
                    NaviSceneManager.getInstance().shouldUseRoadLevelLocation());
            guideFragment.onVisibleRectSizeChanged(null);
        }
    }

    public void onLaneSwitchChange(int mapStyle) {
        // The operation is logged and the new style is saved before the null check, so the setting
        // is stored even when the button icon cannot be updated.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.LANE_LEVEL_GUIDE_ENABLE);
        SettingManager.NaviSettings.setNaviModeFeature(mapStyle);
        if (guideFragment.getMainView() == null || guideFragment.getMainView().getMainBtnViewApi() == null) {
            TLog.w("NaviMapModeController", "onLaneSwitchChange: mainView or mainBtnViewApi is null");
        } else {
            guideFragment.getMainView().getMainBtnViewApi().setMapStyleBtnIcon(mapStyle);
        }

        // Styles other than 0, 1 and 2 get no toast, but they still stop the current yaw and
        // continue navigation below.
        if (mapStyle == 0) {
            guideFragment.showToast("车道级导航开启中...");
        } else if (mapStyle == 1) {
            guideFragment.showToast("经典地图导航开启中...");
        } else if (mapStyle == 2) {
            // For style 2, the toast wording depends on whether the location controller reports
            // indoor status.
            if (LocationController.getInstance().isIndoorStatus()) {
                guideFragment.showToast("卫星地图导航中，无法支持室内导航");
            } else {
                guideFragment.showToast("卫星地图导航开启中...");
            }
        }
        // The current yaw is stopped first. onNaviContinueClick follows and is skipped with a
        // warning if the main view is null.
        guideFragment.stopCurrentYaw();
        if (guideFragment.getMainView() == null) {
            TLog.w("NaviMapModeController", "onLaneSwitchChange: mainView is null, "
                    + "skip onNaviContinueClick");
        } else {
            guideFragment.getMainView().onNaviContinueClick();
        }
    }

    public void startSecondHadRouteRequest() {
        guideFragment.showToast("开始二次请求HAD Route!");
        HdNaviDataManager.getInstance().manualRequestHadRoute();
    }

    public void onSwitchMapClicked() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_MAP_MODE);
        TLog.d("NaviMapModeController", "onSwitchMapClicked mIsInLaneNavi = " + isInLaneNavi);
        if (guideFragment.getMainView() == null || guideFragment.getMainView().getMainBtnViewApi() == null) {
            TLog.w("NaviMapModeController", "onSwitchMapClicked: mainView or mainBtnViewApi is null");
            return;
        }
        // The flag flips only after the null check, so a click with no main view changes nothing.
        // The new value then drives the button mode, the fragment (when its view is ready) and the
        // heading mode.
        isInLaneNavi = !isInLaneNavi;
        guideFragment.getMainView().getMainBtnViewApi().setSwitchMapBtnMode(isInLaneNavi);
        if (guideFragment.isViewReady()) {
            guideFragment.setInLaneNavi(isInLaneNavi);
        }
        guideFragment.getMainView().switchHeadingModeByHdStyleChange(isInLaneNavi);
    }

    /**
     * 重置车道级导航点地图模式相关数据和UI
     */
    public void resetAdLaneState() {
        // The flag is cleared at once, while the button refresh runs later on the UI thread.
        isInLaneNavi = false;
        guideFragment.uiHandler.postToUIThread(
                this::refreshUiAfterExitAdLaneNavi);
    }

    public void setHdNaviMapStyle(boolean isHd) {
        // When the requested style already matches, nothing is stored. For example,
        // setHdNaviMapStyle(false) while already non-HD and outside the route-plan page only
        // switches heading mode and recomputes the visible rect; exitLaneNavi is not called.
        if (NaviSceneManager.getInstance().isHdNaviMapStyle() == isHd) {
            TLog.d("NaviMapModeController", "current is hdMapStyle");
            if (!isHd && !guideFragment.isInRoutePlanPage()) { // 当前为非高精样式，并且不处于路线规划界面时，切换车头模式
                if (guideFragment.getMainView() == null) {
                    TLog.w("NaviMapModeController", "setHdNaviMapStyle: mainView is null");
                    return;
                }
                guideFragment.getMainView().switchHeadingModeByHdStyleChange(false);
                guideFragment.onVisibleRectSizeChanged(null);
            }
            return;
        }
        TLog.d("NaviMapModeController", "setHdNaviMode isHd: " + isHd);
        // The scene manager is updated before the null check, so the stored style changes even if
        // the main view is missing.
        NaviSceneManager.getInstance().setHdNaviMapStyle(isHd);
        if (guideFragment.getMainView() == null) {
            TLog.w("NaviMapModeController", "setHdNaviMapStyle: mainView is null");
            return;
        }
        if (isHd) {
            TLog.d("NaviMapModeController", "enterLaneNavi");
            guideFragment.getMainView().enterLaneNavi();
        } else {
            TLog.d("NaviMapModeController", "exitLaneNavi");
            guideFragment.getMainView().exitLaneNavi();
            // Only the exit path refreshes the map view. Both paths then recompute the visible
            // rect.
            guideFragment.refreshMapView();
        }
        guideFragment.onVisibleRectSizeChanged(null);
    }
}
