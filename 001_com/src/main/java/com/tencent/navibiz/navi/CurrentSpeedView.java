/*
 * Renders a speedometer: a speed number, a unit text and an ArcView whose angle grows with speed
 * up to 270 degrees at 150. updateSpeed picks the number to show from a MatchLocation and an
 * OverSpeedInfo. updateFlashView then chooses the colour style and asks the parent MainNaviViewApi
 * to show or hide its flash view. isSpeedViewAvailable decides whether the view appears at all,
 * combining the canShow flag, a feature-config switch and the current navigation scene.
 * onLayoutModeChanged reapplies fixed child sizes unless only the mode changed.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navibiz.setting.SettingManager.NaviSettings;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.MatchResult;

import app.device3.LayoutAware;
import app.navi.guide.NaviSceneManager;
import skin.theme.SkinViewAttrUtils;

public class CurrentSpeedView extends BaseView implements LayoutAware {
    /**
     * Child views stay null until initView has run, which is why applyDimensions null-checks each
     * of them.
     */
    public ArcView arcView;
    public TextView speedText, speedUnitText;
    /**
     * Target of the flash show and hide requests. It is dereferenced without a null check in
     * updateFlashView, so it must be set before a speed update reaches that method.
     */
    public MainNaviViewApi parentView;
    /**
     * The owner clears this through setCanShow to veto display. It is true by default and is one
     * of the first checks in isSpeedViewAvailable.
     */
    public boolean canShow = true;
    /**
     * Read only for over-speed kinds 2 and 3 while the config hides the speed view; see
     * updateFlashView.
     */
    public boolean flashEnabled;

    public CurrentSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setParentView(MainNaviViewApi parentView) {
        this.parentView = parentView;
    }

    /**
     * Placeholder path, for example "--". The text is set as given and the arc is emptied, because
     * there is no number to scale it.
     */
    public void setSpeed(String speed) {
        speedText.setText(speed);
        arcView.setAngle(0);
    }

    public void setSpeed(int speed) {
        showSpeedValue(speed);
    }

    @Override
    public void initView() {
        arcView = (ArcView) findViewById(R.id.arc_view);
        speedText = (TextView) findViewById(R.id.tv_speed);
        speedUnitText = (TextView) findViewById(R.id.tv_speed_unit);
    }

    @Override
    public int getLayout() {
        return R.layout.view_current_speed_new;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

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

    public final void showSpeedValue(int displaySpeed) {
        speedText.setText("" + displaySpeed);
        // 150 km/h 及以上时弧形满刻度 270 度
        if (displaySpeed >= 150) {
            arcView.setAngle(270.0F);
        } else {
            // The product is computed in integers before conversion to float. 75 gives 75*270/150
            // = 135, while 1 gives 270/150 = 1, truncated from 1.8.
            arcView.setAngle(displaySpeed * 270 / 150);
        }
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    /**
     * Only kinds 2 to 4 reach the flash decision. Kind 3 shows the flash unless both flashEnabled
     * and the config hide-speed switch are set. Kind 2 shows it, with false as the second
     * argument, only when the switch is set and flashEnabled is not. Kind 4 always hides it. Any
     * other kind, or a null info, hides the flash and restores the normal style. Colour styles
     * change only while the config does not hide the speed meter.
     */
    public void updateFlashView(OverSpeedInfo overSpeedInfo) {
        boolean isHideSpeedMeter = AppFeatureConfigManager.getInstance().getConfigInfo().isHideSpeedView();
        if (overSpeedInfo != null && overSpeedInfo.overSpeedKind > 1
                && overSpeedInfo.overSpeedKind < 5) {
            if (overSpeedInfo.overSpeedKind == 3) {
                if (flashEnabled && isHideSpeedMeter) {
                    parentView.hideFlashView(true);
                } else {
                    parentView.showFlashView(true, true);
                }
            } else if (overSpeedInfo.overSpeedKind == 2) {
                if (isHideSpeedMeter) {
                    if (flashEnabled) {
                        parentView.hideFlashView(true);
                    } else {
                        parentView.showFlashView(true, false);
                    }
                } else {
                    parentView.hideFlashView(true);
                }
            } else {
                parentView.hideFlashView(true);
            }
            if (!isHideSpeedMeter) {
                setOverSpeedStyle();
            }
        } else {
            if (!isHideSpeedMeter) {
                setNormalStyle();
            }
            parentView.hideFlashView(true);
        }
    }

    /**
     * Speed sources are tried in order. First comes the display speed of the first route result.
     * Failing that, if the road match reports speed available, it uses info.speedKmph, or the raw
     * route speed for kind 5. Otherwise "--" is shown with the normal style. If
     * isSpeedViewAvailable fails, the view is only hidden and nothing else is updated.
     */
    public void updateSpeed(MatchLocation matchLocation, OverSpeedInfo info) {
        if (isSpeedViewAvailable()) {
            TLog.d("CurrentSpeedView", matchLocation != null ? "speedAvailable:" + matchLocation.getRoadMatchResult().getMatchPos().getSpeedAvailable() : "matchLocation == null");
            // In the simulate scene the road-match position is marked speed-available before the
            // fallback reads it, which lets info supply the speed. This changes the caller's
            // MatchLocation object.
            if (matchLocation != null && NaviSceneManager.getInstance().isSimulateScene()) {
                matchLocation.getRoadMatchResult().getMatchPos().setSpeedAvailable(1);
            }
            // -1 is the "no speed" sentinel, so a display speed that casts to exactly -1 is also
            // treated as missing.
            int mDisplaySpeed = -1;
            if (matchLocation != null && matchLocation.getRouteResult() != null && matchLocation.getRouteResult().size() > 0) {
                mDisplaySpeed = (int) matchLocation.getRouteResult().get(0).getMatchPos().getDisplaySpeed();
            }
            if (mDisplaySpeed != -1) {
                setSpeed(mDisplaySpeed);
                updateFlashView(info);
                TLog.d("CurrentSpeedView", "mDisplaySpeed:" + mDisplaySpeed);
            } else {
                if (info != null && matchLocation != null && matchLocation.getRoadMatchResult().getMatchPos().getSpeedAvailable() > 0) {
                    // Kind 5 reads the raw route speed instead of info.speedKmph. If there are no
                    // route results, -1 stays and the "--" placeholder is shown.
                    if (info.overSpeedKind != 5) {
                        mDisplaySpeed = info.speedKmph;
                    } else if (matchLocation.getRouteResult() != null
                            && matchLocation.getRouteResult().size() > 0) {
                        mDisplaySpeed = (int) matchLocation.getRouteResult().get(0).getMatchPos().getSpeed();
                    }
                    if (mDisplaySpeed != -1) {
                        setSpeed(mDisplaySpeed);
                    } else {
                        setSpeed("--");
                    }
                    // This runs even when "--" is shown, so the flash and style still follow
                    // info.overSpeedKind.
                    updateFlashView(info);
                } else {
                    TLog.d("CurrentSpeedView", "Speed invalid");
                    //mDisplaySpeed=-1时，设置速度是--，样式为常规
                    setSpeed("--");
                    // Neither updateFlashView nor hideFlashView runs in this branch, so the flash
                    // view keeps its previous state.
                    setNormalStyle();
                }
            }
            show();
        } else {
            hide();
        }
    }

    public void reset() {

    }

    public void refreshVisibility() {
        if (isSpeedViewAvailable()) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Each style setter restyles the arc and both texts together. GreenWaveSpeedView calls these
     * on its embedded instance.
     */
    public void setGreenStyle() {
        arcView.setGreenSpeedStyle();
        SkinViewAttrUtils.setTextAttr(getContext(), speedText, R.color.text_current_speed_green);
        SkinViewAttrUtils.setTextAttr(getContext(), speedUnitText, R.color.text_current_speed_unit_green);
    }

    public void setNormalStyle() {
        arcView.setNormalSpeedStyle();
        SkinViewAttrUtils.setTextAttr(getContext(), speedText, R.color.text_current_speed);
        SkinViewAttrUtils.setTextAttr(getContext(), speedUnitText, R.color.text_current_speed_unit);
    }

    public void setOverSpeedStyle() {
        arcView.setOverSpeedStyle();
        SkinViewAttrUtils.setTextAttr(getContext(), speedText, R.color.text_current_speed_over);
        SkinViewAttrUtils.setTextAttr(getContext(), speedUnitText, R.color.text_current_speed_unit_over);
    }

    /**
     * 是否可以展示速度
     */
    public final boolean isSpeedViewAvailable() {
        // manuallyHidden is inherited from BaseView. Any of these three vetoes wins over the scene
        // checks below.
        if (manuallyHidden || !canShow || AppFeatureConfigManager.getInstance().getConfigInfo().isHideSpeedView()) {
            return false;
        }
        // During navigation or commute the meter shows unconditionally. In cruise it also needs
        // the custom speed meter setting, and in any other scene it stays hidden.
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            return true;
        }
        return NaviSceneManager.getInstance().isCruiseScene() && NaviSettings.isCustomNaviSpeedMeter();
    }

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode previous,
                                    @NonNull LayoutMode current,
                                    @NonNull AdaptReason reason) {
        // A mode-only change keeps the current sizes, so neither applyDimensions nor requestLayout
        // runs.
        if (reason == AdaptReason.MODE_ONLY) return;

        applyDimensions();
        requestLayout();
    }

    /**
     * The first child becomes a square of dp_110. Each block is skipped when its view or its
     * layout params are missing.
     */
    public final void applyDimensions() {
        int currentSpeedSize = getResources().getDimensionPixelOffset(R.dimen.dp_110);

        View firstChild = getChildAt(0);
        if (firstChild != null) {
            ViewGroup.LayoutParams params = firstChild.getLayoutParams();
            if (params != null) {
                params.width = currentSpeedSize;
                params.height = currentSpeedSize;
                // The params are changed in place, so setLayoutParams is needed for the new size
                // to take effect.
                firstChild.setLayoutParams(params);
            }
        }
        if (speedText != null) {
            // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX; a dip or
            // sp unit would scale the value a second time.
            speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.dp_46));
            ViewGroup.LayoutParams currentSpeedParams = speedText.getLayoutParams();
            // Margins apply only when the parent supplies MarginLayoutParams; otherwise only the
            // text size changes.
            if (currentSpeedParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) currentSpeedParams).topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_23);
                speedText.setLayoutParams(currentSpeedParams);
            }
        }
        if (speedUnitText != null) {
            speedUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.dp_16));
            speedUnitText.setHeight(getResources().getDimensionPixelOffset(R.dimen.dp_24));
            ViewGroup.LayoutParams currentSpeedParams = speedUnitText.getLayoutParams();
            if (currentSpeedParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) currentSpeedParams).bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
                speedUnitText.setLayoutParams(currentSpeedParams);
            }
        }

        if (arcView != null) {
            arcView.requestLayout();
            arcView.invalidate();
        }
    }
}
