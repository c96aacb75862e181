/*
 * Both platform checks always return false and log that answer under the PlatformHelper tag.
 */
package app.util;

import com.tencent.navicommon.log.TLog;

/**
 * <p>
 * 判断当前运行平台是否是某平台
 */
public class PlatformHelper {

    public static boolean isPocPlatform() {
        boolean bmwPlatform = false;
        TLog.d("PlatformHelper", "isVendorAPocPlatform ? " + bmwPlatform + ", platform = " + "default");
        return bmwPlatform;
    }

    public static boolean isSpecialPlatform() {
        boolean nioPlatform = false;
        TLog.d("PlatformHelper", "isVendorBPlatform ? " + nioPlatform + ", platform = " + "default");
        return nioPlatform;
    }
}
