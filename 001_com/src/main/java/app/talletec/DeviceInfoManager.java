/*
 * bindStatusSource attaches one DeviceStatus and makes every power-type or network-type change
 * trigger reportDeviceStatus. reportDeviceInfo sends three reports in order: device data, then
 * current status, then app version data. When no source is bound, values fall back to 0 or are
 * left out of the map.
 */
package app.talletec;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.remote.impl.talletec.ElreVikReportClient;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.WeCarAppInfoUtils;

import java.util.HashMap;
import java.util.Map;

import device.DeviceStatus;
import device.StatusCallback;

/**
 * Collects device, status and app info into string maps and sends each map through
 * ElreVikReportClient under its own key.
 */
public class DeviceInfoManager {
    private static final String TAG = "DeviceInfoManager";

    /**
     * Null until bindStatusSource runs; every read checks it and substitutes 0 or skips the power
     * fields.
     */
    public DeviceStatus statusSource = null;

    /**
     * 绑定状态源
     */
    public synchronized void bindStatusSource(DeviceStatus deviceStatus) {
        // The synchronized method plus this check keep the first bound source. Later calls, even
        // with another source, are ignored, so only one StatusCallback is registered.
        if (statusSource != null) {
            // 不重复绑定
            return;
        }
        statusSource = deviceStatus;
        // Both callbacks ignore the value passed in and send a full fresh snapshot through
        // reportDeviceStatus.
        statusSource.registerListener(new StatusCallback() {
            @Override
            public void onPowerTypeChanged(int powerLevel) {
                Log.d(TAG, "onPowerLevelChanged = " + powerLevel);
                reportDeviceStatus();
            }

            @Override
            public void onNetTypeChanged(int netType) {
                Log.d(TAG, "onNetTypeChanged = " + netType);
                reportDeviceStatus();
            }
        });
    }

    public final void reportDeviceStatus() {
        Map<String, String> statusMap = new HashMap<>();

        statusMap.put("netType", String.valueOf(statusSource != null ? statusSource.getNetType() : 0));
        statusMap.put("netEnv", String.valueOf(statusSource != null ? statusSource.getBatteryLevel() : 0));

        BaseBundle powerInfo = statusSource != null ? statusSource.getPowerInfo() : null;
        if (powerInfo != null) {
            // Bundle defaults mark missing readings: powerLevel falls back to 0 and the others to
            // -1. For example, a bundle holding only powerLevel=3 yields powerLevel "3" and "-1"
            // for estimatedMileage, powerPercentage and power.
            statusMap.put("powerLevel", String.valueOf(powerInfo.getInt("powerLevel", 0)));
            statusMap.put("estimatedMileage", String.valueOf(powerInfo.getInt("currentDrivingRangeInMeter", -1)));
            statusMap.put("powerPercentage", String.valueOf(powerInfo.getInt("percentageOfPowerRemaining", -1)));
            statusMap.put("power", String.valueOf(powerInfo.getInt("powerRemaining", -1)));
        }

        // The map has 2 entries without power info and 6 with it.
        ElreVikReportClient.getInstance().report("deviceStatus", statusMap);
    }

    public void reportDeviceInfo() {
        LogUtils.d(TAG, "start");
        Map<String, String> deviceInfo = new HashMap<>();

        deviceInfo.put("osType", "Android");
        deviceInfo.put("osVersion", Build.VERSION.RELEASE);
        deviceInfo.put("powerType", String.valueOf(statusSource != null ? statusSource.getPowerType() : 0));

        // Prefers the window manager's real metrics, which include system bars, and falls back to
        // the resources' metrics. If both fail, 0 is reported.
        DisplayMetrics dm = getDisplayMetricsViaWindowManager();
        if (dm == null) {
            dm = getDisplayMetrics2();
        }
        deviceInfo.put("screenHeight", String.valueOf(dm != null ? dm.heightPixels : 0));

        dm = getDisplayMetricsViaWindowManager();
        if (dm == null) {
            dm = getDisplayMetrics2();
        }
        deviceInfo.put("screenWidth", String.valueOf(dm != null ? dm.widthPixels : 0));

        deviceInfo.put("carModel", "default");
        String appVersion = null;
        // A failure is logged and appVersion is left out of the map.
        try {
            appVersion = WeCarAppInfoUtils.getRealVersionName();
        } catch (Exception e) {
            Log.e(TAG, "getAppVersion error", e);
        }
        if (appVersion != null) {
            deviceInfo.put("appVersion", appVersion);
        }
        ElreVikReportClient.getInstance().report("deviceInfo", deviceInfo);

        // 即刻上报设备状态
        reportDeviceStatus();

        Map<String, String> appRealInfo = new HashMap<String, String>();

        String packageName = WeCarAppInfoUtils.getRealPackageName();
        if (packageName != null) {
            appRealInfo.put("packageName", packageName);
        }
        // Called without a try block, so an exception here reaches the caller after deviceInfo and
        // deviceStatus have already been sent.
        String versionName = WeCarAppInfoUtils.getRealVersionName();
        if (versionName != null) {
            appRealInfo.put("versionName", versionName);
        }

        // versionCode is always included, unlike the nullable string fields.
        long versionCode = WeCarAppInfoUtils.getRealVersionCode();
        appRealInfo.put("versionCode", String.valueOf(versionCode));

        String taesVersion = TAESFrameworkManager.getInstance().getTAESVersion();
        if (taesVersion != null) {
            appRealInfo.put("taesVersion", taesVersion);
        }
        ElreVikReportClient.getInstance().report("appRealInfo", appRealInfo);
    }

    /**
     * Returns the display metrics of the held context's resources, or null when there is no
     * context or the lookup throws.
     */
    @Nullable
    public final DisplayMetrics getDisplayMetrics2() {
        try {
            Context context = ContextHolder.getContext();
            if (context == null) {
                return null;
            }
            return context.getResources().getDisplayMetrics();
        } catch (Exception e) {
            Log.e(TAG, "getDisplayMetrics error", e);
            return null;
        }
    }

    /**
     * Reads the default display's real size into a new DisplayMetrics. A missing context, window
     * manager or display, or an exception, returns null so the caller can fall back.
     */
    @Nullable
    public final DisplayMetrics getDisplayMetricsViaWindowManager() {
        try {
            Context context = ContextHolder.getContext();
            if (context == null) {
                return null;
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return null;
            }
            Display display = wm.getDefaultDisplay();
            if (display == null) {
                return null;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            return metrics;
        } catch (Exception e) {
            Log.e(TAG, "getDisplayMetricsViaWindowManager error", e);
            return null;
        }
    }
}
