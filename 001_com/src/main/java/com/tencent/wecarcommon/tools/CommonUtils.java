/*
 * Returns the device ID from the SDK's PackageUtils as the device serial number.
 */
package com.tencent.wecarcommon.tools;

import android.content.Context;

import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

public class CommonUtils {
    public static String getDeviceSN (Context context) {
        return PackageUtils.getDeviceId();
    }
}
