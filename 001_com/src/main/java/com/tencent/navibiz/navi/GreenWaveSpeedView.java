/*
 * Shows a green-wave panel for the current segment: the suggested speed range and the count of
 * green lights, next to an embedded CurrentSpeedView. updateSpeed picks the displayed speed the
 * same way CurrentSpeedView does and chooses among the over-speed, green and normal styles. It
 * keeps its inputs in fields so that updateSegInfo can replay them against a new segment. The
 * panel, along with the optional container view, is visible only while the stored segment has at
 * least one green light. Scout animation 7 is started or stopped through the parent as speed and
 * segment change. It is also stopped whenever the panel hides or the animation ends.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;

import org.libpag.PAGView;

import app.util.AppUtils2;
import app.skin3.ResourceUtils2;
import app.navi.guide.NaviSceneManager;
import skin.theme.SkinViewAttrUtils;

public class GreenWaveSpeedView extends BaseView<GreenWaveSegInfo> implements PAGView.PAGViewListener {
    /**
     * Last inputs of updateSpeed, which updateSegInfo replays. Both are null until the first speed
     * update.
     */
    public OverSpeedInfo overSpeedInfo;
    public MatchLocation matchLocation;
    /**
     * -1 means no speed is known. applySpeedStyle and updateScoutAnimation still compare it with
     * the segment range, so with minSpeed 40 it counts as out of range.
     */
    public int displaySpeed = -1;
    public GreenWaveSegInfo segInfo;
    public View background;
    public CurrentSpeedView currentSpeedView;
    public TextView suggestionSpeedText, suggestionSpeedLabel, greenLightCountText, greenLightLabel;
    public MainNaviViewApi parentView;
    public boolean flashEnabled;
    /**
     * Optional outer view whose visibility follows this panel's show and hide.
     */
    public View container;

    public GreenWaveSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GreenWaveSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setLeftDrawable(Drawable drawable) {
        // setCompoundDrawables draws with the drawable's existing bounds, which may otherwise be
        // empty, so they are first set to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        greenLightCountText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Clears only the segment. The next updateSpeed then hides the panel, because
     * hasGreenLight(null) is false.
     */
    public void reset() {
        segInfo = null;
    }

    public final void setNormalStyle() {
        currentSpeedView.setNormalStyle();
        SkinViewAttrUtils.setBackground(getContext(), background, R.drawable.zone_speed_bg_normal);
        SkinViewAttrUtils.setTextAttr(getContext(), suggestionSpeedText, R.color.green_wave_text);
        SkinViewAttrUtils.setTextAttr(getContext(), suggestionSpeedLabel, R.color.green_wave_text);
        SkinViewAttrUtils.setTextAttr(getContext(), greenLightCountText, R.color.green_wave_text);
        SkinViewAttrUtils.setTextAttr(getContext(), greenLightLabel, R.color.green_wave_text);
        setLeftDrawable(ResourceUtils2.getDrawable(R.drawable.icon_green_wave_light_normal));

    }

    public final void setGreenStyle() {
        currentSpeedView.setGreenStyle();
        SkinViewAttrUtils.setBackground(getContext(), background, R.drawable.zone_speed_bg_green);
        SkinViewAttrUtils.setTextAttr(getContext(), suggestionSpeedText, R.color.green_wave_text_green);
        SkinViewAttrUtils.setTextAttr(getContext(), suggestionSpeedLabel, R.color.green_wave_text_green);
        SkinViewAttrUtils.setTextAttr(getContext(), greenLightCountText, R.color.green_wave_text_green);
        SkinViewAttrUtils.setTextAttr(getContext(), greenLightLabel, R.color.green_wave_text_green);
        setLeftDrawable(ResourceUtils2.getDrawable(R.drawable.icon_green_wave_light_green));
    }

    public final void setOverSpeedStyle() {
        currentSpeedView.setOverSpeedStyle();
        SkinViewAttrUtils.setBackground(getContext(), background, R.drawable.zone_speed_bg_over);
        SkinViewAttrUtils.setTextAttr(getContext(), suggestionSpeedText, R.color.green_wave_text_over);
        SkinViewAttrUtils.setTextAttr(getContext(), suggestionSpeedLabel, R.color.green_wave_text_over);
        SkinViewAttrUtils.setTextAttr(getContext(), greenLightCountText, R.color.green_wave_text_over);
        SkinViewAttrUtils.setTextAttr(getContext(), greenLightLabel, R.color.green_wave_text_over);
        setLeftDrawable(ResourceUtils2.getDrawable(R.drawable.icon_green_wave_light_over));
    }

    /**
     * The range check is inclusive at both ends. With minSpeed 40 and maxSpeed 60, a speed of 60
     * is green and 61 is normal. With no segment the style is normal.
     */
    public final void applySpeedStyle() {
        if (segInfo != null) {
            int minSpeed = segInfo.minSpeed;
            int maxSpeed = segInfo.maxSpeed;
            if (maxSpeed >= displaySpeed && minSpeed <= displaySpeed) {
                setGreenStyle();
            } else {
                setNormalStyle();
            }
        } else {
            setNormalStyle();
        }
    }

    @Override
    public void initView() {
        background = findViewById(R.id.cl);
        currentSpeedView = (CurrentSpeedView) findViewById(R.id.tv_green_wave_current_speed);
        suggestionSpeedText = (TextView) findViewById(R.id.tv_green_wave_suggestion_speed);
        suggestionSpeedLabel = (TextView) findViewById(R.id.tv_green_wave_suggestion_speed_text);
        greenLightCountText = (TextView) findViewById(R.id.tv_green_light_left);
        greenLightLabel = (TextView) findViewById(R.id.tv_green_light_left_text);
    }

    @Override
    public int getLayout() {
        return R.layout.view_green_wave;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    public void setParentView(MainNaviViewApi parentView) {
        this.parentView = parentView;
    }

    public void setContainer(View container) {
        this.container = container;
    }

    public final void setCurrentSpeed(int currentSpeed) {
        currentSpeedView.setSpeed(currentSpeed);
    }

    public boolean hasGreenLight(GreenWaveSegInfo segInfo) {
        return segInfo != null && segInfo.greenLightNum > 0;
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    /**
     * The flash decision follows CurrentSpeedView.updateFlashView with two differences. For kind 2
     * while the config shows the speed view, the flash view is left untouched rather than hidden.
     * The over-speed style is applied whatever the config says. Outside kinds 2 to 4 the style
     * falls back to applySpeedStyle, so an in-range speed turns green.
     */
    public final void updateFlashByOverSpeed(OverSpeedInfo overSpeedInfo) {
        boolean hideSpeedView = AppFeatureConfigManager.getInstance().getConfigInfo().isHideSpeedView();
        if (overSpeedInfo != null && overSpeedInfo.overSpeedKind > 1
                && overSpeedInfo.overSpeedKind < 5) {
            if (overSpeedInfo.overSpeedKind == 3) {
                if (flashEnabled && hideSpeedView) {
                    parentView.hideFlashView(true);
                } else {
                    parentView.showFlashView(true, true);
                }
            } else if (overSpeedInfo.overSpeedKind == 2) {
                if (hideSpeedView) {
                    if (flashEnabled) {
                        parentView.hideFlashView(true);
                    } else {
                        parentView.showFlashView(true, false);
                    }
                }
            } else {
                parentView.hideFlashView(true);
            }
            setOverSpeedStyle();
        } else {
            applySpeedStyle();
            parentView.hideFlashView(true);
        }
    }

    public void updateSpeed(MatchLocation matchLocation, OverSpeedInfo info) {
        // The inputs are stored before anything else so that updateSegInfo can rerun this method
        // with them later.
        this.overSpeedInfo = info;
        this.matchLocation = matchLocation;
        TLog.d("GreenWaveSpeedView", matchLocation != null ? "speedAvailable:" + matchLocation.getRoadMatchResult().getMatchPos().getSpeedAvailable() : "matchLocation == null");
        // As in CurrentSpeedView, the simulate scene forces the road-match speed flag to 1 before
        // the fallback reads it.
        if (matchLocation != null && NaviSceneManager.getInstance().isSimulateScene()) {
            matchLocation.getRoadMatchResult().getMatchPos().setSpeedAvailable(1);
        }
        // Reset on every call so that a value from an earlier update never reaches the style or
        // animation checks.
        displaySpeed = -1;
        if (matchLocation != null && matchLocation.getRouteResult() != null && matchLocation.getRouteResult().size() > 0) {
            displaySpeed = (int) matchLocation.getRouteResult().get(0).getMatchPos().getDisplaySpeed();
        }
        if (displaySpeed != -1) {
            setCurrentSpeed(displaySpeed);
            updateFlashByOverSpeed(info);
            TLog.d("GreenWaveSpeedView", "mDisplaySpeed:" + displaySpeed);
        } else {
            if (info != null && matchLocation != null && matchLocation.getRoadMatchResult().getMatchPos().getSpeedAvailable() > 0) {
                // Kind 5 takes the raw speed of the first route result. Without route results
                // displaySpeed stays -1 and "--" is shown.
                if (info.overSpeedKind != 5) {
                    displaySpeed = info.speedKmph;
                } else if (matchLocation.getRouteResult() != null && matchLocation.getRouteResult().size() > 0) {
                    displaySpeed = (int) matchLocation.getRouteResult().get(0).getMatchPos().getSpeed();
                }
                if (displaySpeed != -1) {
                    setCurrentSpeed(displaySpeed);
                } else {
                    currentSpeedView.setSpeed("--");
                }
                updateFlashByOverSpeed(info);
            } else {
                TLog.d("GreenWaveSpeedView", "Speed invalid");
                //mDisplaySpeed=-1时，设置速度是--
                currentSpeedView.setSpeed("--");
                applySpeedStyle();
            }
        }
        // There is no scene or config check here: visibility depends only on the stored segment
        // having green lights.
        if (hasGreenLight(segInfo)) {
            updateScoutAnimation(displaySpeed);
            show();
        } else {
            hide();
        }
    }

    /**
     * Animation 7 is started only for a non-single segment, with the speed inside its inclusive
     * range, on a device that is not low-performance, and while none of animations 1, 10 and 11 is
     * playing. An out-of-range speed, a single or missing segment, or one of those three playing
     * stops it instead. On a low-performance device with an in-range speed, nothing is started or
     * stopped.
     */
    public final void updateScoutAnimation(int currentSpeed) {
        GreenWaveSegInfo info = this.segInfo;
        if (info != null && !info.isSingle) {
            int minSpeed = info.minSpeed;
            int maxSpeed = info.maxSpeed;
            if (maxSpeed < currentSpeed || minSpeed > currentSpeed) {
                if (parentView != null) {
                    parentView.getScoutAnimationApi().stopAnimation(7, this);
                }
            } else {
                // 不是低性能
                if (AppUtils2.isNotLowPerformance()) {
                    if (parentView != null) {
                        boolean animationRunningByAnimationId =
                                parentView.getScoutAnimationApi().isAnimationPlaying(1)
                                        || parentView.getScoutAnimationApi().isAnimationPlaying(10)
                                        || parentView.getScoutAnimationApi().isAnimationPlaying(11);
                        TLog.d("GreenWaveSpeedView", "animationRunningByAnimationId: " + animationRunningByAnimationId);
                        if (animationRunningByAnimationId) {
                            parentView.getScoutAnimationApi().stopAnimation(7, this);
                        } else {
                            // 绿波播放的放后面
                            parentView.getScoutAnimationApi().startAnimation(7, this, null);
                        }
                    }
                }
            }
        } else if (parentView != null) {
            parentView.getScoutAnimationApi().stopAnimation(7, this);
        }
    }

    /**
     * The texts are filled only when the segment has green lights; minSpeed 40 and maxSpeed 60
     * show "40-60". Replaying the stored inputs restyles for the new range, and before any speed
     * update the speed shows "--". refreshRoadName runs in both branches, so a cleared segment
     * also passes false to the parent.
     */
    public void updateSegInfo(GreenWaveSegInfo segInfo) {
        TLog.d("GreenWaveSpeedView", "GreenWaveSegInfo: " + segInfo);
        this.segInfo = segInfo;
        if (hasGreenLight(segInfo)) {
            greenLightCountText.setText("" + segInfo.greenLightNum);
            suggestionSpeedText.setText(segInfo.minSpeed + "-" + segInfo.maxSpeed);
            updateSpeed(matchLocation, overSpeedInfo);
            show();
        } else {
            hide();
        }
        refreshRoadName();
    }

    /**
     * Passes true only for a segment whose isSingle is false. A null segment passes false.
     */
    public final void refreshRoadName() {
        if (parentView == null) {
            TLog.d("GreenWaveSpeedView", "refreshLoadName fail, mMainView is null");
            return;
        }
        if (segInfo != null) {
            parentView.updateRoadNameByGreenWave(!segInfo.isSingle);
        } else {
            parentView.updateRoadNameByGreenWave(false);
        }
    }

    @Override
    public void show() {
        // hiddenByContainer is inherited from BaseView. While it is set, a show request becomes a
        // full hide, which also hides the container and stops animation 7.
        if (this.hiddenByContainer) {
            this.hide();
        } else {
            super.show();
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void hide() {
        super.hide();
        if (this.container != null) {
            this.container.setVisibility(View.GONE);
        }
        // Stopping animation 7 here keeps it from playing while the panel is hidden.
        if (parentView != null) {
            parentView.getScoutAnimationApi().stopAnimation(7, this);
        }
    }

    @Override
    public void onAnimationStart(PAGView pagView) {

    }

    @Override
    public void onAnimationEnd(PAGView pagView) {
        // When the animation finishes, it is also stopped through the parent, with this listener
        // passed.
        if (parentView != null) {
            parentView.getScoutAnimationApi().stopAnimation(7, this);
        }
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {

    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {

    }

    @Override
    public void onAnimationUpdate(PAGView pagView) {

    }
}
