package app.multimap;

import android.text.TextUtils;

/**
 * String utility class.
 */
public class StringUtils2 {

    /**
     * Return primary unless it is null or empty, otherwise fallback.
     */
    public static String firstNonEmpty(String primary, String fallback) {
        // Null and "" both count as empty.
        if (TextUtils.isEmpty(primary)) {
            return fallback;
        }
        return primary;
    }
}
