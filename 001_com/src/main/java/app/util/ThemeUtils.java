/*
 * Picks the activity theme resource from the animation flag and the app's font configuration.
 */
package app.util;

import com.tencent.navibiz.R;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;

public class ThemeUtils {

    public static int getActivityTheme(boolean disableAnime) {
        boolean bold = AppFeatureConfigManager.getInstance().getConfigInfo().getGlobalFontMode() == AppFeatureConfigInfo.FontMode.BOLD.ordinal();
        // disableAnime takes precedence over both font settings. Otherwise, bold mode returns the
        // same bold theme whether or not the system font is used. Only the regular case differs:
        // the system font chooses the fullscreen theme and a custom font the custom regular one.
        if (disableAnime) {
            return R.style.ActivityThemeNoAnime;
        } else if (AppFeatureConfigManager.getInstance().getConfigInfo().isUseSystemFont()) {
            if (bold) {
                return R.style.ActivityThemeNoAnimeFullscreenDefaultBold;
            }
            return R.style.ActivityThemeNoAnimeFullscreen;
        } else {
            if (bold) {
                return R.style.ActivityThemeNoAnimeFullscreenDefaultBold;
            }
            return R.style.ActivityThemeNoAnimeFullscreenCustomRegular;
        }
    }

}
