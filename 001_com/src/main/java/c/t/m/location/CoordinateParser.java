package c.t.m.location;

import android.text.TextUtils;

/**
 * Parsing helpers for coordinates, satellite ids, provider names and ids.
 */
public class CoordinateParser {
    /**
     * An NMEA coordinate "dddmm.mmmm" in degrees, e.g. "3958.5000" becomes 39.975.
     */
    public static double parse(String nmeaValue) {
        double value = Double.parseDouble(nmeaValue);
        int degrees = (int) (value / 100);
        return degrees + (value - degrees * 100) / 60.0;
    }

    /**
     * The id trimmed, or "" for null.
     */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * The constellation of a satellite PRN as reported by GpsSatellite: 1 GPS, 2 SBAS, 3 GLONASS,
     * 4 QZSS, 5 BeiDou, 6 Galileo, or -1 for a PRN outside these ranges.
     */
    public static int getSateType(int prn) {
        if (prn >= 1 && prn <= 32) {
            return 1;
        } else if (prn >= 33 && prn <= 64) {
            return 2;
        } else if (prn >= 65 && prn <= 96) {
            return 3;
        } else if (prn >= 193 && prn <= 200) {
            return 4;
        } else if (prn >= 201 && prn <= 264) {
            return 5;
        } else if (prn >= 301 && prn <= 336) {
            return 6;
        }
        return -1;
    }

    /**
     * The source code of a location provider name: 0 gps, 1 network, 2 any other provider, -1 for
     * no provider.
     */
    public static int toSourceCode(String provider) {
        if (TextUtils.isEmpty(provider)) {
            return -1;
        } else if ("gps".equals(provider)) {
            return 0;
        } else if ("network".equals(provider)) {
            return 1;
        }
        return 2;
    }
}
