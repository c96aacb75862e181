/*
 * Shows a dismissible card with a recommended-route reason and two buttons, and reports the user's
 * choice through OnRouteSelectedListener. showRecommendRoute stores the route info, then either
 * hides the card or fills its text, shows it and starts a 20-second countdown on the UI thread.
 * The countdown fills the progress bar, shows the whole seconds left on the right button, and
 * calls onCancel when it ends. The left button reports the recommended route id, and the right
 * button clears the stored route info and cancels. Because canShowRoad reads routeInfo, clearing
 * it also turns off isAutoHideEnabled.
 */
package com.tencent.navibiz.navi.recommendroad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.UIHandler;

import app.device3.ScreenAdapter2;

public class RecommendRoadView extends BaseView<RecommendRouteInfo> implements View.OnClickListener {
    private static final String TAG = "RecommendRoadView";

    /**
     * Receives the selection or cancel callbacks; every call site checks it for null, so it may
     * stay unset.
     */
    public OnRouteSelectedListener routeSelectedListener;

    public RecommendRouteInfo routeInfo;
    public ConstraintLayout rootLayout;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public ProgressBar progressBar;
    public ValueAnimator animator;
    public int timeMillis;
    public UIHandler uiHandler = new UIHandler();
    public SpannableStringBuilder reasonText;
    /**
     * A fully transparent spacer image, dp_44 pixels wide and one pixel tall, placed in front of
     * the reason text.
     */
    public Bitmap iconBitmap;
    public View sflViewGroup;

    /**
     * Compared with the screen layout mode in canShowRoad; the card can only show when the two
     * agree.
     */
    public boolean inMultiWindowMode;

    public interface OnRouteSelectedListener {
        void onRouteSelected(String selectedRouteId);

        void onCancel();
    }

    public RecommendRoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendRoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
    }

    public void setInMultiWindowMode(boolean inMultiWindowMode) {
        this.inMultiWindowMode = inMultiWindowMode;
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root);
        contentView = findViewById(R.id.tv_content);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        progressBar = findViewById(R.id.progressbar);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // ALPHA_8 keeps only an alpha channel, so erasing to transparent leaves nothing visible
        // but the span's width.
        iconBitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), getResources().getDimensionPixelOffset(R.dimen.dp_44), 1,
                Bitmap.Config.ALPHA_8);
        iconBitmap.eraseColor(Color.parseColor("#00000000"));
    }

    @Override
    public int getLayout() {
        return R.layout.view_recommend_road;
    }

    @Override
    public boolean shouldAnimateTranslationOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateTranslationOnHide() {
        return true;
    }

    @Override
    public int getPriority() {
        return 7000;
    }

    public void scheduleReset() {
        uiHandler.postToUIThread(() -> resetCountdown());
    }

    public boolean canShowRoad(RecommendRouteInfo routeInfo) {
        // Hidden unless the layout mode matches the multi-window state
        if ((ScreenAdapter2.getLayoutModeType() == 1) != inMultiWindowMode) {
            return false;
        }
        // A card the user hid by hand stays hidden even when route info is present.
        return routeInfo != null && !manuallyHidden;
    }

    public void setLayoutWidth(int width) {
        // Must run after initView, since rootLayout is only found there.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width = width;
        rootLayout.setLayoutParams(layoutParams);
    }

    public void showRecommendRoute(RecommendRouteInfo recommendRouteInfo) {
        this.routeInfo = recommendRouteInfo;
        TLog.d(TAG, "refreshUI network: " + ServiceManager.getInstance().getAdapterService().isNetworkAvailable() + ", recommendRouteInfo: "
                + GsonUtils.toJson(recommendRouteInfo));
        // The card is hidden when there is no network, even if the route info passes canShowRoad.
        if (!canShowRoad(recommendRouteInfo) || !ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            hide();
        } else {
            // The leading space is a placeholder that the next line's ImageSpan replaces with the
            // spacer bitmap, so the reason text starts dp_44 pixels in.
            reasonText = new SpannableStringBuilder(" " + recommendRouteInfo.recommendReason);
            reasonText.setSpan(new ImageSpan(getContext(), iconBitmap), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(reasonText);
            show();
            setAutoCloseTime(20 * 1000);
        }
    }

    public final void notifyRouteSelected() {
        RecommendRouteInfo info = routeInfo;
        // Nothing is reported when no route is stored (for example after the right button cleared
        // it) or when its id is empty.
        if (info == null || TextUtils.isEmpty(info.recommendRouteid)) {
            return;
        }
        String selectRouteId = info.recommendRouteid;
        if (routeSelectedListener != null) {
            TLog.d(TAG, "onRecommendRouteSelected: " + selectRouteId);
            routeSelectedListener.onRouteSelected(selectRouteId);
        }
    }

    @Override
    public void manualHide() {
        super.manualHide();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            // Clearing the route makes canShowRoad, and so isAutoHideEnabled, return false until
            // the next showRecommendRoute.
            routeInfo = null;
            if (routeSelectedListener != null) {
                routeSelectedListener.onCancel();
            }
        } else if (v.getId() == R.id.btn_left) {
            notifyRouteSelected();
        }
    }

    @Override
    public boolean isAutoHideEnabled() {
        return canShowRoad(routeInfo);
    }

    /**
     * Cancels the animation but keeps the animator reference, unlike cancelCountdown; it also
     * restores the plain button label and hides and empties the progress bar.
     */
    private void resetCountdown() {
        if (animator != null) {
            animator.cancel();
        }
        rightButton.setText("取消");
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
    }

    public void cancelCountdown() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void startCountdown(int millis) {
        // A non-positive time or a call before initView has found the progress bar starts no
        // countdown.
        if (millis <= 0 || progressBar == null) {
            return;
        }
        timeMillis = millis;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(millis);
        // Listeners are removed before cancelling so the old animation's listener stops updating
        // the bar and label or firing onCancel.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, millis);
        animator.setDuration(millis);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                progressBar.setProgress(animatedValue);
                // Integer division rounds the remaining time down: with millis 20000 and
                // animatedValue 7500 the label shows 12, and in the last second it drops the
                // number.
                int timeSec = (millis - animatedValue) / 1000;
                if (timeSec == 0) {
                    rightButton.setText("取消");
                } else {
                    rightButton.setText("取消 " + timeSec);
                }
                // Reaching the end value counts as a cancel, so the card closes itself through the
                // same path as the right button.
                if (animatedValue == millis) {
                    TLog.d(TAG, "animatedValue == timeMils");
                    if (routeSelectedListener != null) {
                        routeSelectedListener.onCancel();
                    }
                }
            }
        });
    }

    public void setAutoCloseTime(int autoCloseTimeMills) {
        // Posted to the UI thread because the animator and the views it updates must be touched
        // there.
        uiHandler.postToUIThread(() -> startCountdown(autoCloseTimeMills));
    }

    public void setOnRouteSelectedListener(OnRouteSelectedListener onRouteSelectedListener) {
        routeSelectedListener = onRouteSelectedListener;
    }

    public void setSflViewGroup(View sflViewGroup) {
        this.sflViewGroup = sflViewGroup;
    }

    @Override
    public void setTranslationY(float translationY) {
        // Moves sflViewGroup instead of this view; super is not called, so this view's own
        // translation never changes.
        if (sflViewGroup != null) {
            sflViewGroup.setTranslationY(translationY);
        }
    }

    @Override
    public int getViewHeight() {
        int height = getHeight();
        // Before the first layout the height is 0, so the dp_166 dimension stands in as the
        // expected card height.
        return height == 0 ? getResources().getDimensionPixelOffset(R.dimen.dp_166) : height;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }
}
