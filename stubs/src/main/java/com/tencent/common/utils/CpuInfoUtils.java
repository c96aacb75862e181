// Stand-in for the host browser's CPU probe (com.tencent.common, absent here): reads the ABI and core count.
package com.tencent.common.utils;

import android.os.Build;

public class CpuInfoUtils {
    /** The host's CPU type codes used by the callers: 17 arm64, 6 armv7, 9 x86, -2 unknown. */
    public static int getCPUType() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.startsWith("arm64")) return 17;
        if (abi.startsWith("armeabi")) return 6;
        if (abi.startsWith("x86")) return 9;
        return -2;
    }

    public static boolean isSupportedCPU() {
        return getCPUType() != -2;
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
