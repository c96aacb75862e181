/*
 * Small map geometry helpers. They convert a scale into a zoom level, compute the map area left
 * visible beside a card, and choose the locator ratio from settings and screen orientation.
 */
package app.util;

import android.content.res.Configuration;
import android.graphics.Rect;

import app.device3.DensityAdapter;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;

public class MapUtils {
    private static final String TAG = "MapUtils";

    public static double scaleToZoomLevel(double scale){
        if (scale <= 0.0){
            TLog.e(TAG, "Scale value Exception!");
            return 0;
        }

        // Zoom equals 20 plus log2(scale): scale 1 gives 20, 0.5 gives 19 and 2 gives 21.
        // Non-positive scales are rejected above because their logarithm is not finite.
        double zoomLevel = 20 - Math.log(1.0/scale)/Math.log(2.0);
        return zoomLevel;
    }

    public static Rect getBestVisionRect(int mapWidth,
                                         int mapHeight,
                                         int cardWidth,
                                         int marginLeft,
                                         int marginTop,
                                         int marginRight,
                                         int marginBottom) {
        TLog.d(TAG, "getBestVisionRect, mapWidth:" + mapWidth +
                ", mapHeight:" + mapHeight +
                ", cardWidth:" + cardWidth +
                ", marginLeft:" + marginLeft +
                ", marginTop:" + marginTop +
                ", marginRight:" + marginRight +
                ", marginBottom:" + marginBottom);
        // The rectangle starts to the right of the card plus its left margin, and the other edges
        // are inset by their margins. A 1920x720 map with card 600 and all margins 20 gives (620,
        // 20, 1900, 700).
        return new Rect(cardWidth + marginLeft, marginTop, mapWidth - marginRight,
                mapHeight - marginBottom);
    }

    public static float getVisionRatio(boolean haDark) {
        float hloctorDefaultValue = 0.3f;
        float vloctorDefaultValue = 0.35f;
        // The starting value is 0.3 unless the horizontal offset setting is enabled.
        if (SettingManager.NaviSettings.isHLocatorYOffsetEnabled()) {
            hloctorDefaultValue = SettingManager.NaviSettings.getHLocatorYOffsetValue();
        }
        // In portrait, the vertical value (0.35 or its enabled setting) replaces the horizontal
        // one entirely. The horizontal setting therefore only matters in other orientations.
        if (DensityAdapter.getCurrentScreenMode(AppUtils2.getAppContext().getResources()) == Configuration.ORIENTATION_PORTRAIT) {
            if (SettingManager.NaviSettings.isVLocatorYOffsetEnabled()) {
                vloctorDefaultValue = SettingManager.NaviSettings.getVLocatorYOffsetValue();
            }
            hloctorDefaultValue = vloctorDefaultValue;
        }

        // A true haDark forces 0 whatever the settings say.
        return haDark ? 0f : hloctorDefaultValue;
    }
}
