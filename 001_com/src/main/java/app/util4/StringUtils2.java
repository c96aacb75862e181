/*
 * Three identically implemented checks, each true only for a non-null string that still has
 * characters after trim, so null, empty and all-whitespace strings give false.
 */
package app.util4;

public final class StringUtils2 {

    public static boolean isNotEmpty( String str ) {
        return str != null && ! "".equals( str.trim() );
    }

    public static boolean isTrimmedNotEmpty( String str ) {
        return str != null && ! "".equals( str.trim() );
    }

    public static boolean hasContent( String str ) {
        return str != null && ! "".equals( str.trim() );
    }
}
