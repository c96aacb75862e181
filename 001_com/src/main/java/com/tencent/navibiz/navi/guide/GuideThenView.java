/*
 * Small follow-up guide panel that shows the turn icon and distance for the nearest intersection
 * from a RouteGuidanceUpdateInfo. updateGuide stores the info and checks canShowGuide against the
 * screen layout mode, the owning NaviGuideFragment and the indoor state. It then either fills the
 * icon and distance and calls show(), or calls hide(). isAutoHideEnabled re-runs the same check on
 * the stored info, and two externally set flags decide whether hiding is animated.
 */
package com.tencent.navibiz.navi.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.taes.util.StringUtils;

import java.util.Locale;

import app.anim.AnimationConfig;
import app.device3.ScreenAdapter2;
import app.location2.LocationController;
import app.util.AppUtils2;

public class GuideThenView extends BaseView<RouteGuidanceUpdateInfo> {
    public ConstraintLayout rootLayout;
    public ImageView turnIcon;
    public TextView actionText;
    public TextView distanceText;
    public TextView distanceUnitText;
    /**
     * Last info passed to updateGuide; it is kept even when the panel is hidden and is null after
     * clearRouteInfo.
     */
    public RouteGuidanceUpdateInfo routeInfo;
    public boolean isGuideHidden = false;
    public boolean pauseForShowEnlarge;
    public boolean execAnimWhileShowIndoor = true;

    public GuideThenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideThenView(Context context, AttributeSet attrs , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
    }

    public void clearRouteInfo(){
        routeInfo = null;
    }

    /**
     * Returns false at the first failed check: layout mode 1, no fragment reference, a collected
     * fragment, or indoor state without fragment permission. After that, the guide must not be
     * manually hidden, info must be non-null with closeIntersectionType above 0, and the fragment
     * must not be covering, suppressing or pausing the guide.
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
                && info.closeIntersectionType > 0
                && !fragment.isGuideCovered()
                && !fragment.isGuideSuppressed()
                && !fragment.isGuidePaused();
    }

    public void updateGuide(RouteGuidanceUpdateInfo info, int driverSide) {
        // Stored before the visibility check so a later isAutoHideEnabled call judges this info
        // even if the panel is hidden now.
        routeInfo = info;
        if (info == null || !canShowGuide(info) || info.closeIntersectionType <= 0) {
            hide();
            return;
        }
        // Icon resource is looked up by name: closeIntersectionType 3 resolves
        // ic_navi_aarow_map_ic_route_guide_turn_3, or the _flip_3 variant when
        // nextIntersectionType is 5 and driverSide is 1.
        if (info.nextIntersectionType == 5 && driverSide == 1) {
            turnIcon.setBackgroundResource(ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_flip_%d", info.closeIntersectionType), "drawable"));
        } else {
            turnIcon.setBackgroundResource(ResourceUtils.getResId(AppUtils2.getAppContext(), String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_%d", info.closeIntersectionType), "drawable"));
        }
        // Below 30 the number is blanked and the unit slot shows a fixed label, so a length of 25
        // shows only that label. At 30 or more, formatDistance supplies the number at index 0 and
        // the unit at index 1.
        if (info.nextSegmentLength < 30) {
            distanceText.setText("");
            distanceUnitText.setText("马上");
        } else {
            String[] distance = StringUtils.formatDistance(info.nextSegmentLength, StringUtils.UnitLangEnum.ZH);
            distanceText.setText(distance[0]);
            distanceUnitText.setText(distance[1]);
        }
        show();
    }

    public void onPauseStateChanged(boolean isPaused) {
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root);
        turnIcon = findViewById(R.id.iv_turn_icon);
        actionText = findViewById(R.id.tv_action);
        distanceText = findViewById(R.id.tv_distance);
        distanceUnitText = findViewById(R.id.tv_distance_unit);
    }

    @Override
    public int getLayout() {
        return R.layout.view_guide_then;
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_60);
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getPriority() {
        // Fixed priority, 9640 here against 9700 for GuideView.
        return 9640;
    }

    @Override
    public boolean isAutoHideEnabled() {
        // False while routeInfo is null, for example after clearRouteInfo.
        return canShowGuide(routeInfo);
    }

    @Override
    public PathInterpolator getViewAnimInterpolatorForShow() {
        return AnimationConfig.Interpolators.fastOutSlowIn();
    }

    @Override
    public boolean shouldAnimateHeightOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateHeightOnHide() {
        return true;
    }

    @Override
    public boolean shouldAnimateAlphaOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateAlphaOnHide() {
        return true;
    }

    @Override
    public int getViewAlphaAnimDurationForShow() {
        // Fade-in is twice as long as fade-out: 200 against 100.
        return 200;
    }

    @Override
    public int getViewAlphaAnimDurationForHide() {
        return 100;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        // Hiding animates only while both flags keep their defaults: not paused for an enlarged
        // view, and indoor animation still allowed.
        return !pauseForShowEnlarge && execAnimWhileShowIndoor;
    }

    public void setIsExecAnimWhileShowGuideIndoor(boolean execAnim) {
        TLog.v("GuideThenView", "Indoor-showView setIsExecAnimWhileShowGuideIndoor: " + execAnim);
        execAnimWhileShowIndoor = execAnim;
    }

    public void setPauseForShowEnlarge(boolean pauseForShow) {
        pauseForShowEnlarge = pauseForShow;
    }
}
