/*
 * Holds one global string that setCachedValue replaces and callers read directly from the field.
 */
package app.util;

public class CachedStringHolder {
    public static String cachedValue;

    public static void setCachedValue(String value) {
        cachedValue = value;
    }
}
