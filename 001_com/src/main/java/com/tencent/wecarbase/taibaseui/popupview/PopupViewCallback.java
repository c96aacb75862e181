/*
 * Callback for popup button choices, for whether the selection came from touch, for dismissal, and
 * for window attach and detach.
 */
package com.tencent.wecarbase.taibaseui.popupview;

/**
 * 弹窗的按钮选择与显示状态回调
 */
public interface PopupViewCallback {
    void onPositiveSelection(boolean isTouch);

    void onNegativeSelection(boolean isTouch);

    void onPopupViewDismiss();

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
