/*
 * Asks the user, through a non-cancellable two-button dialog, to renew a time-limited allowance
 * for location or audio recording once its stored expiry has passed. checkLocationPermission or
 * checkAndShow start the flow and showDialog builds the dialog. Each button saves a new expiry
 * record through ExpiringWhitelist with its own code and the click time, dismisses the dialog and
 * reports back through TimelinessCallback. Only the keys "ACCESS_LOCATION" and
 * "android.permission.RECORD_AUDIO" are handled; any other key gets a dialog with an empty title
 * whose buttons only log an error. The dialog field holds at most one dialog at a time.
 */
package com.tencent.navibiz.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import app.util.ExpiringWhitelist;

import app.util.PermissionHelper;

import ui.dialog.TwoButtonDialog;

import app.debug.dialog.DialogManager;

public class PermissionTimelinessController {

    public final Activity activity;
    /**
     * Source of the dialog builder used by showDialog.
     */
    public final DialogManager permissionHelper;

    public final PermissionHelper permissionChecker;
    public final TimelinessCallback callback;
    /**
     * The dialog currently held; showDialog replaces it and dismissDialog sets it to null.
     */
    public TwoButtonDialog dialog;

    public PermissionTimelinessController(@NonNull Activity activity,
            @NonNull DialogManager permissionHelper, @NonNull PermissionHelper permissionChecker,
            @NonNull TimelinessCallback callback) {
        this.activity = activity;
        this.permissionHelper = permissionHelper;
        this.permissionChecker = permissionChecker;
        this.callback = callback;
    }

    public final void showDialog(String permission) {
        // Stays empty for any key other than the two cases below.
        String title = "";
        switch (permission) {
            case "ACCESS_LOCATION":
                title = activity.getString(R.string.timeliness_dialog_title_background_permission);
                break;
            case "android.permission.RECORD_AUDIO":
                title = activity.getString(
                        R.string.timeliness_dialog_title_voice_permission_timeliness);
                break;
            default:
                break;
        }

        // Dismisses any earlier dialog first so it is not left open when the field is overwritten.
        dismissDialog();
        dialog = permissionHelper.newBuilder(activity)
                .setTitle(title)
                .setLeftText(activity.getString(R.string.timeliness_dialog_left_btn_text))
                .setRightText(activity.getString(R.string.timeliness_dialog_right_btn_text))
                .setLeftListener(dialog -> {
                    onCancelClick(permission, dialog);
                })
                .setRightListener(dialog -> {
                    onOkClick(permission, dialog);
                })
                .buildTitledTwoButtonDialog();
        if (dialog != null) {
            // Neither touching outside nor the back key can close the dialog, so one of the two
            // buttons must be pressed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    /**
     * Shows the dialog only when the key is non-empty and its stored allowance has expired;
     * otherwise nothing is shown and no callback runs. showDialog only builds the dialog, and
     * showSafely is what puts it on screen.
     */
    public void checkAndShow(String permission) {
        if (!TextUtils.isEmpty(permission) && ExpiringWhitelist.isWhitelistExpired(permission)) {
            showDialog(permission);
            if (dialog != null) {
                dialog.showSafely();
            }
        }
    }

    /**
     * Does nothing unless at least one of background, fine or coarse location is granted. In that
     * case either the dialog appears or, when the allowance is still valid, onLocationResolved is
     * called straight away. With none of the three granted, no callback fires.
     */
    public void checkLocationPermission() {

        if (permissionChecker.isPermissionGranted(activity,
                "android.permission.ACCESS_BACKGROUND_LOCATION") ||
                permissionChecker.isPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION") ||
                permissionChecker.isPermissionGranted(activity, "android.permission.ACCESS_COARSE_LOCATION")) {
            if (ExpiringWhitelist.isWhitelistExpired("ACCESS_LOCATION")) {
                checkAndShow("ACCESS_LOCATION");
            } else {
                callback.onLocationResolved();
            }

        }
    }

    /**
     * Left button: saves the allowance with code 1 and the click time, dismisses the dialog and
     * reports the request as resolved. For location the dialog is dismissed before the callback
     * runs; for audio the callback runs first.
     */
    private void onCancelClick(String permission, DialogInterface dialog) {
        long startTime = System.currentTimeMillis();
        switch (permission) {
            case "ACCESS_LOCATION":
                dialog.dismiss();
                ExpiringWhitelist.saveExpiryInfo("ACCESS_LOCATION",
                        1,
                        startTime);
                callback.onLocationResolved();
                TLog.d("MainPermissionTimelinessController", "setCancelDialogClickListener location month");
                break;
            case "android.permission.RECORD_AUDIO":
                callback.onAudioResolved();
                dialog.dismiss();
                ExpiringWhitelist.saveExpiryInfo("android.permission.RECORD_AUDIO",
                        1, startTime);
                TLog.d("MainPermissionTimelinessController", "setCancelDialogClickListener record month");
                break;
            default:
                TLog.e("MainPermissionTimelinessController", "un_support permission");
                break;
        }
    }

    /**
     * Right button: behaves like onCancelClick except that code 2 is saved.
     */
    private void onOkClick(String permission, DialogInterface dialog) {
        long startTime = System.currentTimeMillis();
        switch (permission) {
            case "ACCESS_LOCATION":
                dialog.dismiss();
                ExpiringWhitelist.saveExpiryInfo("ACCESS_LOCATION", 2,
                        startTime);
                callback.onLocationResolved();
                TLog.d("MainPermissionTimelinessController", "setOkDialogClickListener location year");
                break;
            case "android.permission.RECORD_AUDIO":
                callback.onAudioResolved();
                dialog.dismiss();
                ExpiringWhitelist.saveExpiryInfo("android.permission.RECORD_AUDIO", 2,
                        startTime);
                TLog.d("MainPermissionTimelinessController", "setOkDialogClickListener record year");
                break;

            default:
                TLog.e("MainPermissionTimelinessController", "un_support permission");
                break;
        }
    }

    /**
     * Calling this again when no dialog is held does nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismissSafely();
            dialog = null;
        }
    }

    /**
     * For the two handled keys, each button calls exactly one of these methods.
     */
    public interface TimelinessCallback {
        void onLocationResolved();

        void onAudioResolved();
    }
}
