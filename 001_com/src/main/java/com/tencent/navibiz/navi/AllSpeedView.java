/*
 * Hosts the green-wave, zone-speed and current-speed panels plus the automatic drive button as one
 * view, and routes guidance updates to them. initView binds the children and hands each panel its
 * shadow container and parent view. updateSpeed, updateGreenWaveInfo and updateZoneSpeedInfo
 * decide which panel is visible; stored zone info takes precedence over green-wave data. On layout
 * mode changes, refreshChildViews and the adjust methods rewrite sizes, margins, corner radii and
 * text sizes from dimension resources. Most public methods expect initView to have bound the
 * children first.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;

import app.device3.LayoutAware;
import app.device3.ScreenAdapter2;

/**
 * 包含绿波车速、区间车速、当前车速及自动驾驶按钮的组合view
 */
public class AllSpeedView extends BaseView implements LayoutAware {

    public GreenWaveSpeedView greenWaveSpeedView;
    public CurrentSpeedView currentSpeedView;
    public ZoneSpeedView zoneSpeedView;
    public RoundedShadowLayout greenWaveLayout;
    public RoundedShadowLayout zoneSpeedLayout;
    /**
     * Last zone info passed to updateZoneSpeedInfo. updateGreenWaveInfo re-checks it so a showable
     * zone keeps priority over later green-wave segments.
     */
    public SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo;
    /**
     * Forwarded to the current-speed and green-wave panels, both in initView and again in
     * setParentView; the zone panel never receives it.
     */
    public MainNaviViewApi parentView;
    public AutomaticDriveBtnView automaticDriveBtnView;// 自动驾驶开启关闭控件布局

    public AllSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setEmptyTouchListener(this);
    }

    /**
     * Acts only when the parent is a ViewGroup. Turning clipping off lets children draw outside
     * their own bounds inside that parent.
     */
    private void setParentClipChildren(boolean clipChildren) {
        ViewParent viewParent = getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).setClipChildren(clipChildren);
        }
    }

    /**
     * Clears all three speed panels but leaves the automatic drive button as it is.
     */
    public void reset() {
        greenWaveSpeedView.reset();
        zoneSpeedView.clearInfo();
        currentSpeedView.reset();
    }

    public boolean isGreenWaveShown() {
        return greenWaveSpeedView != null && greenWaveSpeedView.isShowing();
    }

    /**
     * Only the current-speed and green-wave panels flash, so only they follow the location flag.
     */
    public void setSpeedViewsEnabled(boolean hasLocation) {
        currentSpeedView.setFlashEnabled(hasLocation);
        greenWaveSpeedView.setFlashEnabled(hasLocation);
    }

    public void setAutomaticDriveBtnLayout(int speedType, int speedLimit, int bottomMargin, int needHidePoint, int leftMargin) {
        automaticDriveBtnView.updateGuide(speedType, speedLimit, bottomMargin, needHidePoint, leftMargin);
    }

    public void updateAutomaticDriveBtn() {
        automaticDriveBtnView.resetView();
    }

    @Override
    public int getLayout() {
        return R.layout.view_all_speed;
    }

    @Override
    public void initView() {
        greenWaveLayout = findViewById(R.id.sfl_green_wave_speed_view);
        greenWaveSpeedView = findViewById(R.id.green_wave_speed_view);
        greenWaveSpeedView.setParentView(parentView);
        greenWaveSpeedView.setContainer(greenWaveLayout);
        currentSpeedView = findViewById(R.id.current_speed_view);
        currentSpeedView.setParentView(parentView);
        zoneSpeedLayout = findViewById(R.id.sfl_zone_speed_view);
        zoneSpeedView = findViewById(R.id.zone_speed_view);
        zoneSpeedView.setContainer(zoneSpeedLayout);
        automaticDriveBtnView = findViewById(R.id.automatic_drive_btn_view);
        // With the config flag set, the current-speed panel starts hidden, and updateSpeed then
        // feeds it only over-speed data for flashing.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideSpeedView()) {
            currentSpeedView.hide();
        }
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    /**
     * Auto-hide and the show and hide animations are all off, so visibility changes on this
     * container happen immediately.
     */
    @Override
    public boolean isAutoHideEnabled() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    /**
     * Re-applies the container layout from resources on every call, so the result follows the
     * current density. Both speed squares get the dp_110 size and the dp_16 top margin, both
     * shadow containers get the dp_60 radius on all corners, and then the inner adjust methods
     * run. Each child is null-checked, so an unbound child is skipped rather than dereferenced.
     */
    public final void refreshChildViews() {
        TLog.i("AllSpeedView", "refreshChildViews density: " + getResources().getDisplayMetrics().density);

        // getDimensionPixelOffset truncates the scaled value to whole pixels; for example, 54.75
        // px becomes 54. Text sizes below use getDimension, which keeps the fraction.
        int size110 = getResources().getDimensionPixelOffset(R.dimen.dp_110);
        int margin16 = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        int margin60 = getResources().getDimensionPixelOffset(R.dimen.dp_60);
        int margin126 = getResources().getDimensionPixelOffset(R.dimen.dp_126);

        // 自动驾驶按钮布局及大小
        if (automaticDriveBtnView != null) {
            ViewGroup.LayoutParams layoutParams = automaticDriveBtnView.getLayoutParams();
            // Only MarginLayoutParams carry margins. Other params types leave the button's size
            // and margin unchanged.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.width = size110;
                marginLayoutParams.height = size110;
                marginLayoutParams.topMargin = margin16;
                automaticDriveBtnView.setLayoutParams(marginLayoutParams);
            }
        }

        // 绿波背景圆角
        if (greenWaveLayout != null) {
            greenWaveLayout.setCornerRadius(margin60, margin60, margin60, margin60);
            ViewGroup.LayoutParams layoutParams = greenWaveLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = margin16;
                greenWaveLayout.setLayoutParams(marginLayoutParams);
            }
        }

        // 当前车速
        if (currentSpeedView != null) {
            ViewGroup.LayoutParams layoutParams = currentSpeedView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.width = size110;
                marginLayoutParams.height = size110;
                marginLayoutParams.topMargin = margin16;
                currentSpeedView.setLayoutParams(marginLayoutParams);
            }
            // Runs after the outer size is set, so the inner root and texts match the new square.
            adjustCurrentSpeedView(currentSpeedView);
        }

        // 限速背景圆角
        if (zoneSpeedLayout != null) {
            zoneSpeedLayout.setCornerRadius(margin60, margin60, margin60, margin60);
            ViewGroup.LayoutParams layoutParams = zoneSpeedLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // Follows the same rule as adjustZoneSpeedLayoutMargin; keep the two in step when
                // changing either one.
                if (ScreenAdapter2.getLayoutModeType() == 1) {
                    marginLayoutParams.topMargin = 0;
                } else {
                    marginLayoutParams.topMargin = margin126;
                }
                zoneSpeedLayout.setLayoutParams(marginLayoutParams);
            }
        }

        // 限速车速
        if (zoneSpeedView != null) {
            adjustZoneSpeedView(zoneSpeedView);
        }

        // 绿波车速
        if (greenWaveSpeedView != null) {
            adjustGreenWaveView(greenWaveSpeedView);
        }
    }

    /**
     * The green-wave panel always receives both location and over-speed data. The current-speed
     * panel gets the full update only when it is not hidden by config.
     */
    public void updateSpeed(MatchLocation matchLocation, OverSpeedInfo overSpeedInfo) {
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideSpeedView()) {
            TLog.d("AllSpeedView", "isHideSpeedView true");
            currentSpeedView.updateFlashView(overSpeedInfo);
        } else {
            currentSpeedView.updateSpeed(matchLocation, overSpeedInfo);
        }
        greenWaveSpeedView.updateSpeed(matchLocation, overSpeedInfo);
    }

    /**
     * Used both for the standalone current-speed panel and for the one embedded in the green-wave
     * panel. It sizes the first child to the dp_110 square, then the number, unit and arc inside
     * it.
     */
    public final void adjustCurrentSpeedView(CurrentSpeedView currentSpeedView) {
        int size110 = getResources().getDimensionPixelOffset(R.dimen.dp_110);
        // 根布局大小
        View rootView = currentSpeedView.getChildAt(0);
        if (rootView != null) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = size110;
                layoutParams.height = size110;
                rootView.setLayoutParams(layoutParams);
            }
        }

        TextView tvSpeed = currentSpeedView.findViewById(R.id.tv_speed);
        if (tvSpeed != null) {
            // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; a dp or sp
            // unit would scale the size by density a second time.
            tvSpeed.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_46));

            ViewGroup.LayoutParams layoutParams = tvSpeed.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_23);
                tvSpeed.setLayoutParams(marginLayoutParams);
            }
        }

        TextView tvSpeedUnit = currentSpeedView.findViewById(R.id.tv_speed_unit);
        if (tvSpeedUnit != null) {
            tvSpeedUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_16));
            // setHeight fixes the unit label to an exact pixel height, independent of its text
            // size.
            tvSpeedUnit.setHeight(getResources().getDimensionPixelOffset(R.dimen.dp_24));

            ViewGroup.LayoutParams layoutParams = tvSpeedUnit.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
                tvSpeedUnit.setLayoutParams(layoutParams);
            }
        }
        // 重绘车速环
        View arcView = currentSpeedView.findViewById(R.id.arc_view);
        if (arcView != null) {
            // requestLayout re-measures the arc at the new size and invalidate redraws it; without
            // these calls the ring would keep its old geometry until some other layout pass.
            arcView.requestLayout();
            arcView.invalidate();
        }
    }

    /**
     * Unlike reset, only the current-speed panel is cleared; green-wave and zone state remain.
     */
    public void clearSpeedInfo() {
        currentSpeedView.reset();
    }

    /**
     * Gives the green-wave column a dp_110 width and a dp_328 height. It then shapes the embedded
     * current speed, the suggested speed text and the green-light countdown text.
     */
    public final void adjustGreenWaveView(GreenWaveSpeedView greenWaveSpeedView) {
        int size110 = getResources().getDimensionPixelOffset(R.dimen.dp_110);

        int greenWaveSize = getResources().getDimensionPixelOffset(R.dimen.dp_328);

        // 绿波view的根节点
        View rootView = greenWaveSpeedView.getChildAt(0);
        if (rootView != null) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = size110;
                layoutParams.height = greenWaveSize;
                rootView.setLayoutParams(layoutParams);
            }
        }

        // The generic findViewById casts to the assigned type, so this id must resolve to a
        // CurrentSpeedView or a ClassCastException is thrown.
        CurrentSpeedView tvGWCurrentSpeed = greenWaveSpeedView.findViewById(R.id.tv_green_wave_current_speed);
        if (tvGWCurrentSpeed != null) {
            ViewGroup.LayoutParams layoutParams = tvGWCurrentSpeed.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = size110;
                layoutParams.height = size110;
                tvGWCurrentSpeed.setLayoutParams(layoutParams);
            }
            // 调整当前车速
            adjustCurrentSpeedView(tvGWCurrentSpeed);
        }

        // 绿波建议车速
        TextView tvGWSuggestionSpeed = greenWaveSpeedView.findViewById(R.id.tv_green_wave_suggestion_speed);
        if (tvGWSuggestionSpeed != null) {
            tvGWSuggestionSpeed.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_30));

            ViewGroup.LayoutParams layoutParams = tvGWSuggestionSpeed.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_20);
                tvGWSuggestionSpeed.setLayoutParams(marginLayoutParams);
            }
        }

        // 绿波红绿灯时间
        TextView tvLeftGreenLightTime = greenWaveSpeedView.findViewById(R.id.tv_green_light_left);
        if (tvLeftGreenLightTime != null) {
            tvLeftGreenLightTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_30));
            // Sets the gap between the countdown text and its compound drawable.
            tvLeftGreenLightTime.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dp_2));
            ViewGroup.LayoutParams layoutParams = tvLeftGreenLightTime.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_24);
                tvLeftGreenLightTime.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * Uses the same column size as the green-wave panel, so the two containers line up when either
     * one is showing. It then sizes the two nested rings, dp_102 and dp_90, with top margins dp_4
     * and dp_10, and the two speed texts.
     */
    public final void adjustZoneSpeedView(ZoneSpeedView zoneSpeedView) {
        int size110 = getResources().getDimensionPixelOffset(R.dimen.dp_110);

        int greenWaveSize = getResources().getDimensionPixelOffset(R.dimen.dp_328);

        View rootView = zoneSpeedView.getChildAt(0);
        if (rootView != null) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = size110;
                layoutParams.height = greenWaveSize;
                rootView.setLayoutParams(layoutParams);
            }
        }

        // 中环
        View flMiddleRing = zoneSpeedView.findViewById(R.id.fl_middle_ring);
        if (flMiddleRing != null) {
            ViewGroup.LayoutParams layoutParams = flMiddleRing.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_102);
                marginLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_102);
                marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_4);
                flMiddleRing.setLayoutParams(marginLayoutParams);
            }
        }

        // 内环
        View flInnerRing = zoneSpeedView.findViewById(R.id.fl_inner_ring);
        if (flInnerRing != null) {
            ViewGroup.LayoutParams layoutParams = flInnerRing.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_90);
                marginLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_90);
                marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                flInnerRing.setLayoutParams(marginLayoutParams);
            }
        }

        // 区间自车剩余车速
        TextView tvZoneSpeedLeft = zoneSpeedView.findViewById(R.id.tv_zone_speed_left);
        if (tvZoneSpeedLeft != null) {
            tvZoneSpeedLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_40));

            ViewGroup.LayoutParams layoutParams = tvZoneSpeedLeft.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                tvZoneSpeedLeft.setLayoutParams(marginLayoutParams);
            }
        }

        // 区间平均车速
        TextView tvZoneSpeedAverageSpeed = zoneSpeedView.findViewById(R.id.tv_zone_speed_average_speed);
        if (tvZoneSpeedAverageSpeed != null) {
            tvZoneSpeedAverageSpeed.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_40));

            ViewGroup.LayoutParams layoutParams = tvZoneSpeedAverageSpeed.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                tvZoneSpeedAverageSpeed.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * A MODE_ONLY change keeps the current sizes. Any other reason re-applies every child
     * dimension and asks for a new layout pass.
     */
    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode oldMode, @NonNull LayoutMode newMode, @NonNull AdaptReason reason) {
        if (reason == AdaptReason.MODE_ONLY) {
            return;
        }
        refreshChildViews();
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Clipping is switched off on the parent on every measure pass, before the normal
        // measurement runs.
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Reports the dp_126 dimension rather than the measured height. The same dimension is used as
     * the zone container's top margin.
     */
    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_126);
    }

    public void setAutomaticDriveBtnMode(int mode) {
        automaticDriveBtnView.postSpeedValue(mode);
    }

    /**
     * The zone check comes first. If the zone panel can show the stored zone info, the green-wave
     * segment is cleared and the zone info is re-applied. Otherwise the green-wave panel takes the
     * new segment.
     */
    public void updateGreenWaveInfo(GreenWaveSegInfo greenWaveSegInfo) {
        if (zoneSpeedView != null && zoneSpeedView.canShow(speedLimitZoneUpdateInfo)) {
            TLog.d("AllSpeedView", "updateGreenWaveInfo speedLimitZoneUpdateInfo: " + speedLimitZoneUpdateInfo);
            currentSpeedView.setCanShow(true);
            greenWaveSpeedView.updateSegInfo(null);
            updateZoneSpeedInfo(speedLimitZoneUpdateInfo);
        } else {
            TLog.d("AllSpeedView", "updateGreenWaveInfo");
            if (greenWaveSpeedView != null) {
                greenWaveSpeedView.updateSegInfo(greenWaveSegInfo);
            }

            if (greenWaveSpeedView != null && greenWaveSpeedView.hasGreenLight(greenWaveSegInfo)) {
                // While the green-wave panel reports a green light, it carries its own
                // current-speed display, so the standalone one is told it cannot show. Any other
                // case re-enables it.
                currentSpeedView.setCanShow(false);
            } else {
                currentSpeedView.setCanShow(true);
            }
        }
    }

    /**
     * Unlike refreshChildViews, this casts directly to ConstraintLayout.LayoutParams and does not
     * null-check. zoneSpeedLayout must be bound and placed inside a ConstraintLayout, or the call
     * throws.
     */
    public void adjustZoneSpeedLayoutMargin() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) zoneSpeedLayout.getLayoutParams();
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_126);
        }

        zoneSpeedLayout.setLayoutParams(layoutParams);
    }

    public void updateZoneSpeedInfo(SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo) {
        TLog.d("AllSpeedView", "updateZoneSpeedInfo");
        // Stored before the null check, so updateGreenWaveInfo can still use it even if the zone
        // panel was not bound when this ran.
        this.speedLimitZoneUpdateInfo = speedLimitZoneUpdateInfo;
        if (zoneSpeedView != null) {
            currentSpeedView.setCanShow(true);
            // Clears the green-wave segment so the zone panel is not shown alongside it, and
            // re-enables the current-speed panel.
            greenWaveSpeedView.updateSegInfo(null);
            zoneSpeedView.updateInfo(speedLimitZoneUpdateInfo);
        }
    }

    public boolean isZoneSpeedShown() {
        return zoneSpeedView != null && zoneSpeedView.isShowing();
    }

    /**
     * Forwards the new parent view to the speed panels that are already bound. Panels bound later
     * pick it up in initView.
     */
    public void setParentView(MainNaviViewApi mainNaviViewApi) {
        this.parentView = mainNaviViewApi;
        if (currentSpeedView != null) {
            currentSpeedView.setParentView(mainNaviViewApi);
        }
        if (greenWaveSpeedView != null) {
            greenWaveSpeedView.setParentView(parentView);
        }
    }

    @Override
    public void manualHide() {
        // Child panels are hidden first, then this container.
        zoneSpeedView.manualHide();
        greenWaveSpeedView.manualHide();
        super.manualHide();
    }

    @Override
    public void clearManualHide() {
        zoneSpeedView.clearManualHide();
        greenWaveSpeedView.clearManualHide();
        super.clearManualHide();
        // The container is forced visible again after its children's manual-hide flags are
        // cleared.
        setVisibility(VISIBLE);
    }
}
