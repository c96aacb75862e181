/*
 * Shows a non-cancelable two-button dialog after a permission was denied. Its left button sends
 * the user to system settings, and its right button just closes it. The dialog is built once
 * through the DialogManager and kept in the dialog field until dismissDialog clears it. Both
 * buttons first dismiss the dialog and call clearPendingState on the DialogHost, which also
 * supplies the current fragment, the route list reset and the settings-opened flag.
 */
package com.tencent.navibiz.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ToastUtil;

import ui.dialog.TwoButtonDialog;

import app.debug.dialog.DialogManager;

/**
 * Handles permission denied dialog lifecycle.
 */
public class PermissionDeniedDialogController {

    public final Activity activity;
    public final DialogManager dialogManager;
    public final DialogHost host;

    /**
     * Null until showDialog first runs, and again after dismissDialog.
     */
    public TwoButtonDialog dialog;

    public PermissionDeniedDialogController(@NonNull Activity activity,
                                            @NonNull DialogManager dialogManager,
                                            @NonNull DialogHost host) {
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.host = host;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismissSafely();
            // Clearing the field makes the next showDialog build a new dialog with the new title
            // and content.
            dialog = null;
        }
    }

    public void showDialog(String title, String content) {
        // An existing dialog is reused as first built, so the title and content passed on a later
        // call are not applied.
        if (dialog == null) {
            dialog = dialogManager.newBuilder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setLeftText(activity.getString(R.string.dialog_btn_go_setting))
                    .setRightText(activity.getString(R.string.dialog_btn_cancel))
                    .setLeftListener(this::openAppSettings)
                    .setRightListener(this::onCancelClick)
                    .buildTitledTwoButtonDialog();
        }
        // The back key and outside touches cannot close the dialog, so the user must choose one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showSafely();
    }

    private void openAppSettings(DialogInterface dialog) {
        dialog.dismiss();
        host.clearPendingState();
        if (host.getCurrentFragment() instanceof RouteListFragment) {
            host.resetRouteList();
        }

        // The platform extension gets the first chance. When it returns true, no intent is started
        // and the settings-opened flag is left unchanged.
        boolean handle = ServiceManager.getInstance().getAdapterService()
                .getPalExtensibleManager().openAppDetail();
        if (!handle) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // resolveActivity confirms that some activity handles the intent before it is started,
            // which avoids ActivityNotFoundException. The general application settings screen is
            // the next choice, then a toast if the host allows it.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Intent fallbackIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (fallbackIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(fallbackIntent);
                } else {
                    if (host.isToastEnabled()) {
                        ToastUtil.show(activity, "请在系统设置中开启权限");
                    }
                    TLog.e("MainPermissionDeniedDialogController"
                            , "No Activity found to handle application settings intent");
                }
            }
            // Set on every path where the extension returned false, including the case where
            // neither settings intent resolved.
            host.setSettingsOpened(true);
        } else {
            TLog.d(
                    "MainPermissionDeniedDialogController",
                    "ACTION_APPLICATION_DETAILS_SETTINGS pal extensible run"
            );
        }
    }

    private void onCancelClick(DialogInterface dialog) {
        dialog.dismiss();
        host.clearPendingState();
    }

    /**
     * Host contract for permission denied dialog interactions.
     */
    public interface DialogHost {

        @Nullable
        BaseNewFragment getCurrentFragment();

        void resetRouteList();

        void clearPendingState();

        void setSettingsOpened(boolean opened);

        boolean isToastEnabled();
    }
}
