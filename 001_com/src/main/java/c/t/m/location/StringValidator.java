/*
 * Shares regex patterns and a sanitize helper that keeps a string only on a full match.
 */
package c.t.m.location;

import java.util.regex.Pattern;

/** 
 * Regex based validation for string properties.
 */
public class StringValidator {

    /**
     * Matches any run of ASCII letters, digits, '+' or '-', including the empty string; both
     * aliases below are this same Pattern instance.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("[0-9a-zA-Z+-]*");

    public static final Pattern TOKEN_PATTERN_FALLBACK = TOKEN_PATTERN;

    public static final Pattern TOKEN_PATTERN_DEFAULT = TOKEN_PATTERN_FALLBACK;

    public static final Pattern CODE_PATTERN = Pattern.compile("[A-Z0-9]{12}");

    public StringValidator() {}

    public static String sanitize(String arg, Pattern pattern) {
        if (arg == null) {
            return "";
        }
        // matches() tests the whole string, so with TOKEN_PATTERN "ab+1" is returned unchanged,
        // while "a b" or null becomes "".
        if (!pattern.matcher(arg).matches()) {
            return "";
        }
        return arg;
    }
}
