/*
 * Shows a two-button dialog asking the user to enable the floating-window permission. The left
 * button confirms and the right cancels; each dismisses the dialog, reports to
 * OverlayPermissionCallback and drops the cached dialog, so the next showDialog builds a fresh
 * one. Showing the dialog records a user setting.
 */
package com.tencent.navibiz.main;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;

import app.debug.dialog.DialogManager;
import ui.dialog.TwoButtonDialog;

/**
 * Floating window permission dialog controller.
 */
public class MainFloatWindowPermissionController {

    public final Activity activity;
    public final DialogManager dialogBuilder;
    public final OverlayPermissionCallback callback;
    public TwoButtonDialog dialog;

    public MainFloatWindowPermissionController(@NonNull Activity activity,
                                               @NonNull DialogManager dialogBuilder,
                                               @NonNull OverlayPermissionCallback callback) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
        this.callback = callback;
    }

    public void showDialog() {
        // Builds the dialog once and reuses it until dismissDialog or a button click clears the
        // field.
        if (dialog == null) {
            dialog = dialogBuilder.newBuilder(activity)
                    .setTitle("示例导航车机版将申请悬浮窗权限")
                    .setMessage("退后台时，可显示悬浮窗信息")
                    .setLeftText("去开启")
                    .setRightText("取消")
                    .setLeftListener(this::onPositiveClick)
                    .setRightListener(this::onNegativeClick)
                    .buildTitledTwoButtonDialog();
        }
        // Not cancelable, so back or an outside touch cannot close it; only the two buttons or
        // dismissDialog can.
        dialog.setCancelable(false);
        // Calling this while the dialog is visible neither shows it again nor writes the setting
        // again.
        if (!dialog.isShowing()) {
            dialog.showSafely();
            // The flag is recorded when the dialog is shown, whether or not the user later
            // confirms.
            SettingManager.UserSettings.setFloatingWindowOpened(true);
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismissSafely();
            dialog = null;
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The parameter shadows the field. The clicked dialog is dismissed through the parameter, and
     * this.dialog is cleared after the callback so the next show builds a new dialog.
     */
    private void onPositiveClick(@NonNull DialogInterface dialog) {
        dialog.dismiss();
        callback.onConfirm();
        this.dialog = null;
    }

    private void onNegativeClick(@NonNull DialogInterface dialog) {
        TLog.d("MainFloatWindowPermissionController", "cancel request overlay");
        dialog.dismiss();
        callback.onCancel();
        this.dialog = null;
    }

    public interface OverlayPermissionCallback {
        void onConfirm();

        void onCancel();
    }
}
