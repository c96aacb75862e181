/*
 * Shows one of four panels in a card: a guide panel with a sliding turn icon and a sweeping
 * streamer image, a warning panel with one or two text lines, a panel with fixed text and icon,
 * and an exit panel with a progress bar. Each VoiceEventListener callback fills its texts and
 * icons and then switches panels; the switch hides the other containers, stops animations that no
 * longer apply and may tell the optional ViewStatusChangeListener whether tips are shown or
 * hidden. The set and onLane methods forward integers to a UserCenterLogManager created in
 * initView, so initView must run before them. setGuideStatus stores the status that drives
 * auto-hide, and shows or hides the card.
 */
package com.tencent.navibiz.navi;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

import app.navi.guide.NaviEventListener2;
import app.navi.guide.VoiceEventListener;
import laneguide.UserCenterLogManager;

import app.device3.DensityAdapter;

import app.navi.lane.LaneLineGuideHelper;

import app.util.AppUtils2;
import skin.theme.SkinViewAttrUtils;

/**
 * Lane-level guide tips.
 */
public class LaneLevelGuideTipsView extends BaseView implements VoiceEventListener {

    /**
     * Receives panel changes: onTipsShown gets the flag and text passed to notifyTipsChanged, and
     * onExitInfoHidden fires only when the exit container goes from visible to gone.
     */
    public interface ViewStatusChangeListener {
        void onTipsShown(boolean commuteFlag, String commuteText);

        void onTipsHidden();

        void onExitInfoHidden();
    }

    /**
     * Optional; every notify path checks it for null, and reset clears it.
     */
    public ViewStatusChangeListener viewStatusChangeListener;
    public ConstraintLayout guideTipsContainer;
    public ConstraintLayout warningTipsContainer;
    public TextView guideTipsText;
    public TextView warningTipsText;
    public TextView warningTipsSecondText;
    public TextView warningTipsCommaText;
    public ImageView turnLaneIcon;
    public ImageView streamerImage;
    public ImageView warningIcon;
    /**
     * Kept so cancelTurnLaneAnimation can stop the endless slide started by animateTurnLane; each
     * call to animateTurnLane replaces it.
     */
    public ObjectAnimator turnLaneAnimator;
    /**
     * Latest single-run sweep from animateStreamer; it is cancelled before a new sweep starts and
     * by stopStreamerAnimation.
     */
    private ObjectAnimator streamerAnimator;
    public ProgressBar exitDistanceProgress;
    public TextView exitDistanceText;
    public ConstraintLayout noaExitInfoContainer;
    public ConstraintLayout noaContainer;
    public ImageView noaIcon;
    public TextView noaText;
    /**
     * Created in initView with a reference to this view; every lane value forwarded by the set and
     * onLane methods goes to it.
     */
    public NaviEventListener2 presenter;
    /**
     * Last value passed to setGuideStatus; isAutoHideEnabled compares it with
     * LaneLineGuideHelper.sceneRefresh.
     */
    public int currentStatus;

    public LaneLevelGuideTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.view_lane_level_guide_tips;
    }

    @Override
    public void initView() {
        turnLaneIcon = findViewById(R.id.iv_turn_lane);
        guideTipsText = findViewById(R.id.tv_guide_tips);
        streamerImage = findViewById(R.id.iv_streamer);
        guideTipsContainer = findViewById(R.id.guide_tips_container);
        warningTipsContainer = findViewById(R.id.warning_tips_container);
        warningIcon = findViewById(R.id.iv_warning);
        warningTipsText = findViewById(R.id.tv_warning_tips);
        warningTipsCommaText = findViewById(R.id.tv_warning_tips_comma);
        warningTipsSecondText = findViewById(R.id.tv_warning_tips_2);
        noaContainer = findViewById(R.id.cl_noa);
        noaIcon = findViewById(R.id.iv_noa);
        noaText = findViewById(R.id.tv_noa_text);
        exitDistanceProgress = findViewById(R.id.pb_exit_distance);
        exitDistanceText = findViewById(R.id.tv_exit_distance);
        noaExitInfoContainer = findViewById(R.id.noa_exit_info_container);
        // The forwarding methods and setGuideStatus dereference presenter, so they throw
        // NullPointerException if called before initView has run.
        presenter = new UserCenterLogManager(this);
    }

    @Override
    public int getViewWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_110);
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public boolean shouldAnimateWidthOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateWidthOnHide() {
        return true;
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
    public void onAnimUpdate(ValueAnimator animation) {
        // The cast requires the driving animator to produce Float values; the value becomes the
        // layout width in pixels, and setLayoutParams requests a new layout so the change is
        // drawn.
        float value = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = (int) (value);
        setLayoutParams(lp);
    }

    @Override
    public int getPriority() {
        return 9900;
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Auto-hide applies only while the last status from setGuideStatus is sceneRefresh; any
        // other status, including the initial 0 before the first call, leaves it off unless
        // sceneRefresh is 0.
        return currentStatus == LaneLineGuideHelper.sceneRefresh;
    }

    public void setViewStatusChangeListener(ViewStatusChangeListener listener) {
        this.viewStatusChangeListener = listener;
    }

    /**
     * Stops both animations and sends a final onTipsHidden before dropping the listener; in the
     * other order the notification would be lost because notifyTipsHidden does nothing once the
     * listener is null.
     */
    public void reset() {
        stopStreamerAnimation();
        notifyTipsHidden();
        this.viewStatusChangeListener = null;
    }

    /**
     * With an offset of 64dp, direction 0 slides the icon from +64dp to -64dp over 1.5 s, then
     * jumps back to +64dp (RESTART) and repeats without end until cancelTurnLaneAnimation runs.
     */
    public void animateTurnLane(int leftOrRight) {
        turnLaneIcon.setVisibility(VISIBLE);
        turnLaneIcon.clearAnimation();
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_64);
        // 0 means left, anything else right
        if (leftOrRight == 0){
            turnLaneAnimator = ObjectAnimator.ofFloat(turnLaneIcon, "translationX", offset, -offset);
        } else {
            turnLaneAnimator = ObjectAnimator.ofFloat(turnLaneIcon, "translationX", -offset, offset);
        }
        turnLaneAnimator.setDuration(1500L);
        turnLaneAnimator.setRepeatMode(ValueAnimator.RESTART);
        turnLaneAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        turnLaneAnimator.start();
    }

    /**
     * The null check lets this run before any slide was ever started; translationX is reset after
     * cancel so the icon returns to its resting place rather than stopping mid-slide.
     */
    public void cancelTurnLaneAnimation() {
        if (turnLaneAnimator != null) {
            turnLaneAnimator.cancel();
        }
        turnLaneIcon.setTranslationX(0);
        turnLaneIcon.clearAnimation();
    }

    /**
     * Also stops the turn icon, so the panel switches that leave the guide panel stop both
     * animations with one call.
     */
    public final void stopStreamerAnimation() {
        cancelTurnLaneAnimation();
        if (streamerAnimator != null) {
            streamerAnimator.cancel();
        }
        streamerImage.clearAnimation();
    }

    public final void hideStreamer() {
        streamerImage.clearAnimation();
        streamerImage.setVisibility(GONE);
    }

    /**
     * Shows only the guide container and sends onTipsHidden; it cancels the turn icon slide, so
     * onCountUpdate has to call animateTurnLane after this call, which it does.
     */
    public final void showGuideLayout() {
        warningTipsContainer.setVisibility(GONE);
        guideTipsContainer.setVisibility(VISIBLE);
        noaContainer.setVisibility(GONE);
        hideExitInfo();
        notifyTipsHidden();
        cancelTurnLaneAnimation();
    }

    /**
     * vibrate true sends onTipsShown(false, ""), false sends onTipsHidden; the exit container is
     * made visible directly, so no onExitInfoHidden is sent from here.
     */
    public final void showExitLayout(boolean vibrate) {
        warningTipsContainer.setVisibility(GONE);
        guideTipsContainer.setVisibility(GONE);
        noaContainer.setVisibility(GONE);
        noaExitInfoContainer.setVisibility(VISIBLE);
        stopStreamerAnimation();
        stopStreamerAnimation();
        if (vibrate) {
            notifyTipsChanged(false, "");
        } else {
            notifyTipsHidden();
        }
    }

    /**
     * Sends no listener event itself; callers such as onSpeechRequest and onVoiceFlags choose
     * between onTipsShown and onTipsHidden after calling it.
     */
    public final void showWarningLayout() {
        warningTipsContainer.setVisibility(VISIBLE);
        guideTipsContainer.setVisibility(GONE);
        noaContainer.setVisibility(GONE);
        hideExitInfo();
        stopStreamerAnimation();
    }

    /**
     * Hides the streamer at once and defers the sweep to the next layout pass of the guide
     * container, so the sweep distance uses the container's laid-out width.
     */
    public final void animateStreamer(boolean left) {
        streamerImage.clearAnimation();
        streamerImage.setVisibility(GONE);
        guideTipsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the sweep runs once per call instead of on every later layout
                // of the container.
                guideTipsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // When isNotLowPerformance returns false the streamer stays hidden and no sweep
                // runs.
                if (!AppUtils2.isNotLowPerformance()) {
                    return;
                }
                int guideWidth = guideTipsContainer.getWidth();
                int streamerWidth = getResources().getDimensionPixelOffset(R.dimen.dp_243);
                if (streamerAnimator != null) {
                    streamerAnimator.cancel();
                }
                streamerImage.setVisibility(VISIBLE);
                ObjectAnimator animator = new ObjectAnimator();
                // left sweeps from the container's right edge to fully past its left edge; e.g. a
                // width of 400 px and a streamer of 243 px gives 400 to -243, while the other
                // direction runs -243 to 400.
                if (left) {
                    animator = ObjectAnimator.ofFloat(streamerImage, "translationX", guideWidth, -streamerWidth);
                } else {
                    animator = ObjectAnimator.ofFloat(streamerImage, "translationX", -streamerWidth, guideWidth);
                }
                streamerAnimator = animator;
                animator.setDuration(1500);
                animator.setRepeatMode(ValueAnimator.RESTART);
                // A repeat count of 0 plays the sweep once over 1.5 s.
                animator.setRepeatCount(0);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        streamerImage.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        });
    }

    public final void notifyTipsHidden() {
        if (viewStatusChangeListener != null) {
            viewStatusChangeListener.onTipsHidden();
        }
    }

    /**
     * The boolean reaches the listener as commuteFlag and the string as commuteText.
     */
    public final void notifyTipsChanged(boolean shouldVibrate, String voiceIndex) {
        if (viewStatusChangeListener != null) {
            viewStatusChangeListener.onTipsShown(shouldVibrate, voiceIndex);
        }
    }

    /**
     * Acts only on a visible-to-gone change, so the repeated calls from panel switches send at
     * most one onExitInfoHidden per exit panel shown.
     */
    public final void hideExitInfo() {
        if (noaExitInfoContainer.getVisibility() == VISIBLE) {
            noaExitInfoContainer.setVisibility(GONE);
            ViewStatusChangeListener listener = viewStatusChangeListener;
            if (listener != null) {
                listener.onExitInfoHidden();
            }
        }
    }

    /**
     * In portrait the second line sits below the first, left-aligned with it, and the comma is
     * hidden; otherwise first line, comma and second line share one row, with the comma shown only
     * when the second line is visible. Each constraint is paired with an UNSET of its counterpart
     * so a constraint from the other mode does not remain.
     */
    public void updateWarningLayout() {
        ConstraintLayout.LayoutParams textLayoutParams = (ConstraintLayout.LayoutParams) warningTipsText.getLayoutParams();
        ConstraintLayout.LayoutParams secondTextLayoutParams = (ConstraintLayout.LayoutParams) warningTipsSecondText.getLayoutParams();
        ConstraintLayout.LayoutParams commaTextLayoutParams = (ConstraintLayout.LayoutParams) warningTipsCommaText.getLayoutParams();
        // update textview constraint layout params in portrait or landscape mode
        if (isPortraitMode()) {
            textLayoutParams.bottomToTop = R.id.tv_warning_tips_2;
            textLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            secondTextLayoutParams.topToBottom = R.id.tv_warning_tips;
            secondTextLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            secondTextLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            textLayoutParams.rightToLeft = R.id.tv_warning_tips_comma;
            textLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            secondTextLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            secondTextLayoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            secondTextLayoutParams.leftToLeft = R.id.tv_warning_tips;
            commaTextLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            commaTextLayoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            warningTipsCommaText.setVisibility(GONE);
        } else {
            textLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            textLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            secondTextLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            secondTextLayoutParams.topToTop = R.id.tv_warning_tips;
            secondTextLayoutParams.bottomToBottom = R.id.tv_warning_tips;
            textLayoutParams.rightToLeft = R.id.tv_warning_tips_comma;
            textLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            secondTextLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            secondTextLayoutParams.leftToRight = R.id.tv_warning_tips_comma;
            secondTextLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            commaTextLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            commaTextLayoutParams.rightToLeft = R.id.tv_warning_tips_2;
            if (warningTipsSecondText.getVisibility() == VISIBLE) {
                warningTipsCommaText.setVisibility(VISIBLE);
            } else {
                warningTipsCommaText.setVisibility(GONE);
            }
        }
        // Assigning the params back requests a new layout so the changed constraints take effect.
        warningTipsText.setLayoutParams(textLayoutParams);
        warningTipsSecondText.setLayoutParams(secondTextLayoutParams);
        warningTipsCommaText.setLayoutParams(commaTextLayoutParams);
    }

    /**
     * Any screen mode other than 2 counts as portrait; the text callbacks use the same check to
     * decide whether the comma is shown.
     */
    public boolean isPortraitMode() {
        final int screenMode = DensityAdapter.getCurrentScreenMode(getResources());
        return screenMode != 2;
    }

    /**
     * Direction 0 picks left icons and a sweep to the left, any other value the right ones.
     * showGuideLayout cancels the turn slide, so both animations are started after it.
     */
    @Override
    public void onCountUpdate(String commuteText, int turnDirection) {
        guideTipsText.setText(commuteText);
        if (turnDirection == 0) {
            SkinViewAttrUtils.setImageResource(getContext(), turnLaneIcon, R.drawable.ic_turn_left);
            streamerImage.setImageResource(R.drawable.bg_streamer_turn_lane_left);
        } else {
            SkinViewAttrUtils.setImageResource(getContext(), turnLaneIcon, R.drawable.ic_turn_right);
            streamerImage.setImageResource(R.drawable.bg_streamer_turn_lane_right);
        }
        showGuideLayout();
        animateStreamer(turnDirection == 0);
        animateTurnLane(turnDirection);
    }

    /**
     * Like onCountUpdate but with different icons and no turn slide; showGuideLayout leaves the
     * icon resting at translation 0.
     */
    @Override
    public void onNotify(String commuteText, int turnDirection) {
        guideTipsText.setText(commuteText);
        turnLaneIcon.setVisibility(VISIBLE);
        if (turnDirection == 0) {
            SkinViewAttrUtils.setImageResource(getContext(), turnLaneIcon, R.drawable.ic_avoid_car_left);
            SkinViewAttrUtils.setImageResource(getContext(), streamerImage, R.drawable.bg_streamer_turn_lane_left);
        } else {
            SkinViewAttrUtils.setImageResource(getContext(), turnLaneIcon, R.drawable.ic_avoid_car_right);
            SkinViewAttrUtils.setImageResource(getContext(), streamerImage, R.drawable.bg_streamer_turn_lane_right);
        }
        showGuideLayout();
        animateStreamer(turnDirection == 0);
    }

    /**
     * Shows the guide panel with a fixed icon and no streamer sweep.
     */
    @Override
    public void onAnnounceText(String slowDownCommuteText) {
        guideTipsText.setText(slowDownCommuteText);
        turnLaneIcon.setVisibility(VISIBLE);
        SkinViewAttrUtils.setImageResource(getContext(), turnLaneIcon, R.drawable.ic_slow_down);
        hideStreamer();
        showGuideLayout();
    }

    /**
     * A null or empty second text hides both second line and comma; otherwise the comma appears
     * only outside portrait mode. isButtonControl true picks the steering-wheel icon and sends
     * onTipsShown(true, commuteText); false picks the warning icon and sends onTipsHidden.
     */
    @Override
    public void onSpeechRequest(String warningText, String warningMoreText, boolean isButtonControl,
            String commuteText) {
        warningTipsText.setText(warningText);
        if (TextUtils.isEmpty(warningMoreText)) {
            warningTipsCommaText.setVisibility(GONE);
            warningTipsSecondText.setVisibility(GONE);
        } else {
            warningTipsSecondText.setText(warningMoreText);
            warningTipsSecondText.setVisibility(VISIBLE);
            if (isPortraitMode()) {
                warningTipsCommaText.setVisibility(GONE);
            } else {
                warningTipsCommaText.setVisibility(VISIBLE);
            }
        }
        warningIcon.setVisibility(VISIBLE);
        showWarningLayout();
        if (isButtonControl) {
            warningIcon.setImageResource(R.drawable.ic_control_steering_wheel);
            notifyTipsChanged(true, commuteText);
        } else {
            warningIcon.setImageResource(R.drawable.ic_noa_warning);
            notifyTipsHidden();
        }
    }

    /**
     * Shows only the first line, with commuteIcon as its text; noneShouldVibrate true sends
     * onTipsShown(buttonControl, commuteText), false sends onTipsHidden.
     */
    @Override
    public void onVoiceFlags(String commuteIcon, boolean noneShouldVibrate, boolean buttonControl,
            String commuteText) {
        warningTipsText.setText(commuteIcon);
        warningTipsCommaText.setVisibility(GONE);
        warningTipsSecondText.setText("");
        warningTipsSecondText.setVisibility(GONE);
        warningIcon.setVisibility(VISIBLE);
        warningIcon.setImageResource(R.drawable.ic_control_steering_wheel);
        showWarningLayout();
        if (noneShouldVibrate) {
            notifyTipsChanged(buttonControl, commuteText);
        } else {
            notifyTipsHidden();
        }
    }

    /**
     * The progress bar shows only for values 1 to 99, e.g. 45 sets progress 45; 0, 100 and
     * anything outside that range hide it. exitWarning is passed on as the vibrate flag of
     * showExitLayout.
     */
    @Override
    public void onToggleVoice(int exitPercentage, boolean exitWarning) {
        if (exitPercentage > 0 && exitPercentage < 100) {
            exitDistanceProgress.setVisibility(VISIBLE);
            exitDistanceProgress.setProgress(exitPercentage);
        } else {
            exitDistanceProgress.setVisibility(GONE);
        }
        showExitLayout(exitWarning);
    }

    /**
     * Single-line warning that sends no listener event; warningIcon visibility is not set here, so
     * it keeps whatever state earlier calls left.
     */
    @Override
    public void onMessage(String noaDropRemindText) {
        warningTipsText.setText(noaDropRemindText);
        warningTipsSecondText.setText("");
        warningTipsSecondText.setVisibility(GONE);
        warningTipsCommaText.setVisibility(GONE);
        warningIcon.setImageResource(R.drawable.ic_noa_warndown);
        showWarningLayout();
    }

    /**
     * Same comma rule as onSpeechRequest; it always sends onTipsShown(false, "").
     */
    @Override
    public void onPairEvent(String dropWarningText, String dropRestoreText) {
        warningTipsText.setText(dropWarningText);
        if (TextUtils.isEmpty(dropRestoreText)) {
            warningTipsCommaText.setVisibility(GONE);
            warningTipsSecondText.setVisibility(GONE);
        } else {
            warningTipsSecondText.setText(dropRestoreText);
            warningTipsSecondText.setVisibility(VISIBLE);
            if (isPortraitMode()) {
                warningTipsCommaText.setVisibility(GONE);
            } else {
                warningTipsCommaText.setVisibility(VISIBLE);
            }
        }
        warningIcon.setVisibility(VISIBLE);
        warningIcon.setImageResource(R.drawable.ic_control_steering_wheel);
        showWarningLayout();
        notifyTipsChanged(false, "");
    }

    /**
     * Only sets the distance text; the exit panel itself is shown by onToggleVoice.
     */
    @Override
    public void onEvent(String warningText) {
        exitDistanceText.setText(warningText);
    }

    /**
     * Shows only the noa container with fixed text and icon, then hides exit info, sends
     * onTipsHidden and stops both animations.
     */
    @Override
    public void onClear() {
        noaText.setText("NOA已开启");
        SkinViewAttrUtils.setImageResource(getContext(), noaIcon, R.drawable.ic_noa_opened);
        guideTipsContainer.setVisibility(GONE);
        noaContainer.setVisibility(VISIBLE);
        warningTipsContainer.setVisibility(GONE);
        hideExitInfo();
        notifyTipsHidden();
        stopStreamerAnimation();
    }

    @Override
    public void onReset() {
    }

    /**
     * This and the methods below pass their arguments unchanged to presenter methods whose names
     * differ from their own.
     */
    public void setNoaMode(int laneStyleType) {
        presenter.onNaviStage(laneStyleType);
    }

    public void onLaneIndexChanged(int laneIndex) {
        presenter.onCameraType(laneIndex);
    }

    public void onLaneDirectionChanged(int laneDirectionType) {
        presenter.onSpeedLimit(laneDirectionType);
    }

    public void setNoaState(int laneNumber) {
        presenter.onSignalState(laneNumber);
    }

    public void setNoaExitStatus(int laneIndex) {
        presenter.onTrafficLevel(laneIndex);
    }

    public void setNoaFlag(int laneArrowType) {
        presenter.onSegmentIndex(laneArrowType);
    }

    public void setNoaCode(int laneStatus) {
        presenter.onRoadType(laneStatus);
    }

    public void setNoaParams(int laneDirection, int laneCount) {
        presenter.onProgressUpdate(laneDirection, laneCount);
    }

    public void setNoaInfo(int sumLeftLane, int laneNum, int sumRightLane) {
        presenter.onSegmentTimes(sumLeftLane, laneNum, sumRightLane);
    }

    @Override
    public void onAlertCode(int leightTime, String num, String customInfo) {
    }

    /**
     * The status is stored first. sceneDefault stops animations, sends onTipsHidden, calls
     * presenter.onArrive and hides the card; any other status shows the card if it is not already
     * showing.
     */
    public void setGuideStatus(int laneLineStatus) {
        currentStatus = laneLineStatus;
        if (laneLineStatus == LaneLineGuideHelper.sceneDefault) {
            stopStreamerAnimation();
            notifyTipsHidden();
            presenter.onArrive();
            // Skips hide when the card is not showing or a hide is already under way, so a
            // repeated default status does not start a second hide.
            if(isShowing() && !isHiding()){
                hide();
            }
        } else {
            if (!isShowing()) {
                show();
            }
        }
    }
}
