package display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, -1 when it isn't known.
 */
public final class ScreenSize {

    public static int getWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics != null ? metrics.widthPixels : -1;
    }
}
