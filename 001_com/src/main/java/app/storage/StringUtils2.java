package app.storage;

/**
 * Helper functions handling String typed data.
 */
public final class StringUtils2 {
    /**
     * Treats null and zero length alike.
     */
    public static boolean isEmpty(CharSequence nStr){
        return nStr == null || nStr.length() == 0;
    }
}
