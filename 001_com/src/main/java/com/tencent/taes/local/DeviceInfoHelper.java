package com.tencent.taes.local;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.taes.Log;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.privacy.PrivacyAttrManager;
import com.tencent.taes.util.DeviceInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers for device identifiers and channel lookup. The temporary channel is process-wide
 * static state.
 */
public class DeviceInfoHelper {

    public static final String CHANNEL_ID = "CHANNEL_ID";
    private static final String TAG = "DeviceInfoHelper";
    private static String mTempChannel;

    /**
     * Each identifier is read in its own try block, so one failing source only leaves its key out
     * and the others are still collected. A source may also return null, and that is stored as the
     * value.
     */
    public static Map<String, String> collectDeviceIds(Context context) {
        Map<String, String> map = new HashMap<>();
        String value;

        try {
            value = PrivacyAttrManager.getInstance().getWifiMacAddress(context);
            map.put("wifiMac", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = PrivacyAttrManager.getInstance().getAndroidId(context);
            map.put("androidId", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = PrivacyAttrManager.getInstance().getCID();
            map.put("cid", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = PrivacyAttrManager.getInstance().getImeiNum(context);
            map.put("imei", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = PrivacyAttrManager.getInstance().getImsiNum(context);
            map.put("imsi", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = PrivacyAttrManager.getInstance().getICCID(context);
            map.put("iccid", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = DeviceInfoUtils.getBrand();
            map.put("brand", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = DeviceInfoUtils.getManufacturer();
            map.put("manufacturer", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = DeviceInfoUtils.getOSVersion();
            map.put("osVersion", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = PrivacyAttrManager.getInstance().getSerial();
            map.put("serial", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        try {
            value = PrivacyAttrManager.getInstance().getProductModel();
            map.put("productModel", value);
        } catch (Exception e) {
            Log.e(TAG, android.util.Log.getStackTraceString(e));
        }

        return map;
    }

    /**
     * 根据包名在APP内获取渠道号
     *
     * @param context
     * @param packageName
     * @return 渠道号
     */
    public static String getChannelInAPP(Context context, String packageName) {
        String channel = null;
        try {
            // metaData is null when the app declares none. The resulting NullPointerException is
            // caught below and null is returned, the same as for a package that is not installed.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Object object = appInfo.metaData.get(CHANNEL_ID);
            if (null != object) {
                // Meta-data values may be numbers as well as strings, so String.valueOf is used. A
                // numeric CHANNEL_ID such as 1001 becomes "1001".
                channel = String.valueOf(object);
            }
        } catch (Exception e) {
            Log.e(TAG, " get " + packageName + " CHANNEL_ID error:" + e.getMessage());
        }
        return channel;
    }

    /**
     * 获取渠道号
     *
     * @param context Context
     * @return 渠道号
     */
    public static String getGlobalAPPChannel(Context context) {
        // 如果内存已经有值，则默认使用内存的
        String channel;
        // A non-empty temporary channel set through setTempChannelId overrides the lookup. An
        // empty string counts as unset.
        if (!TextUtils.isEmpty(mTempChannel)) {
            Log.d(TAG, "get channel from mTemp is:" + mTempChannel);
            channel = mTempChannel;
        } else {
            // The result is not cached in mTempChannel, so every call without a temporary channel
            // repeats the package scan.
            channel = getOptimalChannel(context);
            Log.d(TAG, "get channel is " + channel);
        }

        return channel;
    }

    /**
     * 根据优先级获取渠道号
     *
     * @param context
     * @return 渠道号
     */
    private static String getOptimalChannel(Context context) {
        String[] packages = TAESFrameworkManager.getInstance().getSMSPkgsPriority();
        if (null == packages) {
            Log.d(TAG, "get getOptimalChannel servicePackages is NULL!");
            return null;
        }
        // Packages are checked in the order the framework gives them. The first one with a
        // non-empty CHANNEL_ID wins, and null is returned when none has one.
        for (String app : packages) {
            Log.d(TAG, "get getOptimalChannel app is :" + app);
            String channel = getChannelInAPP(context, app);
            if (!TextUtils.isEmpty(channel)) {
                Log.d(TAG, "get getOptimalChannel from " + app + " is " + channel);
                return channel;
            }
        }

        return null;
    }

    /**
     * 设置临时渠道号
     *
     * @param channelId String
     */
    public static void setTempChannelId(String channelId) {
        // No check is made here. Passing null or "" makes getGlobalAPPChannel fall back to the
        // package lookup.
        mTempChannel = channelId;
    }

    /**
     * 获取临时渠道号
     *
     * @return 临时渠道号
     */
    public static String getTempChannelId() {
        return mTempChannel;
    }
}
