/*
 * Keeps four countdown timers for the navigation guide screen, and each timer's onFinish calls
 * back into the owning NaviGuideFragment through the shared fragment field; onTick only logs.
 * autoBackTimer and overviewTimer each wait 20 s, then return the camera to its default angle or
 * leave overview. arriveTimer ends navigation 10 s after it starts, and touchAdTimer clicks the
 * continue button after 3 s. Callers set the autoBackRunning and recommendRouteActive flags, and
 * the cancel methods clear them. onTouchMap decides whether a map touch is swallowed, restarts a
 * countdown, or resets the map to follow the car.
 */
package navi.guide;

import android.os.CountDownTimer;
import android.view.View;

import com.tencent.navibiz.belmerix.detail.BelmeRixDetailFragment;
import com.tencent.navibiz.map.trafficevent.TrafficEventFragment;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.userfeedback.UserFBItemDetailFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackCategoryFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackDetailFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackImgFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackListFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackRecorderFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackSelectLocFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;

import app.navi.guide.NaviSceneManager;

import app.device3.ScreenAdapter2;

public class NaviCountDownController {
    private static final String TAG = "NaviCountDownController";
    public final NaviGuideFragment fragment;

    /**
     * Runs 20 s with 1 s ticks. onFinish clears autoBackRunning and the user-operating flag before
     * touching any views, so both flags are reset even when the view is not ready and the camera
     * reset is skipped.
     */
    public CountDownTimer autoBackTimer = new CountDownTimer(20000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            TLog.d(TAG, "autoback_defaultangle countDown " + millisUntilFinished + ".ms");
        }

        @Override
        public void onFinish() {
            TLog.d(TAG, "autoback_defaultangle countDown onFinish");
            autoBackRunning = false;
            fragment.setUserOperating(false);
            if (fragment.isViewReady()) {
                fragment.backToDefaultAngle();
            }
            // Clears the focus item and refreshes the map mode only when the fragment on top is
            // not a NaviGuideFragment; with the guide on top, only the camera reset above applies.
            if (fragment.getMainView() != null
                    && !(fragment.getMainView().getCurrentFragment() instanceof NaviGuideFragment)) {
                fragment.setFocusItem(null);
                fragment.refreshMapMode();
            }
        }
    };
    /**
     * Same 20 s length as autoBackTimer. exitOverview(true) is skipped when the view is not ready,
     * so a timer that fires late only logs.
     */
    public CountDownTimer overviewTimer = new CountDownTimer(20000L, 1000L) {
        public void onTick(long millisUntilFinished) {
            TLog.d(TAG, "mOverviewCountDownTimer onClick " + millisUntilFinished);
        }

        public void onFinish() {
            TLog.d(TAG, "mOverviewCountDownTimer onFinish mIsInOverview: " + fragment.getSceneMap().getCameraViewController().isInOverview());
            if (fragment.isViewReady()) {
                fragment.exitOverview(true);
            }
        }
    };
    /**
     * After arrival, ends the navigation by itself in 10s, unless the page is left before.
     */
    public final CountDownTimer arriveTimer = new CountDownTimer(10000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            TLog.d(TAG, "arrive countDown " + millisUntilFinished + ".ms");
        }

        @Override
        public void onFinish() {
            TLog.d(TAG, "arrive countDown onFinish");
            // If the presenter is null when the timer fires, navigation is not exited.
            if (fragment.presenter != null) {
                fragment.presenter.exitNavi(true);
            }
        }
    };
    /**
     * True from startAutoBackCountDown until the timer finishes or cancelAutoBackTimer runs.
     * setAutoBackRunning can also write it.
     */
    public boolean autoBackRunning;
    /**
     * Set through setRecommendRouteActive. cancelRecommendRouteCountDown acts only while this is
     * true, and clears it afterwards.
     */
    public boolean recommendRouteActive;
    /**
     * Runs 3 s with 1 s ticks. On finish it asks the main view to click the continue button, and
     * does nothing if the main view is gone.
     */
    public final CountDownTimer touchAdTimer = new CountDownTimer(3000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            TLog.d(TAG, "mTouchCountDownTimerInAd onClick " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (fragment.getMainView() != null) {
                TLog.d(TAG, "mTouchCountDownTimerInAd onFinish");
                fragment.getMainView().tryClickNaviContinueBtn();
            }
        }
    };

    public NaviCountDownController(NaviGuideFragment fragment) {
        this.fragment = fragment;
    }

    public void cancelTouchAdCountDown() {
        if (touchAdTimer != null) {
            touchAdTimer.cancel();
        }
    }

    /**
     * Clearing autoBackRunning here keeps isAutoBackRunning false after a manual cancel, just as
     * after a normal finish.
     */
    public void cancelAutoBackTimer(){
        if(autoBackTimer != null){
            autoBackTimer.cancel();
            autoBackRunning = false;
        }
    }

    public void cancelOverviewCountDown() {
        if (overviewTimer != null) {
            overviewTimer.cancel();
        }
    }

    public final NaviCardController getCard() {
        return fragment.getCardController();
    }

    public void cancelRecommendRouteCountDown() {
        // Requires both the flag and a ready view. If the view is not ready, the flag stays true,
        // so a later call still cancels all three recommend-route views.
        if (recommendRouteActive && fragment.isViewReady()) {
            TLog.d(TAG, "cancelRecommendRouteViewCountDownTimer");
            getCard().getRecommendRoadView().cancelCountdown();
            getCard().getRecommendRoadViewSmall().cancelCountdown();
            getCard().getNoaRecommendRouteView().cancelProgress();
            recommendRouteActive = false;
        }
    }

    public boolean isAutoBackRunning() {
        return autoBackRunning;
    }

    public void onTouchMap() {
        // onUserTouch runs for every touch while navigating or guiding, even when one of the
        // returns below then skips the rest of the handling.
        if (NaviSceneManager.getInstance().isNavigating() || fragment.isGuiding()) {
            fragment.onUserTouch();
            BaseNewFragment curFrag = fragment.getMainView().getCurrentFragment();
            // Any user-feedback page on top ends handling here, so the map is neither reset nor
            // has its mode refreshed.
            if (curFrag instanceof UserFeedbackCategoryFragment
                    || curFrag instanceof UserFeedbackDetailFragment
                    || curFrag instanceof UserFeedbackListFragment
                    || curFrag instanceof UserFeedbackRecorderFragment
                    || curFrag instanceof UserFBItemDetailFragment
                    || curFrag instanceof UserFeedbackImgFragment
                    || curFrag instanceof UserFeedbackSelectLocFragment) {
                TLog.d(TAG, "onTouch return");
                return;
            }
            // A traffic-event page with its detail showing, or a detail page with its explain
            // layer showing, restarts the touch countdown and returns, leaving map state
            // untouched.
            if (
                    (curFrag instanceof TrafficEventFragment
                            && ((TrafficEventFragment) curFrag).isDetailShowing()) ||
                            (curFrag instanceof BelmeRixDetailFragment
                                    && ((BelmeRixDetailFragment) curFrag).isExplainLayerShowing())) {
                TLog.d(TAG, "onTouchMapCountDownTimer: event detail video playing, restart timer");
                fragment.restartTouchCountDown();
                return;
            }
        }
        fragment.handleMapTouched();

        // Outside cruise mode, a ready view is set to follow the car and taken out of overview.
        // The saved search district and coordinate are cleared with -1 and nulls even when the
        // view is not ready.
        if (!fragment.isCruiseMode()) {
            if (fragment.isViewReady()) {
                fragment.setFollowCar(true);
                fragment.setOverviewState(false);
                fragment.resetMapView();
            }
            fragment.saveSearchDistrictAndCoordinate(-1, null, null, null);
        }
        // Reached on every path past the early returns, including when not navigating, so the map
        // mode reflects the changes above.
        fragment.refreshMapMode();
    }

    public void handleMapModeChange(boolean believeCamera) {
        // Does nothing unless the guide is visible. Compact mode is chosen only for layout type 1
        // with believeCamera false. Layout type 1 with believeCamera true, or any other layout
        // type, goes full.
        if (fragment.isGuideVisible()) {
            if (ScreenAdapter2.getLayoutModeType() == 1 && !believeCamera) {
                fragment.applyCompactMapMode();
            } else {
                fragment.applyFullMapMode();
            }
        }
    }

    public void updateNaviButtons(boolean show) {
        // Posted to the UI thread, so visibility and layout type are read when the task runs, not
        // at call time. For layout type 1 the exit and TTS buttons follow show. For other layout
        // types, show is ignored and both buttons are made visible only while the guide fragment
        // is current.
        fragment.uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.isGuideVisible()) {
                    if (ScreenAdapter2.getLayoutModeType() == 1) {
                        fragment.getMainView().getMainBtnViewApi().setNaviExitBtnVisibility(show ? View.VISIBLE : View.GONE);
                        fragment.getMainView().getMainBtnViewApi().setTtsBtnVisibility(show ? View.VISIBLE : View.GONE);
                        fragment.setNaviButtonsVisible(show);
                    } else {
                        if (fragment.getMainView().getCurrentNavibizFragment() instanceof NaviGuideFragment) {
                            fragment.getMainView().getMainBtnViewApi().setNaviExitBtnVisibility(View.VISIBLE);
                            fragment.getMainView().getMainBtnViewApi().setTtsBtnVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    public void setAutoBackRunning(boolean running) {
        this.autoBackRunning = running;
    }

    public void setRecommendRouteActive(boolean active) {
        this.recommendRouteActive = active;
    }

    public void startAutoBackCountDown() {
        // Cancelling before starting makes every call restart the full 20 s, instead of leaving an
        // earlier run going.
        if (autoBackTimer != null) {
            autoBackTimer.cancel();
            autoBackTimer.start();
            autoBackRunning = true;
        }
    }

    public void restartOverviewCountDown() {
        // In cruise mode the overview countdown is not restarted, and any run already going
        // continues unchanged.
        if (!fragment.isCruiseMode() && overviewTimer != null) {
            overviewTimer.cancel();
            overviewTimer.start();
        }
    }
}
