/*
 * Applies navigation and yaw status changes to the guide fragment's cards and views.
 * onYawStatusChanged posts up to two UI-thread tasks: the full update for statuses other than 1,
 * and the indoor update for every status. For status 1 the full update resumes the guidance cards
 * and refreshes the map; for any other status it pauses or hides them. Both updates set the
 * animation mode and publish the status to the shared info managers.
 */
package navi.guide;

import app.anim.AnimationConfig;
import app.navi.guide.ZalnoZaInfoManager;

import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.log.TLog;

/**
 * Handles NAVI ↔ YAW status transitions.
 */
public class NaviYawController {

    public final NaviGuideFragment guideFragment;

    public NaviYawController(NaviGuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    /**
     * Looked up from the fragment on each call rather than stored, so it follows whatever card
     * controller the fragment holds at that moment.
     */
    public final NaviCardController getNaviControl() {
        return guideFragment.getCardController();
    }

    public boolean isYawActive() {
        // Yaw counts as active only when the yaw view is showing, not from the last status passed
        // in.
        return getNaviControl().getYawView().isShowing();
    }

    public void postUpdateYawStatus(final int status) {
        guideFragment.uiHandler.postToUIThread(() -> {
            updateYawStatus2(status);
        });
    }

    private void updateYawStatus2(final int status) {
        // This runs from a posted task, so the fragment may be detached by then; the isAdded check
        // drops the update in that case.
        if (guideFragment == null || !guideFragment.isAdded()) {
            TLog.w("NaviYawController", "updateYawStatus: mHost is null or fragment not"
                    + " added in callback");
            return;
        }
        AnimationConfig.getInstance().setMode(status);
        if (status == 1) {
            // 隐藏偏航界面
            getNaviControl().getYawView().updateYawStatus(status);
            // 呈现导航界面，并更新数据
            getNaviControl().postResumeGuideViews();
            getNaviControl().postResumeEnlargeIndoor();
            getNaviControl().postResumeNoaCard();
            getNaviControl().postResumeIndoorAndMini();
            getNaviControl().getEtaViewWithEnlarge().setShouldShow(false);
            guideFragment.setPhotoVisible(false);
            guideFragment.refreshMapView();
            // 开启引导信息轮播
            getNaviControl().postRefreshGuideThenView();
            // 启动停车场推荐
            getNaviControl().postRefreshRecommendParkView();
        } else {
            // 隐藏导航界面
            getNaviControl().postPauseNoaCard();
            getNaviControl().postPauseExtraCard();
            guideFragment.pauseNaviViews();
            // 停止引导信息轮播
            getNaviControl().postPauseGuideThenView();
            // 停止停车场推荐
            getNaviControl().postPauseRecommendPark();
            getNaviControl().postPauseNoaGuide();
            // 停止更新引导数据
            getNaviControl().postPauseGuideRefresh();
            getNaviControl().postPauseEnlargeView();
            // etaview
            getNaviControl().getEtaView().setShouldShow(false);
            getNaviControl().getEtaNoConditionView().setShouldShow(false);
            getNaviControl().getEtaViewWithEnlarge().setShouldShow(false);
            // 告警信息
            getNaviControl().getAllSpeedView().hide();
            // 待机直行卡片
            guideFragment.hideStandbyStraightCard();

            // 如果标识为正在以Dialog的方式显示偏航界面，则关闭Dialog时，不隐藏偏航界面
            if (!guideFragment.isYawDialogShowing()) {
                getNaviControl().getYawView().updateYawStatus(status);
            }
        }
        // Both branches reach here once the guard passes, so the shared managers get the new
        // status before onYawStatusUpdated is called.
        NaviInfoSharedManager.getInstance().setNaviStatus(status);
        ZalnoZaInfoManager.getInstance().updateYawStatus(status);

        guideFragment.onYawStatusUpdated();
    }

    /**
     * 室内场景下更新偏航状态
     * @param status                 新状态
     */
    private void updateYawStatusIndoor(final int status, final boolean sameStatusPlayYaw) {
        if (guideFragment == null || !guideFragment.isAdded()) {
            TLog.w("NaviYawController", "updateYawStatus(isIndoor): mHost is null or fragment"
                    + " not added in callback");
            return;
        }
        // 调整动画参数
        AnimationConfig.getInstance().setMode(status);
        // 根据模式更新偏航UI
        if (status == 1 || !guideFragment.isYawDialogShowing()) {
            getNaviControl().getYawView().updateYawStatus(status);
        }

        // 导航模式，需要刷新UI数据
        if (status == 1) {
            // The route card resumes only when sameStatusPlayYaw is set and the map is not in
            // locked mode.
            if (sameStatusPlayYaw && !guideFragment.isLockedMode()) {
                getNaviControl().postResumeRouteCard();
            }
            // The recommend-park flag decides between a normal guide refresh and showing the
            // shared SpEnhanceInfo.
            if (!NaviInfoSharedManager.getInstance().isRecommendParkFlag()) {
                guideFragment.refreshGuideInfo();
            } else {
                guideFragment.showSpEnhanceInfo(NaviInfoSharedManager.getInstance().getSpEnhanceInfo());
            }
        }
        NaviInfoSharedManager.getInstance().setNaviStatus(status);
        ZalnoZaInfoManager.getInstance().updateYawStatus(status);

        if (sameStatusPlayYaw) {
            guideFragment.onNaviViewChanged(true);
        }
    }

    public void onYawStatusChanged(final int status, final boolean isLaneSwitch) {
        // For status 1 only the indoor update is posted. isLaneSwitch is passed on as
        // sameStatusPlayYaw.
        if (status != 1) {
            postUpdateYawStatus(status);
        }
        guideFragment.uiHandler.postToUIThread(() -> updateYawStatusIndoor(status, isLaneSwitch));
    }
}
