/*
 * Text view that, while the screen-debug setting is on, prints the window size in pixels and dp,
 * the default display's pixel size, the manager's target density next to the resource density, and
 * the current layout mode with the reason for the refresh. It subscribes to the screen adapt
 * manager while attached, so each layout change triggers refreshInfo with that change's reason.
 * Attaching also refreshes once with INIT. Every refresh first re-reads the setting, and a hidden
 * view skips all measuring.
 */
package com.tencent.navibiz.partner.screenadapt;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;

import app.device3.LayoutModeListener;
import app.device3.ScreenAdaptManager;

/**
 * 【测试专用】用于显示实时的密度和屏幕 DP 尺寸。
 */
public class ScreenInfoDebugView extends AppCompatTextView implements LayoutModeListener {

    public ScreenInfoDebugView(@NonNull Context context) {
        super(context);
    }

    public ScreenInfoDebugView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenInfoDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * refreshInfo re-applies the setting switch, so passing true shows the view only while that
     * switch is on. Passing false hides it until updateVisibility runs again.
     */
    public void setDebugVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            refreshInfo(AdaptReason.INIT);
        }
    }

    /**
     * 使用 WindowManager.getCurrentWindowMetrics() 获取当前窗口的实际宽高像素
     */
    public final int getWindowHeight() {
        // Returns 0 whenever the size can't be read, including on any Throwable.
        // getCurrentWindowMetrics exists only from API 30, which is why refreshInfo calls this
        // method only on R or later.
        try {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) return 0;

            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            if (windowMetrics == null) return 0;

            Rect bounds = windowMetrics.getBounds();
            return bounds.height();
        } catch (Throwable ignore) {
            return 0;
        }
    }

    /**
     * Same lookup and 0 fallback as getWindowHeight, but returns the bounds' width.
     */
    public final int getWindowWidth() {
        try {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) return 0;
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            if (windowMetrics == null) return 0;
            Rect bounds = windowMetrics.getBounds();
            return bounds.width();
        } catch (Throwable ignore) {
            return 0;
        }
    }

    /**
     * 刷新屏幕信息
     */
    public final void refreshInfo(@NonNull AdaptReason reason) {
        // Visibility is recomputed from the setting first, so a view that is switched off does no
        // measuring.
        updateVisibility();
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        try {
            int windowPixelWidth = 0;
            int windowPixels = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowPixelWidth = getWindowWidth();
                windowPixels = getWindowHeight();
            }

            // Fallback chain: window metrics, then the root view's size (0 before its first
            // layout), then the resource DisplayMetrics. Each step runs only while either value is
            // still 0 or less.
            if (windowPixelWidth <= 0 || windowPixels <= 0) {
                View rootView = getRootView();
                if (rootView != null) {
                    windowPixelWidth = rootView.getWidth();
                    windowPixels = rootView.getHeight();
                }
            }

            // 获取当前屏幕信息
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (windowPixelWidth <= 0 || windowPixels <= 0) {
                windowPixelWidth = metrics.widthPixels;
                windowPixels = metrics.heightPixels;
            }
            float density = metrics.density;

            // Converts pixels to dp rounded to the nearest integer: 1000 px at density 1.5 is
            // 666.67, and adding 0.5 gives 667 after truncation. A density of 0 or less yields 0
            // instead of dividing by it.
            int widthDp = density > 0 ? (int) (windowPixelWidth / density + 0.5f) : 0;
            int heightDp = density > 0 ? (int) (windowPixels / density + 0.5f) : 0;


            ScreenAdaptManager manager = ScreenAdaptManager.getInstance();
            float targetDensity = manager.getTargetDensity();
            LayoutMode layoutMode = manager.getLayoutMode();
            // Filled from the default display, so it can differ from the window size above. If no
            // window manager is found, the values stay 0.
            DisplayMetrics metricsFinal = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metricsFinal);
            }

            // 更新文字
            String info = "PX=" + metricsFinal.widthPixels + "x" + metricsFinal.heightPixels
                    + " (win=" + windowPixelWidth + "x" + windowPixels + ", dp=" + widthDp + "x" + heightDp + ") "
                    + "|targetDensity=" + targetDensity + " (dm=" + density + ")\n"
                    + " | mode=" + layoutMode + " | reason=" + reason;
            setText(info);

        } catch (Throwable throwable) {
            // Any failure is only logged, and the previous text stays on screen.
            TLog.e("ScreenInfoDebugView", "refresh throw: " + throwable.getMessage());
        }
    }

    public final void updateVisibility() {
        setVisibility(SettingManager.DebugInfoSettings.isScreenDebugInfoSwitch() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the manager stops calling this view once
        // it leaves the window.
        ScreenAdaptManager.getInstance().addObserver(this);
        updateVisibility();
        refreshInfo(AdaptReason.INIT);
    }

    @Override
    public void onDetachedFromWindow() {
        ScreenAdaptManager.getInstance().removeObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode oldMode, @NonNull LayoutMode newMode, @NonNull AdaptReason reason) {
        // Passes the manager's reason through so the text shows why the layout changed.
        refreshInfo(reason);
    }
}
