/*
 * Holds in static fields the common device and user values added to every log report, and
 * getParams turns them into a fresh map. Package name, network type, SDK version, wall-clock time
 * and elapsed realtime are computed again on each getParams call rather than stored. The setters
 * assign directly, with no null handling; CloudTaesLogInitHelper replaces null with an empty
 * string before calling them, except for the process name.
 */
package com.tencent.taes.log;

import android.os.SystemClock;

import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.report.LifeCycIdHolder;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.NetworkUtils;
import com.tencent.taes.util.WeCarAppInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报的公共设备信息参数
 */
public class CommonLogParams {


    public static String channelId = "";       //渠道ID
    public static String wecarId = "";
    public static String deviceId = "";        //设备ID
    public static String userId = "";          //微信ID
    /**
     * appVersion and lifecycleId are evaluated once, when the class is loaded, and no setter
     * changes them afterwards.
     */
    public static String appVersion = WeCarAppInfoUtils.getVirtualVersionName();       //APP版本
    public static String lifecycleId = LifeCycIdHolder.getId();   //进程生命周期ID,从LifeCycIdHolder获取
    public static String tuuid = "";

    // 车辆ID
    public static String vehicleId = "";

    // 进程名
    public static String processName = "";

    /**
     * A new HashMap is built on every call, so callers may change the returned map without
     * affecting these fields.
     */
    public static synchronized Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        //渠道号
        params.put("channel_id", CommonLogParams.channelId);
        //车联设备ID
        params.put("wecar_id", CommonLogParams.wecarId);
        //设备ID
        params.put("device_id", CommonLogParams.deviceId);
        //用户ID，微信分配的ID
        params.put("user_id", CommonLogParams.userId);
        //包名
        params.put("pkg_name", WeCarAppInfoUtils.getVirtualPackageName());
        //APP版本号
        params.put("app_ver", CommonLogParams.appVersion);
        //网络状态
        params.put("net_type", String.valueOf(getNetworkType()));
        //当前启动Log生命周期ID
        params.put("lifecyc_id", CommonLogParams.lifecycleId);
        params.put("tuuid", CommonLogParams.tuuid);
        // 车辆ID
        params.put("vehicle_id", CommonLogParams.vehicleId);

        // 进程名
        params.put("process_name", CommonLogParams.processName);

        // SDK版本
        params.put("sdk_ver", TAESFrameworkManager.getInstance().getTAESVersion());

        // time is wall-clock milliseconds; elapsed is SystemClock.elapsedRealtime, milliseconds
        // since boot, which is not changed by clock adjustments.
        params.put("time", String.valueOf(System.currentTimeMillis()));

        params.put("elapsed", String.valueOf(SystemClock.elapsedRealtime()));
        return params;
    }

    public static void setProcessName(String processName) {
        CommonLogParams.processName = processName;
    }

    //网络类型: WIFI(1)、2G(2)、3G(3)、4G(4)、5G(5)、NONE(-1)、UNKNOWN(-1)
    public static int getNetworkType() {
        // The string result is mapped to a number; for example "4G" gives 4, and getParams stores
        // it as the string "4".
        String netType = NetworkUtils.getNetworkType(ContextHolder.getContext());
        int netTypeValue;
        switch (netType) {
            case "WIFI": {
                netTypeValue = 1;
            }
            break;
            case "2G": {
                netTypeValue = 2;
            }
            break;
            case "3G": {
                netTypeValue = 3;
            }
            break;
            case "4G": {
                netTypeValue = 4;
            }
            break;
            case "5G": {
                netTypeValue = 5;
            }
            break;
            //未知网络类型或无网络时网络类型设置为-1
            case "UNKNOWN":
            case "NONE":
            // Any string not listed, including "UNKNOWN" and "NONE", maps to -1.
            default: {
                netTypeValue = -1;
            }
            break;
        }
        return netTypeValue;
    }

    public static void setChannelId(String channelId) {
        CommonLogParams.channelId = channelId;
    }

    public static void setDeviceId(String deviceId) {
        CommonLogParams.deviceId = deviceId;
    }

    public static void setVehicleId(String vehicleId) {
        CommonLogParams.vehicleId = vehicleId;
    }

    public static void setUserId(String userId) {
        CommonLogParams.userId = userId;
    }

    public static void setWecarId(String wecarId) {
        CommonLogParams.wecarId = wecarId;
    }

    public static void setTuuid(String tuuid){
        CommonLogParams.tuuid=tuuid;
    }
}
