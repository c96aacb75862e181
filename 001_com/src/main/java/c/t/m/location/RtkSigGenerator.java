package c.t.m.location;

/**
 * Test switch: derive RTK signals from the GNSS fixes.
 */
public class RtkSigGenerator {
    private static volatile boolean genByGps;

    public static void setGenByGps(boolean enable) {
        genByGps = enable;
    }

    public static boolean isGenByGps() {
        return genByGps;
    }
}
