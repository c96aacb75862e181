package app.carmap;

/**
 * Layer type ranges: special layers lie in [SPECIAL_START, EXTENDED_START), extended layers from
 * EXTENDED_START on.
 */
public class IdRangeUtil {
    public static final int SPECIAL_START = 200;
    public static final int EXTENDED_START = 1000;

    public static boolean isSpecialId(int id) {
        return id >= SPECIAL_START && id < EXTENDED_START;
    }

    public static boolean isExtendedId(int id) {
        return id >= EXTENDED_START;
    }
}
