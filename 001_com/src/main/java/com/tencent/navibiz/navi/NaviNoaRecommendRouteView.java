/*
 * Shows a recommended-route card with a reason, a cancel button that counts down and a switch
 * button, for 20 s per route. setRecommendRoute shows it only for a non-null route that is not
 * manually hidden while the network is available. startCountdown then drives a ValueAnimator from
 * 0 to the duration, which fills the progress bar and updates the cancel label. When the animator
 * reaches its end value, or the user presses cancel, the RouteSelectionListener hears
 * onRecommendCancel; the switch button passes the route id to onRecommendRouteSelected.
 * cancelProgress resets the countdown when setRecommendRoute hides the card, on manualHide and on
 * dismiss.
 */
package com.tencent.navibiz.navi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.taes.util.ThreadPool;

public class NaviNoaRecommendRouteView extends BaseView<RecommendRouteInfo> implements View.OnClickListener {
    private static final String TAG = "NaviNoaRecommendRouteView";
    public RecommendRouteInfo routeInfo;
    public RouteSelectionListener routeSelectionListener;
    public TextView cancelButton;
    public ProgressBar progressBar;
    public TextView reasonText;
    public TextView switchButton;
    public ValueAnimator progressAnimator;

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    public NaviNoaRecommendRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Detaches the animator's listeners before cancelling it, then returns the label and bar to
     * their idle state.
     */
    private void resetProgress() {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        cancelButton.setText("取消");
        progressBar.setProgress(0);
    }

    private void onProgressUpdate(int millis, ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        progressBar.setProgress(animatedValue);
        // Remaining whole seconds, rounded down: with millis 20000 and a value of 5500 the label
        // shows 14, and with under 1000 ms left it shows the bare label.
        int sec = (millis - animatedValue) / 1000;
        if (sec == 0) {
            cancelButton.setText("取消");
        } else {
            cancelButton.setText("取消 " + sec);
        }
        // Only the frame that reaches the end value reports the timeout; the card itself is not
        // hidden here.
        if (animatedValue == millis) {
            TLog.d(TAG, "animatedValue == timeMils");
            if (routeSelectionListener != null) {
                routeSelectionListener.onRecommendCancel();
            }
        }
    }

    private void animateProgress(final int millis) {
        progressBar.setVisibility(VISIBLE);
        progressBar.setMax(millis);
        // The old animator's update listener is removed first so it stops writing its own
        // countdown into the shared bar and label.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(0, millis);
        progressAnimator.setDuration(millis);
        progressAnimator.start();
        // The listener captures millis, so each frame is compared with this run's duration.
        progressAnimator.addUpdateListener(it -> onProgressUpdate(millis, it));
    }

    public void cancelProgress() {
        // Runs the reset through ThreadPool.runUITask, as startCountdown does for animateProgress,
        // so both reach the animator the same way.
        ThreadPool.runUITask(() -> resetProgress());
    }

    public void dismiss() {
        cancelProgress();
        // The listener is cleared at once while the reset only runs later, so a frame that arrives
        // before the reset cannot report onRecommendCancel.
        this.routeSelectionListener = null;
    }

    public boolean isValidRoute(RecommendRouteInfo routeInfo) {
        // Checks the argument, not the stored route; isAutoHideEnabled passes the field.
        return routeInfo != null && !manuallyHidden;
    }


    public void setRecommendRoute(RecommendRouteInfo routeInfo) {
        this.routeInfo = routeInfo;
        TLog.d(TAG, "refreshUI network: " + ServiceManager.getInstance().getAdapterService().isNetworkAvailable());
        // A route with no network is handled like no route: the card is hidden and any countdown
        // reset.
        if (isValidRoute(routeInfo) && ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            reasonText.setText(routeInfo.recommendReason);
            show();
            startCountdown(20000);
        } else {
            hide();
            cancelProgress();
        }
    }

    @Override
    public void manualHide() {
        super.manualHide();
        cancelProgress();
    }

    @Override
    public boolean shouldAnimateAlphaOnShow() {
        return false;
    }

    @Override
    public boolean shouldAnimateAlphaOnHide() {
        return false;
    }

    public final void selectRecommendRoute() {
        if (this.routeInfo == null) {
            return;
        }
        String str = this.routeInfo.recommendRouteid;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (this.routeSelectionListener != null) {
            TLog.d(TAG, "onRecommendRouteSelected: " + str);
            this.routeSelectionListener.onRecommendRouteSelected(str);
        }
    }

    public void startCountdown(final int millis) {
        // A non-positive duration, or a progress bar not yet bound by initView, starts nothing.
        if (millis > 0 && progressBar != null) {
            ThreadPool.runUITask(() -> animateProgress(millis));
        }
    }

    @Override
    public void initView() {
        reasonText = findViewById(R.id.tv_recommend_route);
        cancelButton = findViewById(R.id.tv_recommend_route_cancel);
        switchButton = findViewById(R.id.tv_recommend_route_switch);
        this.progressBar = findViewById(R.id.progressbar);
        cancelButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.view_navi_recommend_route_info;
    }

    @Override
    public ViewGroup getRoot() {
        return findViewById(R.id.view_navi_recommend_route_root);
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 8000;
    }

    @Override
    public boolean isAutoHideEnabled() {
        return isValidRoute(routeInfo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_recommend_route_cancel) {
            // Clearing routeInfo makes isAutoHideEnabled false and turns a later switch press into
            // a no-op.
            this.routeInfo = null;
            if (routeSelectionListener != null) {
                routeSelectionListener.onRecommendCancel();
            }
        } else if (v.getId() == R.id.tv_recommend_route_switch) {
            selectRecommendRoute();
        }
    }

    public interface RouteSelectionListener {
        void onRecommendRouteSelected(String routeId);

        void onRecommendCancel();
    }

    public void setOnRouteSelectedListener(RouteSelectionListener listener) {
        this.routeSelectionListener = listener;
    }
}
