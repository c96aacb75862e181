/*
 * True when the string is null or has no characters.
 */
package app.text;

public class StringUtils2 {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() <= 0;
    }
}
