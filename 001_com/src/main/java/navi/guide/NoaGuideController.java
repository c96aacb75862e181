/*
 * Turns status callbacks, which may arrive off the UI thread, into changes on the guide card views
 * by posting through the fragment's UI handler. Most entries forward one value to the lane level
 * guide tips view. The exit-status path also starts the fragment's exit display, pauses several
 * card refreshes and swaps the ETA views. Several entries return early while the view is ready and
 * the small map is hidden. onNoaStarted first makes sure a resource visitor exists, fetching one
 * asynchronously when the shared manager holds none.
 */
package navi.guide;

import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.tsdm.scene.NavigationScene;

import app.navi.guide.NaviSceneManager;

import app.navi.lane.LaneLineGuideHelper;

public class NoaGuideController {
    public final NaviGuideFragment fragment;

    public NoaGuideController(NaviGuideFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The check runs on the calling thread before posting, so a status that arrives while the
     * small map is hidden is dropped instead of queued.
     */
    public void onAutoDriveGuideStatusChanged(final int noaStatus) {
        if (fragment.isViewReady()
            && fragment.hideSmallMap()) {
            TLog.d("NaviNoaGuideController", "onAutoDriveGuideViewStatusChanged: isInYawStatus");
            return;
        }
        fragment.uiHandler.postToUIThread(() -> {
            handleGuideViewStatus(noaStatus);
        });
    }

    public void onNoaStarted(final int noaStatus) {
        // With no stored visitor, all follow-up work waits for onRouteSync. When the scene is also
        // null, nothing is posted at all.
        if (NaviInfoSharedManager.getInstance().getResourceVisitor() == null) {
            NavigationScene scene = NaviSceneManager.getInstance().getNavigationScene();
            if (scene != null) {
                scene.asyncGetResource(new AsyncGetResourceCallback() {
                    @Override
                    public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                        // Only statuses in the range (0, warningDistance] store the fetched
                        // visitor. For example, status 0 still posts the exit status and the
                        // refresh but leaves the manager without a visitor.
                        if (noaStatus > 0 && noaStatus <= LaneLineGuideHelper.warningDistance) {
                            NaviInfoSharedManager.getInstance().setResourceVisitor(resourceVisitor);
                        }
                        postNoaExitStatus(noaStatus);
                        // sceneRefresh is passed instead of noaStatus, so the guide view status
                        // refresh does not depend on the incoming value.
                        onAutoDriveGuideStatusChanged(LaneLineGuideHelper.sceneRefresh);
                    }
                });
            }
        } else {
            postNoaExitStatus(noaStatus);
            onAutoDriveGuideStatusChanged(LaneLineGuideHelper.sceneRefresh);
        }
    }

    public void onNoaParamsChanged(int code, int dis) {
        // Posts without condition, unlike onNoaCodeChanged and onNoaTripleChanged, which skip
        // while the small map is hidden.
        fragment.uiHandler.postToUIThread(() -> {
            applyNoaState2(code, dis);
        });
    }

    public void onNoaStateChanged(int state) {
        fragment.uiHandler.postToUIThread(() -> {
            applyNoaState1(state);
        });
    }

    public void onNoaCodeChanged(int code) {
        if (fragment.isViewReady()
            && fragment.hideSmallMap()) {
            return;
        }
        fragment.uiHandler.postToUIThread(() -> {
            applyNoaCode(code);
        });
    }

    public void onNoaFlagChanged(int flag) {
        fragment.uiHandler.postToUIThread(() -> {
            applyNoaFlag(flag);
        });
    }

    public void onNoaTripleChanged(int first, int second, int third) {
        if (fragment.isViewReady()
            && fragment.hideSmallMap()) {
            return;
        }
        fragment.uiHandler.postToUIThread(() -> {
            applyNoaState3(first, second, third);
        });
    }

    public void onNoaModeChanged(int mode) {
        fragment.uiHandler.postToUIThread(() -> {
            applyNoaMode(mode);
        });
    }

    /**
     * sceneDefault restores the view when the exit display is showing and hides the warn notice.
     * Any other value shows the hint only when the tips view is not showing, the fragment is in
     * the foreground and its view is ready. In every case the tips view records the status last.
     */
    private void handleGuideViewStatus(int noaExitStatus) {
        if (noaExitStatus == LaneLineGuideHelper.sceneDefault) {
            if (fragment.isNoaExitShowing()) {
                restoreNoaView();
            }
            fragment.getMainView().hideNoaWarnNoticeView();
        } else {
            if (!getGuideControllers().getLaneLevelGuideTipsView().isShowing()) {
                if (fragment.isForeground()) {
                    if (fragment.isViewReady()) {
                        fragment.showHint();
                    }
                }
            }
        }
        getGuideControllers().getLaneLevelGuideTipsView().setGuideStatus(noaExitStatus);
    }

    private void handleNoaExitStatusChanged(int noaExitStatus) {
        // A hidden small map drops the status silently. A stopped fragment, or another fragment on
        // top, goes to the fallback, which can only hide the flash view.
        if (fragment.isViewReady()
            && fragment.hideSmallMap()) {
            TLog.d("NaviNoaGuideController", "handlerNoaExitStatusChanged: isInYawStatus");
            return;
        }
        if (fragment.isStopped()) {
            TLog.d("NaviNoaGuideController", "fragment has stop");
            postNoaFallback(noaExitStatus);
            return;
        }
        if (!"NaviGuideFragment".equals(fragment.getTopFragmentName())) {
            TLog.d("NaviNoaGuideController", "handlerNoaExitStatusChanged: not in naviFragment");
            postNoaFallback(noaExitStatus);
            return;
        }
        getGuideControllers().getLaneLevelGuideTipsView().setNoaExitStatus(noaExitStatus);
        // Same (0, warningDistance] range as onNoaStarted. The isNoaExitShowing guard makes
        // repeated statuses start the exit display only once.
        if (noaExitStatus > 0 && noaExitStatus <= LaneLineGuideHelper.warningDistance) {
            if (!fragment.isNoaExitShowing()) {
                fragment.startNoaExit();
                getGuideControllers().getSmallMapNoaInfoView().setIsShowRecommendRouteView(false);
                getGuideControllers().postNoaInfoVisibility(true, false);
                getGuideControllers().postPauseGuideRefresh();
                getGuideControllers().postSetEnlargePaused(true);
                getGuideControllers().postPauseNoaCard();
                getGuideControllers().postPauseExtraCard();
                // The plain and no-condition ETA views are suppressed, and the variant that sits
                // beside the enlarged map is shown instead.
                getGuideControllers().getEtaView().setShouldShow(false);
                getGuideControllers().getEtaNoConditionView().setShouldShow(false);
                getGuideControllers().getEtaViewWithEnlarge().setShouldShow(true);
                fragment.hideTrafficBar();
            }
        }
    }

    public void restoreNoaView() {
        // 推荐路线视图正在显示时不处理
        if (getGuideControllers().getNoaRecommendRouteView().isShowing()) {
            return;
        }

        // When it gets past the recommend route check, it hides the flash view and the NOA info,
        // then refreshes the guide views.
        hideFlashView2();
        getGuideControllers().postNoaInfoVisibility(false, false);
        fragment.refreshGuideViews(true);
    }

    public void postHideAdGuideInfo() {
        // Uses post instead of postToUIThread, so the hide is always queued, even when called on
        // the UI thread.
        fragment.uiHandler.post(this::hideAdGuideInfoView);
    }

    private void hideAdGuideInfoView() {
        TLog.d("NaviNoaGuideController", "hideAdGuideInfoView");
        if (fragment.isNoaExitShowing()) {
            restoreNoaView();
        }

        // After any restore, the tips view is reset to sceneDefault and the fragment's ad guide
        // flag is cleared.
        getGuideControllers().getLaneLevelGuideTipsView().setGuideStatus(LaneLineGuideHelper.sceneDefault);
        fragment.getMainView().hideNoaWarnNoticeView();
        fragment.setAdGuideInfoShowing(false);
    }

    public void hideFlashView2() {
        fragment.getMainView().hideFlashView(false);
    }

    public void postNoaExitStatus(int noaStatus) {
        fragment.uiHandler.postToUIThread(() -> {
            handleNoaExitStatusChanged(noaStatus);
        });
    }

    public final void postNoaFallback(int status) {
        fragment.uiHandler.postToUIThread(() -> {
            hideFlashOnStatus(status);
        });
    }

    private void hideFlashOnStatus(int status) {
        // Statuses below unusedThreshold leave the flash view as it is.
        if (status >= LaneLineGuideHelper.unusedThreshold) {
            hideFlashView2();
        }
    }

    private void applyNoaFlag(int flag) {
        getGuideControllers().getLaneLevelGuideTipsView().setNoaFlag(flag);
    }

    private void applyNoaMode(int mode) {
        getGuideControllers().getLaneLevelGuideTipsView().setNoaMode(mode);
    }

    /**
     * code, param and distance receive first, second and third from onNoaTripleChanged, in that
     * order.
     */
    private void applyNoaState3(int code, int param, int distance) {
        getGuideControllers().getLaneLevelGuideTipsView().setNoaInfo(code, param, distance);
    }

    private void applyNoaCode(int code) {
        getGuideControllers().getLaneLevelGuideTipsView().setNoaCode(code);
    }

    private void applyNoaState1(int state) {
        getGuideControllers().getLaneLevelGuideTipsView().setNoaState(state);
    }

    private void applyNoaState2(int code, int param) {
        getGuideControllers().getLaneLevelGuideTipsView().setNoaParams(code, param);
    }

    /**
     * Every tips view and ETA view lookup goes through here, so the fragment's card controller is
     * read again on each call.
     */
    public final NaviCardController getGuideControllers() {
        return fragment.getCardController();
    }
}
