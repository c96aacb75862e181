package com.tencent.selritra.vnutil.tool;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Reads the configuration of a context.
 */
public class ContextUtil {

    /** Configuration.UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED. */
    public static int getUiModeNight(Context context) {
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /** Configuration.ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT. */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
