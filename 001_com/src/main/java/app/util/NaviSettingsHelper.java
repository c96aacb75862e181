/*
 * Returns true only when SystemBarUtil measures the app context's screen as exactly 1728 wide and
 * 1888 high.
 */
package app.util;

import com.tencent.navicommon.utils.SystemBarUtil;

public class NaviSettingsHelper {
    public static boolean isTargetScreenSize() {
        int screenWidth =  SystemBarUtil.getScreenWidth(AppUtils2.getAppContext());
        int screenHeight =  SystemBarUtil.getScreenHeight(AppUtils2.getAppContext());
        return screenHeight == 1888 && screenWidth == 1728;

    }
}
