/*
 * Builds screen rectangles for map layout: the full screen from one of two measurement sources,
 * and a reduced rect derived from a given one. It also checks whether the global map is off.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.utils.SystemBarUtil;

import app.debug2.MapPropertyConfigManager;
import app.display.DisplayUtil;

public class ScreenRectUtils {

    /**
     * 上半屏或者下半屏
     */
    public static Rect computeHalfRect(Rect rect, boolean isUpperScreen) {
        // The result always starts at (0,0). Width is the midpoint of left and right, and height
        // is the midpoint of top and bottom. For the upper screen, bottom scaled by the vision
        // ratio is added to the height. Example: the lower rect of (0,0,1000,800) is
        // (0,0,500,400).
        Rect halfRect;
        int selfRight = rect.right;
        int selfBottom = rect.bottom;
        int selfHeight = selfBottom; // height
        int selfLeft = rect.left;
        int selfTop = rect.top;

        int width  = (selfLeft + selfRight) / 2;
        int height = (selfTop + selfHeight) / 2;
        if (isUpperScreen) {
            height = (int) (selfHeight * MapUtils.getVisionRatio(false));
            height += (selfTop + selfHeight) / 2;
        }
        halfRect = new Rect(0, 0, width, height);

        return halfRect;
    }

    public static Rect getScreenRect(Context context) {
        // This one screen size is measured with SystemBarUtil; every other size uses DisplayUtil.
        if (NaviSettingsHelper.isTargetScreenSize()) {
            int screenWidth = SystemBarUtil.getScreenWidth(context);
            int screenHeight = SystemBarUtil.getScreenHeight(context);
            return new Rect(0, 0, screenWidth, screenHeight);
        }

        int screenWidth = DisplayUtil.getScreenWidth(context);
        int screenHeight = DisplayUtil.getScreenHeight(context);
        return new Rect(0, 0, screenWidth, screenHeight);
    }

    /**
     * 地球图层未开启或当前配置未启用globalMapEnable时返回true
     */
    public static boolean isGlobalMapDisabled() {
        // When the earth layer is off, the result is true without reading the map config.
        return !SettingManager.LayerSettings.isEarthLayer() ||
                !MapPropertyConfigManager.getInstance().getCurrentConfigInfo().globalMapEnable;
    }
}
