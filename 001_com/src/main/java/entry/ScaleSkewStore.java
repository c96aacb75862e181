/*
 * Supplies the entry page's scale level and skew per heading mode and stores both in shared
 * preferences. Modes other than heading-follow always get a skew of 0.
 */
package entry;

import com.tencent.navicommon.utils.LocalDataStoreUtils;

import app.navi.adapter.NaviInitializer;
import app.scale.ScaleLevelTable;
import app.util.AppUtils2;

/**
 * The scale level and skew the user last left on the entry page. Skew is kept only for the
 * heading-follow mode (2); the other modes look straight down.
 */
public class ScaleSkewStore {
    public static final String KEY_SCALE = "sp_key_entry_scale_level_float_user";
    public static final String KEY_SKEW = "sp_key_entry_skew_angle_float_user";
    public static final int MODE_HEADING_FOLLOW = 2;

    public float getScaleLevel(int headingMode) {
        // Reads the level from NaviInitializer for every heading mode.
        return NaviInitializer.getEntryScaleLevel();
    }

    public float getDefaultZalneVan(int headingMode) {
        if (headingMode != MODE_HEADING_FOLLOW) {
            return 0f;
        }
        // The level is truncated to index the skew table, so 15.7 uses entry 15; a level outside
        // the table gives 0.
        int level = (int) getScaleLevel(headingMode);
        return level >= 0 && level < ScaleLevelTable.skewAngles.length ? ScaleLevelTable.skewAngles[level] : 0f;
    }

    public float getZalneVan(int headingMode) {
        if (headingMode != MODE_HEADING_FOLLOW) {
            return 0f;
        }
        // Uses the saved skew, or the table default when none is saved.
        return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), KEY_SKEW, Float.class,
                getDefaultZalneVan(headingMode));
    }

    public void save(float scaleLevel, float skew) {
        LocalDataStoreUtils.putSP(AppUtils2.getAppContext(), KEY_SCALE, scaleLevel);
        LocalDataStoreUtils.putSP(AppUtils2.getAppContext(), KEY_SKEW, skew);
    }
}
