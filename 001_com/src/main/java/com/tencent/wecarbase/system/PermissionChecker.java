/*
 * Checks whether this process holds a permission, with special handling for the overlay
 * permission.
 */
package com.tencent.wecarbase.system;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 权限检查；悬浮窗权限按系统设置判断
 */
public class PermissionChecker {
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        // From Android M, SYSTEM_ALERT_WINDOW is a special permission that checkPermission does
        // not reflect, so the overlay setting is asked directly; below M it falls through to the
        // normal check.
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
