/*
 * Main turn-by-turn guide panel showing the maneuver icon or a roundabout diagram, the distance,
 * the action, the next road name and an exit label. It hands itself as an ExitGuideView to an
 * ExitGuideViewPresenter created in the constructor, and route and exit updates are forwarded to
 * that presenter. The ExitGuideView callbacks here write the text, icons and visibility. While
 * attached it observes ThemeManager, and a manual hide pauses the presenter until the hide is
 * cleared.
 */
package com.tencent.navibiz.navi.guide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.RoundaboutView;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RoundaboutExit;

import java.util.ArrayList;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

import app.anim.AnimationConfig;
import app.device3.ScreenAdapter2;
import app.guide.ctrl.ExitGuidePresenter;
import app.guide.ctrl.ExitGuideView;
import app.guide.ctrl.ExitGuideViewPresenter;
import app.location2.LocationController;
import app.util.AppUtils2;

public class GuideView extends BaseView<RouteGuidanceUpdateInfo> implements ExitGuideView, ThemeUpdateListener {
    public ValueAnimator animator;
    public ConstraintLayout rootLayout;
    public ImageView turnIcon;
    public RoundaboutView roundaboutView;
    public TextView exitText;
    public TextView distanceText;
    public TextView unitText;
    public TextView actionText;
    public TextView roadNameText;
    /**
     * Set at the end of initView and reported by isInited.
     */
    public boolean initialized = false;
    /**
     * Written through setIsShowingExit; together with showSpEnhance it picks the branch in
     * onThemeUpdate.
     */
    public boolean showingExit = false;
    /**
     * When true, setNormalGuideInfo draws the mainAction icon instead of the exit icon, and
     * refreshExitView skips hideGuide.
     */
    public boolean showSpEnhance = false;
    /**
     * Must be set through setGuideTopBottomV before onShown or onHidden runs, because both
     * dereference it.
     */
    public View guideTopBottomView;
    public ExitGuidePresenter guideController;
    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
        guideController = new ExitGuideViewPresenter(this);
    }

    /**
     * Returns early before initView has bound the text views. A distance text equal to the literal
     * 现在 gets the small size and weight 700, while any other value gets the large size and the
     * navi_sans font.
     */
    public void updateTextSizes() {
        if (distanceText == null) {
            return;
        }
        if (distanceText.getText().toString().equals("现在")) {
            distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.distance_tv_size_small));
            distanceText.setTypeface(AppUtils2.getTypefaceByWeight(700));
        } else {
            distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.distance_tv_size_large));
            distanceText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.navi_sans));
        }
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.distance_unit_tv_size));
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.action_tv_size));
    }

    public void releaseController() {
        guideController.release();
    }

    @Override
    public void setExitGuideInfo(int exitIcon, String exitName, String distance, String distanceUnit, String nextRoadName, String nextAction) {
        exitText.setText(exitName);
        exitText.setVisibility(VISIBLE);
        if (animator == null || !animator.isRunning()) {
            showGuide();
        }
        setNormalGuideInfo(exitIcon, exitIcon, distance, distanceUnit, nextRoadName, nextAction);
    }

    public void showTurnIcon() {
        turnIcon.setVisibility(View.VISIBLE);
        roundaboutView.setVisibility(View.GONE);
    }

    /**
     * Same gate as GuideThenView.canShowGuide except that closeIntersectionType is not checked, so
     * any non-null info can pass the final test.
     */
    public boolean canShowGuide(RouteGuidanceUpdateInfo info) {
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            return false;
        }
        if (naviViewRef == null) {
            return false;
        }
        NaviGuideFragment fragment = naviViewRef.get();
        if (fragment == null) {
            return false;
        }
        if (LocationController.getInstance().isIndoorStatus() && !fragment.canShowGuideIndoor()) {
            return false;
        }
        return !manuallyHidden
                && info != null
                && !fragment.isGuideCovered()
                && !fragment.isGuideSuppressed()
                && !fragment.isGuidePaused();
    }

    /**
     * Reports the presenter's exit state, not the visibility of roundaboutView.
     */
    public boolean isRoundaboutActive() {
        return guideController.isExitShowing();
    }

    public boolean isShowingExit() {
        return showingExit;
    }

    public void showExitInfo(ExitInfo info) {
        guideController.showExitInfo(info);
    }

    /**
     * Only forwards to the presenter; nothing here touches the views directly.
     */
    public void updateRouteInfo(RouteGuidanceUpdateInfo mRouteInfo, int driverSide) {
        guideController.showGuideInfo(mRouteInfo, driverSide);
    }

    @Override
    public boolean shouldShow(RouteGuidanceUpdateInfo info) {
        return canShowGuide(info);
    }

    @Override
    public void showCloseGuide(RouteGuidanceUpdateInfo info, int driverSide) {
    }

    @Override
    public void hideCloseGuide() {
    }

    public final void showGuide() {
    }

    public final void hideGuide() {
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root);
        turnIcon = findViewById(R.id.iv_turn_icon);
        roundaboutView = findViewById(R.id.roundabout);
        roundaboutView.setSize(getResources().getDimensionPixelOffset(R.dimen.dp_120), getResources().getDimensionPixelOffset(R.dimen.dp_120));
        exitText = findViewById(R.id.tv_exit);
        distanceText = findViewById(R.id.tv_distance);
        unitText = findViewById(R.id.tv_unit);
        actionText = findViewById(R.id.tv_action);
        roadNameText = findViewById(R.id.tv_road_name);
        initialized = true;
    }

    @Override
    public int getLayout() {
        return R.layout.view_guide;
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_152);
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Defers to the presenter's shouldShow rather than to canShowGuide.
        return guideController.shouldShow();
    }

    @Override
    public PathInterpolator getViewAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.fastOutSlowIn();
    }

    @Override
    public PathInterpolator getViewAnimInterpolatorForHide() {
        return AnimationConfig.Interpolators.fastOutSlowIn();
    }

    @Override
    public int getViewAnimDurationForHide() {
        return 400;
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        // Show and hide animations are both turned off for this panel.
        return false;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    @Override
    public int getPriority() {
        // Fixed priority, 9700 here against 9640 for GuideThenView.
        return 9700;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on attach and applies the current theme at once; onDetachedFromWindow removes
        // the observer so ThemeManager stops calling a detached view.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        // Showing an exit, or the sp-enhance mode, keeps the guide shown; otherwise hideGuide
        // runs.
        if (showingExit || showSpEnhance) {
            showGuide();
        } else {
            hideGuide();
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Hides the companion top/bottom view together with this panel; onShown makes it visible
        // again.
        guideTopBottomView.setVisibility(GONE);
    }

    @Override
    public boolean isInited() {
        return initialized;
    }

    @Override
    public void setNormalGuideInfo(int exitIcon, int mainAction, String distance, String distanceUnit, String nextRoadName, String nextAction) {
        // Example: with showSpEnhance true and mainAction different from exitIcon, mainAction is
        // the icon drawn.
        if (showSpEnhance) {
            turnIcon.setBackgroundResource(mainAction);
        } else {
            turnIcon.setBackgroundResource(exitIcon);
        }
        distanceText.setText(distance);
        unitText.setText(distanceUnit);
        // A null or empty road name is logged and replaced by a fixed placeholder label.
        if (TextUtils.isEmpty(nextRoadName)) {
            TLog.d("GuideView", "next roadName is null");
            nextRoadName = "无名道路";
        }
        // Null-checked because findViewById returns null when the layout has no tv_road_name.
        if (roadNameText != null) {
            roadNameText.setText(nextRoadName);
        }
        actionText.setText(nextAction);
        // Runs last because the new distance text may switch into or out of the 现在 style.
        updateTextSizes();
    }

    @Override
    public void refreshExitView() {
        // Removes the exit label; the guide is hidden unless sp-enhance mode still needs it.
        exitText.setVisibility(View.GONE);
        if (!showSpEnhance) {
            hideGuide();
        }
    }

    @Override
    public void showDistanceText() {
        distanceText.setVisibility(View.VISIBLE);
        unitText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNowText() {
        // Only the distance text stays visible; the unit text is removed from layout.
        distanceText.setVisibility(View.VISIBLE);
        unitText.setVisibility(View.GONE);
    }

    public void showRoundabout(ArrayList<RoundaboutExit> roundaboutExits, int selectedIndex, int roundaboutTotal) {
        // INVISIBLE keeps the turn icon's layout space, whereas showTurnIcon uses GONE for the
        // roundabout view.
        turnIcon.setVisibility(View.INVISIBLE);
        roundaboutView.setVisibility(View.VISIBLE);
        roundaboutView.setExits(roundaboutExits, selectedIndex, roundaboutTotal);
    }

    @Override
    public void onShown() {
        guideTopBottomView.setVisibility(VISIBLE);
    }

    public void setGuideTopBottomV(View guideTopBottomView) {
        this.guideTopBottomView = guideTopBottomView;
    }

    public void setIsShowSpEnhance(boolean isShowSpEnhance) {
        this.showSpEnhance = isShowSpEnhance;
    }

    @Override
    public void setIsShowingExit(boolean isShowingExit) {
        this.showingExit = isShowingExit;
    }

    @Override
    public void manualHide() {
        // Pairs the base manual hide with pausing the presenter; clearManualHide reverses both in
        // the same order.
        super.manualHide();
        guideController.pause();
    }

    @Override
    public void clearManualHide() {
        super.clearManualHide();
        guideController.resume();
    }
}
