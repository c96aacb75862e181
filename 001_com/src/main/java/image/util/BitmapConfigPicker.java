/*
 * Picks a bitmap pixel format by priority: alpha need first, then the encoded format, then a
 * global default, and finally ARGB_8888.
 */
package image.util;

import android.graphics.Bitmap;

/**
 * bitmap config选择类
 */
public class BitmapConfigPicker {
    public static Bitmap.Config defaultConfig = null;
    public static Boolean noAlphaSupport = false;

    public static Bitmap.Config chooseConfig(boolean needAlpha, Bitmap.Config encodeConfig, String requestId) {
        // When noAlphaSupport is set, an alpha request falls through to the later choices.
        if (needAlpha && !noAlphaSupport) {
            return Bitmap.Config.ARGB_8888;
        } else if (encodeConfig != null) {
            return encodeConfig;
        } else if (defaultConfig != null) {
            return defaultConfig;
        } else {
            return Bitmap.Config.ARGB_8888;
        }
    }
}
