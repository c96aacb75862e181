package c.t.m.location;

import java.util.Locale;

/**
 * Tells whether the device is set up for the domestic (mainland China) region.
 */
public class RegionHelper {
    public static boolean isDomestic() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
