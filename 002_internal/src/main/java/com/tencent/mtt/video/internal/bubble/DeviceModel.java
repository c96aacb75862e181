/*
 * Holds process-wide overlay flags and decides whether the legacy overlay path is needed. The
 * static initializer clears overlaySupported for one model string. hasOverlayPermission caches its
 * permission result, and shouldUseLegacyOverlay combines SDK level, browser version and
 * DeviceUtils overlay checks.
 */
package com.tencent.mtt.video.internal.bubble;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.common.utils.LogUtils;

public class DeviceModel
{
  public static boolean overlayPermissionGranted = true;
  public static boolean overlaySupported = true;
  public static boolean permissionChecked = false;

  static
  {
    LogUtils.d("DeviceModel", Build.MODEL);
    String str = Build.MODEL.trim().toLowerCase();
    if ((str != null) && (str.toLowerCase().contains("htc incredible s")))
      overlaySupported = false;
  }

  public static boolean cannotShowOverlay(Context paramContext)
  {
    return !DeviceUtils.canShowOverlay(paramContext);
  }

  public static boolean hasOverlayPermission(Context paramContext)
  {
    if (permissionChecked)
      return overlayPermissionGranted;
    try
    {
      Context localContext = paramContext.getApplicationContext();
      PackageManager localPackageManager = localContext.getPackageManager();
      String str = localContext.getPackageName();
      int i = localPackageManager.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", str);
      boolean bool = false;
      if (i == PackageManager.PERMISSION_GRANTED)
        bool = true;
      overlayPermissionGranted = bool;
      permissionChecked = true;
      return overlayPermissionGranted;
    }
    catch (Throwable localThrowable)
    {
    }
    // A failed lookup leaves permissionChecked false so the check repeats next call, and returns
    // the current overlayPermissionGranted, which starts as true.
    return overlayPermissionGranted;
  }

  public static boolean shouldUseLegacyOverlay(Context paramContext)
  {
    boolean bool = true;
    // Legacy is avoided on KITKAT or later with browser version 640000 or higher. Otherwise it is
    // avoided where isHuaweiEmui is false and the browser's package context can show overlays. A
    // null package context makes canShowOverlay false, keeping the result true.
    if ((DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT) && (BrowserPackageUtils.isMttVersionAtLeast640000(paramContext)))
      bool = false;
    else if ((!DeviceUtils.isHuaweiEmui()) && (DeviceUtils.canShowOverlay(BrowserPackageUtils.createPackageContextOrNull(paramContext, "com.tencent.mtt"))))
      bool = false;
    return bool;
  }
}
