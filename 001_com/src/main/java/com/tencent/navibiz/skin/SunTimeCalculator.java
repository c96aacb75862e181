/*
 * Estimates today's sunrise and sunset hour and minute for a latitude and longitude.
 * computeRiseSetTimes takes the device calendar date at noon and turns it into a day number with
 * julianDay. It derives two solar angles from computeSunCoordinates, both kept in [0, 2π) by
 * normalizeAngle, and turns the resulting hour angle into hours on either side of noon. Each
 * result is then split with splitHoursMinutes. All helpers are static and share no state.
 */
package com.tencent.navibiz.skin;

import java.util.Calendar;

/**
 * 根据经纬度计算日出日落时间
 */
public class SunTimeCalculator {

    /**
     * Values above 0.99999 are clamped to 1, so asin gets exactly 1 and the result is π; in
     * general the result is asin plus π/2.
     */
    public static double computeHourAngle(double latitude, double zenith) {
        // sunrise hour angle
        double acosValue = Math.tan(latitude * (Math.PI / 180.0)) * Math.tan(
                zenith + (latitude < 0.0 ? -0.014515321612419507 : 0.014515321612419507));
        if (acosValue > 0.99999) {
            acosValue = 1.0;
        }

        double hourAngle = Math.asin(acosValue) + Math.PI / 2.0;
        return hourAngle;
    }

    /**
     * Integer division truncates here: s is 1 for months 3 to 12 and 0 for January and February,
     * so only the later months add to the year inside c.
     */
    public static double julianDay(int y, int m, int d, float h) {

        double k = 367 * y;
        int s = (m + 9) / 12;
        int c = ((y + s) * -7) / 4;
        s = (275 * m) / 9;
        k += c + s + d - 730531.5;

        double jdDouble = k + h / 24.0;
        return jdDouble;
    }

    /**
     * Keeps only the fractional turn, e.g. -π/2 gives -0.25 turns, the cast removes nothing, and
     * adding 2π yields 3π/2.
     */
    public static double normalizeAngle(double angle) {
        double newAngle = angle / (2 * Math.PI);
        double value = (newAngle - (long) newAngle) * 2 * Math.PI;

        if (value < 0) {
            value += Math.PI * 2;
        }

        return value;
    }

    public static double[] computeSunCoordinates(double jd) {
        double dl = 0.017202792393721557;
        double l = 4.894967873435816;
        double a = normalizeAngle(dl * jd + l);

        double da = 0.017201970343643867;
        double g = 6.240040768070287;
        double g2 = normalizeAngle(da * jd + g);

        double n = a + 0.03342305517569141 * Math.sin(g2);
        n += 0.00034906585039886593 * Math.sin(2.0 * g2);
        double x = normalizeAngle(n);

        return new double[] { x, a };
    }

    /**
     * Truncates rather than rounds, e.g. 6.99 with zone 0 gives [6, 59]; the zone is added after
     * splitting and the hour is not wrapped to 0..23.
     */
    public static int[] splitHoursMinutes(double time, int hourZone) {
        int h = (int) time;
        time = time - (double) h;
        int m = (int) (time * 60.0);

        return new int[] { h + hourZone, m };
    }

    public static RiseSetTimes computeRiseSetTimes(double latitude, double longitude) {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // 角度转换为小时
        double lonHour = longitude / (360.0 / 24.0);
        // Truncation, e.g. longitude 116.4 gives lonHour 7.76 and lng 8, so the zone passed below
        // is 8 - lng = 0.
        int lng = (int) (lonHour + 1);
        double tStart = julianDay(year, month, day, 12);

        double[] coordinates = computeSunCoordinates(tStart);
        double L = coordinates[1];

        double latRise = 0.4090877233749509;
        double aRise = latRise - 6.981317007977318e-09 * tStart;

        // asin 结果为pi/2 ~ -pi/2
        double rA = Math.atan2(Math.cos(aRise) * Math.sin(coordinates[0]), Math.cos(coordinates[0]));
        double dRise = Math.asin(Math.sin(aRise) * Math.sin(coordinates[0]));

        double dRadianDiff = L - rA;
        if (L < Math.PI) {
            dRadianDiff += Math.PI * 2;
        }
        double eRise = 1 - dRadianDiff / (2 * Math.PI);

        double R = eRise * 1440;
        double rHour = R / 60.0;
        double ah = computeHourAngle(latitude, dRise);
        // Converts the hour angle from radians to hours, so π becomes 12, and rise and set sit D
        // hours before and after the noon term.
        double D = ah * 12 / Math.PI;

        double hRise = 12 - D + lng - lonHour + rHour;
        double hSet = D + 12 + lng - lonHour + rHour;

        if (hRise > 24) {
            hRise -= 24;
        }
        if (hSet > 24) {
            hSet -= 24;
        }

        RiseSetTimes riseSetTimes = new RiseSetTimes();
        int[] tr = splitHoursMinutes(hRise, 8 - lng);
        riseSetTimes.mRiseHour = tr[0];
        riseSetTimes.mRiseMinute = tr[1];
        int[] ts = splitHoursMinutes(hSet, 8 - lng);
        riseSetTimes.mSetHour = ts[0];
        riseSetTimes.mSetMinute = ts[1];

        return riseSetTimes;
    }

    public static class RiseSetTimes {

        public Integer mRiseHour;
        public Integer mRiseMinute;
        public Integer mSetHour;
        public Integer mSetMinute;

        public RiseSetTimes() {
        }

        /**
         * The getters unbox the Integer fields, which computeRiseSetTimes always fills before
         * returning.
         */
        public int getSetHour() {
            return mSetHour;
        }

        public int getSetMinute() {
            return mSetMinute;
        }

        public int getRiseHour() {
            return mRiseHour;
        }

        public int getRiseMinute() {
            return mRiseMinute;
        }
    }

}
