/*
 * A FrameLayout that inflates three mode buttons (HD, SD, satellite), keeps one of them
 * highlighted and reports the chosen mode to a listener as 0, 1 or 2. Every constructor ends in
 * the four-argument one, which inflates the layout, finds, styles and wires the buttons, and then
 * builds the auto-hide Handler and Runnable. A tap cancels any pending auto-hide. scheduleAutoHide
 * starts a 5-second timer that calls AutoHideListener, updateLayoutConstraints lays the buttons
 * out as a row or a column, and release drops the handler and listeners.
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
import androidx.constraintlayout.widget.ConstraintSet;

import app.device3.DensityAdapter;

import com.tencent.navibiz.R;

/**
 * 导航模式按钮容器
 */
public class NaviModeButtonContainter extends FrameLayout {

    /**
     * Receives 0 for HD, 1 for SD and 2 for satellite, after the highlight has changed and any
     * pending auto-hide has been cancelled.
     */
    public interface NaviModeSelectedListener {
        /**
         * 选中模式类型
         */
        void onModeSelected(int mode);
    }

    /**
     * Called on the main thread 5000 ms after the last scheduleAutoHide, unless that timer is
     * cancelled first.
     */
    public interface AutoHideListener {
        /**
         * 自动关闭
         */
        void onAutoHide();
    }

    public CommonButton hdButton;
    public CommonButton sdButton;
    public CommonButton satelliteButton;

    public NaviModeSelectedListener modeListener;
    /**
     * Created together with hideRunnable in initHideTask. Once release sets them to null,
     * scheduleAutoHide and cancelAutoHide do nothing until initHideTask runs again.
     */
    public Handler handler; // 主线程 Handler

    public Runnable hideRunnable;
    public AutoHideListener autoHideListener;

    public NaviModeButtonContainter(@NonNull Context context) {
        this(context, null);
    }

    public NaviModeButtonContainter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviModeButtonContainter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NaviModeButtonContainter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as the root attaches the buttons to the container. initViews must
        // come after this, because findViewById only searches views that are already attached.
        View view = LayoutInflater.from(context).inflate(R.layout.view_navi_mode_button_container, this);
        initViews(view);
        initHideTask();
    }

    /**
     * 设置监听
     */
    public void setOnNaviModeSelectedListener(NaviModeSelectedListener listener) {
        this.modeListener = listener;
    }

    /**
     * 设置自动关闭监听
     */
    public void setOnAutoHideListener(AutoHideListener listener) {
        this.autoHideListener = listener;
    }

    /**
     * 获取当前屏幕模式
     */
    public int getCurrentScreenMode() {
        return DensityAdapter.getCurrentScreenMode(getResources());
    }

    public boolean isLandscapeMode() {
        // Only a screen mode of 2 counts as landscape. Every other value gets the portrait column.
        return getCurrentScreenMode() == 2;
    }

    /**
     * HD「高清」
     */
    public final void selectHdMode() {
        // If no listener is set, the highlight still changes but the mode is not reported.
        updateSelection(hdButton);
        // 取消自动隐藏
        cancelAutoHide();
        if (modeListener != null) {
            modeListener.onModeSelected(0);
        }
    }

    /**
     * SD「标准」
     */
    public final void selectSdMode() {
        updateSelection(sdButton);
        // 取消自动隐藏
        cancelAutoHide();
        if (modeListener != null) {
            modeListener.onModeSelected(1);
        }
    }

    /**
     * Satellite 「卫星」
     */
    public final void selectSatelliteMode() {
        updateSelection(satelliteButton);
        // 取消自动隐藏
        cancelAutoHide();
        if (modeListener != null) {
            modeListener.onModeSelected(2);
        }
    }

    /**
     * Clearing all three before setting one keeps exactly one button selected, even when the same
     * button is chosen twice. The argument must not be null.
     */
    public final void updateSelection(CommonButton selected) {
        hdButton.setSelected(false);
        sdButton.setSelected(false);
        satelliteButton.setSelected(false);

        selected.setSelected(true);
    }

    public final void initViews(View view) {
        hdButton = findViewById(R.id.iv_navi_mode_hd);
        sdButton = findViewById(R.id.iv_navi_mode_sd);
        satelliteButton = findViewById(R.id.iv_navi_mode_satellite);

        setBtnStyle(hdButton);
        setBtnStyle(sdButton);
        setBtnStyle(satelliteButton);

        bindClickListeners();
    }

    public final void bindClickListeners() {
        // Taps go through the same select methods as code does, so both paths highlight, cancel
        // auto-hide and notify in the same way.
        hdButton.setOnClickListener(v -> selectHdMode());
        sdButton.setOnClickListener(v -> selectSdMode());
        satelliteButton.setOnClickListener(v -> selectSatelliteMode());
    }

    private void setBtnStyle(CommonButton btn) {
        // Removes rounded corners and shadows and sets the image size from the dp_56 and dp_50
        // dimensions.
        btn.setCornerRadiusPx(0f, 0f, 0f, 0f);
        btn.setHiddenShadow(true, true, true, true);
        btn.setImageSize(getResources().getDimensionPixelOffset(R.dimen.dp_56), getResources().getDimensionPixelOffset(R.dimen.dp_50));
    }

    // 初始化自动隐藏任务
    public final void initHideTask() {
        // Using the main looper makes hideRunnable run on the UI thread, whatever thread builds
        // the view.
        handler = new Handler(Looper.getMainLooper());
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (autoHideListener != null) {
                    autoHideListener.onAutoHide();
                }
            }
        };
    }

    public void setHdButtonVisible(boolean visible) {
        hdButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 按横竖屏更新按钮约束
     */
    public void updateLayoutConstraints() {
        // These casts require each button to be a direct child of a ConstraintLayout in the
        // inflated layout.
        ConstraintLayout.LayoutParams hdParams = (ConstraintLayout.LayoutParams) hdButton.getLayoutParams();
        ConstraintLayout.LayoutParams sdParams = (ConstraintLayout.LayoutParams) sdButton.getLayoutParams();
        ConstraintLayout.LayoutParams satelliteParams = (ConstraintLayout.LayoutParams) satelliteButton.getLayoutParams();

        if (isLandscapeMode()) {
            // 横屏向右排列，先清除旧约束条件
            resetConstraints(hdParams);
            // In landscape, HD is pinned top-left, SD sits to its right and satellite to SD's
            // right, giving a row from left to right.
            hdParams.topToTop = ConstraintSet.PARENT_ID;
            hdParams.leftToLeft = ConstraintSet.PARENT_ID;

            resetConstraints(sdParams);
            sdParams.topToTop = ConstraintSet.PARENT_ID;
            sdParams.leftToRight = R.id.iv_navi_mode_hd;

            resetConstraints(satelliteParams);
            satelliteParams.topToTop = ConstraintSet.PARENT_ID;
            satelliteParams.leftToRight = R.id.iv_navi_mode_sd;
        } else {
            // 竖屏向上排列
            resetConstraints(hdParams);
            // In portrait, HD is pinned bottom-left, SD sits above it and satellite above SD,
            // giving a column that grows upward.
            hdParams.bottomToBottom = ConstraintSet.PARENT_ID;
            hdParams.leftToLeft = ConstraintSet.PARENT_ID;

            resetConstraints(sdParams);
            sdParams.leftToLeft = ConstraintSet.PARENT_ID;
            sdParams.bottomToTop = R.id.iv_navi_mode_hd;

            resetConstraints(satelliteParams);
            satelliteParams.leftToLeft = ConstraintSet.PARENT_ID;
            satelliteParams.bottomToTop = R.id.iv_navi_mode_sd;
        }
    }

    /**
     * Only the eight left, right, top and bottom anchors are cleared. Margins and start/end
     * constraints are left as they are.
     */
    public final void resetConstraints(ConstraintLayout.LayoutParams params) {
        params.leftToLeft = ConstraintSet.UNSET;
        params.leftToRight = ConstraintSet.UNSET;
        params.rightToRight = ConstraintSet.UNSET;
        params.rightToLeft = ConstraintSet.UNSET;
        params.topToTop = ConstraintSet.UNSET;
        params.topToBottom = ConstraintSet.UNSET;
        params.bottomToTop = ConstraintSet.UNSET;
        params.bottomToBottom = ConstraintSet.UNSET;
    }

    /**
     * 开始倒计时
     */
    public void scheduleAutoHide() {
        // Cancelling first restarts the countdown instead of queueing a second callback. Calls at
        // 0 s and 3 s give one hide at 8 s.
        cancelAutoHide(); // 取消之前的任务
        if (handler != null && hideRunnable != null) {
            handler.postDelayed(hideRunnable, 5000L);
        }
    }

    /**
     * Throws away the time already counted, so the next scheduleAutoHide waits the full 5 s again.
     */
    public void pauseAutoHide() {
        cancelAutoHide();
    }

    public void cancelAutoHide() {
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    public void release() {
        cancelAutoHide();
        if (handler != null) {
            // Also removes anything else posted to this handler, not just hideRunnable.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        hideRunnable = null;
        modeListener = null;
        autoHideListener = null;
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching only cancels the pending hide. The handler and listeners are kept, so
        // scheduling works again after the view is reattached.
        super.onDetachedFromWindow();
        // 确保 Handler 清理
        cancelAutoHide();
    }
}
