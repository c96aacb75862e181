/*
 * Decides whether the day theme is active from ThemeManager's mode, falling back to the current
 * skin's id.
 */
package skin.theme;

import app.skin3.SkinPackageInfo;
import app.skin3.ThemeManager;
import logging.TLogLogger;

/**
 * 主题信息
 */

public class ThemeConfigUtils {
    public static boolean isDayTheme() {
        int themeType = ThemeManager.getInstance().getThemeMode();
        // 1 forces the day theme, 2 forces the night theme, anything else follows the current skin
        if (themeType == 1) {
            return true;
        } else if (themeType == 2) {
            return false;
        } else {
            return isDayThemeData(ThemeManager.getInstance().getCurrentSkinData());
        }
    }

    /**
     * Only skin ids 5 and 25 count as day; null data is logged, then throws NullPointerException
     * at getSkinId.
     */
    public static boolean isDayThemeData(SkinPackageInfo skinResourceData) {
        TLogLogger.debug("SkinThemeConfigUtils", "isDayTheme skinResourceData = " + skinResourceData);
        return skinResourceData.getSkinId() == 5
                || skinResourceData.getSkinId() == 25;
    }
}
