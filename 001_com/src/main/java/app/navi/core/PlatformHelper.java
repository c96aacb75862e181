/*
 * Reports whether the configured layout type names the OEM POC platform, logging the result on
 * each call.
 */
package app.navi.core;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.TLog;

public class PlatformHelper {

    public static boolean isOemPocPlatform() {
        boolean flag = ("BMW_POC".equals(BaseApplication.sLayoutType));
        TLog.d("PlatformHelper", "isOemPocPlatform ? " + flag + ", platform = " + BaseApplication.sLayoutType);
        return flag;
    }

}
