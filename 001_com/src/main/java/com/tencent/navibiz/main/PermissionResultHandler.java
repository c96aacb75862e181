/*
 * Processes permission request results for the main activity. It forwards the full arrays to
 * PermissionHelper, then uses the first entry to decide whether to ask the host for a timeliness
 * dialog or report that audio was denied. Finally it scans all entries for audio to report a
 * grant. The host gates the whole path through isActive and receives every outcome.
 */
package com.tencent.navibiz.main;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;

import app.util.PermissionHelper;
import app.util.ExpiringWhitelist;

/**
 * Handles permission request results for main activity.
 */
public class PermissionResultHandler {

    public final PermissionHelper permissionHelper;
    public final ResultHost host;

    public PermissionResultHandler(@NonNull PermissionHelper permissionHelper,
                                   @NonNull ResultHost host) {
        this.permissionHelper = permissionHelper;
        this.host = host;
    }

    public void handleResult(@NonNull Activity activity,
                             @NonNull String[] permissions,
                             @NonNull int[] grantResults) {
        // Returns before PermissionHelper sees the results, so nothing is recorded while the host
        // is inactive.
        if (!host.isActive()) {
            TLog.e("MainPermissionResultHandler",
                    "[handle] Activity is not active");
            return;
        }

        // Android delivers empty arrays when a request is interrupted, and the [0] indexing below
        // relies on this check.
        if (permissions.length == 0 || grantResults.length == 0) {
            TLog.e("MainPermissionResultHandler",
                    "权限请求结果无效: 数组为空或长度为0");
            return;
        }

        permissionHelper.onPermissionsResult(permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(activity, permissions, grantResults);

        // Only the first requested permission picks a branch below; audio or location at a later
        // index never triggers these dialogs.
        String permission = permissions[0];
        int result = grantResults[0];

        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                if (ExpiringWhitelist.isWhitelistExpired(Manifest.permission.RECORD_AUDIO)) {
                    host.showPermissionTimelinessDialog(Manifest.permission.RECORD_AUDIO);
                }
            } else {
                host.onAudioPermissionDenied();
            }
        } else if (permissionHelper.containsLocationPermission(permissions)) {
            boolean hasForegroundLocPermission = permissionHelper.hasLocationPermission(activity);
            // On API 29 and lower, any foreground location grant triggers the dialog; on newer
            // versions it also needs isBackgroundLocationOnly to return true for the requested
            // set.
            if (hasForegroundLocPermission &&
                    (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                            || permissionHelper.isBackgroundLocationOnly(permissions))) {
                host.showPermissionTimelinessDialog("ACCESS_LOCATION");
            }
            TLog.d("MainPermissionResultHandler",
                    "[handle] hasForegroundLocPermission: " + hasForegroundLocPermission);
        }

        int length = Math.min(permissions.length, grantResults.length);
        for (int i = 0; i < length; i++) {
            // Scans all entries for audio and stops at the first match. Example: permissions
            // {ACCESS_FINE_LOCATION, RECORD_AUDIO} with both granted run the location branch
            // above, then call onAudioPermissionGranted for index 1. A denial at index 1 only
            // logs, since onAudioPermissionDenied fires only when audio is first.
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    host.onAudioPermissionGranted();
                    TLog.d("Permission", "录音权限已授权");
                } else {
                    TLog.d("Permission", "录音权限未授权");
                }
                break;
            }
        }
    }

    /**
     * Host contract for permission result callbacks.
     */
    public interface ResultHost {
        boolean isActive();

        void onAudioPermissionGranted();

        void onAudioPermissionDenied();

        void showPermissionTimelinessDialog(String permission);
    }
}
