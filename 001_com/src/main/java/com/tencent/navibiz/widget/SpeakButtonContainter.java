/*
 * Builds four voice-mode buttons from an inflated layout, marks the tapped one as the only
 * selected button and reports its VoiceMode to a listener. A main-thread Handler runs the hide
 * callback 5 seconds after scheduleAutoHide unless a tap, pauseAutoHide, cancelAutoHide or detach
 * removes it first. layoutButtons arranges the buttons as a row or a column by rewriting their
 * ConstraintLayout parameters, and release drops the handler and listeners.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

import app.accessibility.AccessibilityHelper;
import app.device3.DensityAdapter;

/**
 * Group of four voice-mode buttons with single selection and an optional auto-hide timer.
 * Detaching only cancels a pending hide; the listeners and the timer stay for a later attach.
 */
public class SpeakButtonContainter extends FrameLayout {

    public enum VoiceMode {
        AI, MUTE, SIMPLE, DETAIL
    }

    public CommonButton aiButton, muteButton, simpleButton, detailButton;
    public Handler handler;
    public Runnable hideRunnable;
    public OnVoiceModeSelectedListener voiceModeListener;
    public OnAutoHideListener autoHideListener;

    public interface OnVoiceModeSelectedListener {
        void onVoiceModeSelected(VoiceMode mode);
    }

    public interface OnAutoHideListener {
        void onAutoHide();
    }

    public SpeakButtonContainter(@NonNull Context context) {
        this(context, null);
    }

    public SpeakButtonContainter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakButtonContainter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors chain here with 0 for missing style values; inflation, button setup
     * and handler creation happen in that order.
     */
    public SpeakButtonContainter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View view = LayoutInflater.from(context).inflate(R.layout.view_speak_button_container, this);
        initButtons(view);
        initHandler();
    }

    public final void initButtons(View view) {
        // Each id must exist in view_speak_button_container, or the setBtnStyle calls below fail
        // on null.
        aiButton = findViewById(R.id.iv_navi_speak_switch_ai);
        muteButton = findViewById(R.id.iv_navi_speak_switch_mute);
        simpleButton = findViewById(R.id.iv_navi_speak_switch_simple);
        detailButton = findViewById(R.id.iv_navi_speak_switch_detail);

        setBtnStyle(aiButton);
        setBtnStyle(muteButton);
        setBtnStyle(simpleButton);
        setBtnStyle(detailButton);

        bindClickListeners();
        // Only the AI button is registered with AccessibilityHelper, using its current text.
        AccessibilityHelper.addAccessibility(aiButton, aiButton.getText());
    }

    /**
     * 设置按钮样式
     */
    private void setBtnStyle(CommonButton commonButton) {
        float cornerRadiusPx = 0;
        // Zero radius on every corner and the shadow hidden on every side give flat buttons.
        commonButton.setCornerRadiusPx(cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx);
        commonButton.setHiddenShadow(true, true, true, true);
    }

    public final void initHandler() {
        // Bound to the main looper, so the hide callback runs on the UI thread whichever thread
        // schedules it.
        handler = new Handler(Looper.getMainLooper());
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                // The listener is read when the timer fires, so one set after scheduling is still
                // called; with none set, the timeout passes silently.
                if (SpeakButtonContainter.this.autoHideListener != null) {
                    SpeakButtonContainter.this.autoHideListener.onAutoHide();
                }
            }
        };
    }

    public final void bindClickListeners() {
        // Each button routes to its own select method; the lambdas ignore the clicked view.
        aiButton.setOnClickListener(v -> selectAiMode());
        muteButton.setOnClickListener(v -> selectMuteMode());
        simpleButton.setOnClickListener(v -> selectSimpleMode());
        detailButton.setOnClickListener(v -> selectDetailMode());
    }

    public final void selectAiMode() {
        // Selection, timer cancel and notification run in this order; a tap stops a pending hide
        // without starting a new one, so the timer restarts only through another scheduleAutoHide
        // call.
        selectButton(aiButton);
        cancelAutoHide();
        if (voiceModeListener != null) {
            voiceModeListener.onVoiceModeSelected(VoiceMode.AI);
        }
    }

    public final void selectMuteMode() {
        selectButton(muteButton);
        cancelAutoHide();
        if (voiceModeListener != null) {
            voiceModeListener.onVoiceModeSelected(VoiceMode.MUTE);
        }
    }

    public final void selectSimpleMode() {
        selectButton(simpleButton);
        cancelAutoHide();
        if (voiceModeListener != null) {
            voiceModeListener.onVoiceModeSelected(VoiceMode.SIMPLE);
        }
    }

    public final void selectDetailMode() {
        selectButton(detailButton);
        cancelAutoHide();
        if (voiceModeListener != null) {
            voiceModeListener.onVoiceModeSelected(VoiceMode.DETAIL);
        }
    }

    public final void selectButton(CommonButton selectedButton) {
        // Clearing all four first leaves exactly the passed button selected.
        aiButton.setSelected(false);
        muteButton.setSelected(false);
        simpleButton.setSelected(false);
        detailButton.setSelected(false);
        selectedButton.setSelected(true);
    }

    public void scheduleAutoHide() {
        // Cancelling first keeps at most one hide pending, so repeated calls restart the 5000 ms
        // delay instead of stacking callbacks.
        cancelAutoHide();
        // After release both are null and scheduling does nothing.
        if (handler != null && hideRunnable != null) {
            handler.postDelayed(hideRunnable, 5000);
        }
    }

    public void pauseAutoHide() {
        // Same effect as cancelAutoHide; the hide does not resume by itself.
        cancelAutoHide();
    }

    public void cancelAutoHide() {
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    public int getCurrentScreenMode() {
        return DensityAdapter.getCurrentScreenMode(getResources());
    }

    /**
     * 更新按钮位置和布局
     */
    public void layoutButtons() {
        // The casts need the buttons' parent in the inflated layout to be a ConstraintLayout,
        // otherwise ClassCastException; the params are changed in place and apply when the buttons
        // are next laid out.
        ConstraintLayout.LayoutParams aiParams = (ConstraintLayout.LayoutParams) aiButton.getLayoutParams();
        ConstraintLayout.LayoutParams muteParams = (ConstraintLayout.LayoutParams) muteButton.getLayoutParams();
        ConstraintLayout.LayoutParams simpleParams = (ConstraintLayout.LayoutParams) simpleButton.getLayoutParams();
        ConstraintLayout.LayoutParams detailParams = (ConstraintLayout.LayoutParams) detailButton.getLayoutParams();

        if (isLandscape()) {
            // 横屏水平排列
            clearConstraints(aiParams);
            // Row from the left edge: AI, then mute, simple and detail, each right of the previous
            // one, all aligned to the top.
            aiParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            aiParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

            clearConstraints(muteParams);
            muteParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            muteParams.leftToRight = R.id.iv_navi_speak_switch_ai;

            clearConstraints(simpleParams);
            simpleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            simpleParams.leftToRight = R.id.iv_navi_speak_switch_mute;

            clearConstraints(detailParams);
            detailParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            detailParams.leftToRight = R.id.iv_navi_speak_switch_simple;
        } else {
            // 竖屏垂直排列
            clearConstraints(aiParams);
            // Column from the bottom: AI at the bottom left, mute above it, then simple, with
            // detail on top.
            aiParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            aiParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

            clearConstraints(muteParams);
            muteParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            muteParams.bottomToTop = R.id.iv_navi_speak_switch_ai;

            clearConstraints(simpleParams);
            simpleParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            simpleParams.bottomToTop = R.id.iv_navi_speak_switch_mute;

            clearConstraints(detailParams);
            detailParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            detailParams.bottomToTop = R.id.iv_navi_speak_switch_simple;
        }
    }

    public final void clearConstraints(ConstraintLayout.LayoutParams params) {
        // Resets all eight left, right, top and bottom links so links from the other orientation
        // cannot stay alongside the new ones.
        params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        params.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        params.topToTop = ConstraintLayout.LayoutParams.UNSET;
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
    }

    public void setOnVoiceModeSelectedListener(OnVoiceModeSelectedListener listener) {
        this.voiceModeListener = listener;
    }

    public void setOnAutoHideListener(OnAutoHideListener listener) {
        this.autoHideListener = listener;
    }

    public void release() {
        // Afterwards there is no handler, runnable or listener, so auto-hide and mode
        // notifications stay off until initHandler and the setters are called again.
        cancelAutoHide();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        hideRunnable = null;
        voiceModeListener = null;
        autoHideListener = null;
    }

    public boolean isLandscape() {
        // Only screen mode 2 from DensityAdapter counts as landscape; every other value gives the
        // column layout in layoutButtons.
        return getCurrentScreenMode() == 2;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAutoHide();
    }
}
