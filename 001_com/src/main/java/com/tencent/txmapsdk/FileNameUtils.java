/*
 * Checks names for null or emptiness and splits a name at its last character with code 46 into a
 * base and a suffix that keeps that character.
 */
package com.tencent.txmapsdk;

public class FileNameUtils {

    public static boolean isNullOrEmpty(String name) {
        return name == null || name.length() == 0;
    }

    public static String[] splitExtension(String name) {
        if (isNullOrEmpty(name)) {
            // Null or empty input returns null rather than an array, so callers must check before
            // indexing.
            return null;
        } else {
            int dotIndex = name.lastIndexOf(46);
            // A match at index 0 does not count as a suffix, so such a name stays whole with an
            // empty suffix, as does a name without the character.
            boolean hasExtension = dotIndex > 0;
            return new String[]{hasExtension ? name.substring(0, dotIndex) : name, hasExtension ? name.substring(dotIndex) : ""};
        }
    }
}
