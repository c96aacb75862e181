/*
 * Strips every middle dot character from a string and maps null or empty input to an empty string.
 */
package app.text2;

import android.text.TextUtils;

public final class StringCleaner {
    public static String removeMiddleDots(String str) {
        if (TextUtils.isEmpty(str)) return "";
        return str.replace("·", "");
    }
}
