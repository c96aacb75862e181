/*
 * Sentences are fed one at a time to parse, which does nothing until start is called and nothing
 * again after stop. GGA and GSV sentences only update remembered state: satellites in use,
 * satellites in view and altitude. Each valid RMC sentence then builds a Location that carries the
 * latest of that state and hands it to the listener synchronously, while the parse lock is still
 * held. Text from '*' onward is dropped before the fields are split.
 */
package com.tencent.wecarnavi.navisdk.api.location.nmea;

import android.location.Location;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * NMEA 语句解析：GGA 取参与定位卫星数与高度，GSV 取可见卫星数，有效的 RMC 生成一次定位
 */
public class NmeaParser {
    /**
     * Converts knots to m/s; for example, 10 knots becomes about 5.14 m/s.
     */
    private static final float KNOTS_TO_MPS = 0.514444f;
    private NmeaLocationListener mListener;
    private volatile boolean mRunning;
    private final NmeaGnssStatus mStatus = new NmeaGnssStatus();
    private double mAltitude;

    public void setListener(NmeaLocationListener listener) {
        mListener = listener;
    }

    public void start() {
        mRunning = true;
    }

    public void stop() {
        mRunning = false;
    }

    public synchronized void parse(String sentence) {
        // 7 characters is the shortest prefix that has '$', a five-letter id and a comma.
        if (!mRunning || sentence == null || sentence.length() < 7 || sentence.charAt(0) != '$') {
            return;
        }
        int star = sentence.indexOf('*');
        // A limit of -1 keeps trailing empty fields, so field indexes stay fixed even when the
        // last values are blank.
        String[] f = (star > 0 ? sentence.substring(1, star) : sentence.substring(1).trim()).split(",", -1);
        // Drops the talker prefix so that GP, GN and other sources all match; for example, "GNRMC"
        // becomes "RMC". Ids shorter than five characters are used whole.
        String type = f[0].length() >= 5 ? f[0].substring(f[0].length() - 3) : f[0];
        try {
            // In GGA, f[7] holds the satellites in use and f[9] holds the altitude. The length
            // check guarantees that f[9] exists.
            if ("GGA".equals(type) && f.length > 9) {
                mStatus.satellitesInUse = f[7].isEmpty() ? 0 : Integer.parseInt(f[7]);
                if (!f[9].isEmpty()) {
                    mAltitude = Double.parseDouble(f[9]);
                }
            } else if ("GSV".equals(type) && f.length > 3) {
                // f[3] is the total number of satellites in view, which every GSV part repeats, so
                // each part overwrites the value with the same number.
                mStatus.satellitesInView = f[3].isEmpty() ? 0 : Integer.parseInt(f[3]);
            } else if ("RMC".equals(type) && f.length > 9 && "A".equals(f[2])) {
                onRmc(f);
            }
        } catch (NumberFormatException e) {
            // 损坏的语句直接丢弃
        }
    }

    private void onRmc(String[] f) {
        // Latitude or longitude is missing, so no location is produced.
        if (f[3].isEmpty() || f[5].isEmpty()) {
            return;
        }
        Location location = new Location("gps");
        // f[4] and f[6] are the hemisphere letters; S and W make the value negative.
        location.setLatitude(toDegrees(f[3], "S".equals(f[4])));
        location.setLongitude(toDegrees(f[5], "W".equals(f[6])));
        if (!f[7].isEmpty()) {
            location.setSpeed(Float.parseFloat(f[7]) * KNOTS_TO_MPS);
        }
        if (!f[8].isEmpty()) {
            location.setBearing(Float.parseFloat(f[8]));
        }
        // Uses the altitude from the latest GGA sentence, or 0.0 if none has been seen.
        location.setAltitude(mAltitude);
        // f[1] is the UTC time and f[9] is the date.
        location.setTime(toTime(f[1], f[9]));
        // A fresh copy, so later GGA or GSV sentences do not change what the listener received.
        NmeaGnssStatus status = new NmeaGnssStatus();
        status.satellitesInView = mStatus.satellitesInView;
        status.satellitesInUse = mStatus.satellitesInUse;
        // Read once into a local, so the null check and the call use the same value.
        NmeaLocationListener listener = mListener;
        if (listener != null) {
            listener.onNmeaLocation(location, status);
        }
    }

    /** ddmm.mmmm -> 度 */
    private static double toDegrees(String value, boolean negative) {
        // For example, "3958.1234" gives deg 39 and 58.1234 / 60 = 0.968723, so the result is
        // 39.968723.
        double v = Double.parseDouble(value);
        int deg = (int) (v / 100);
        double result = deg + (v - deg * 100) / 60.0;
        return negative ? -result : result;
    }

    /** hhmmss.ss + ddmmyy (UTC) -> 毫秒；缺少日期时用当前时间 */
    private static long toTime(String hms, String dmy) {
        // If either field is missing, the fix is stamped with the device's current time.
        if (hms.length() < 6 || dmy.length() < 6) {
            return System.currentTimeMillis();
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Clears every field so the milliseconds come out as 0.
        c.clear();
        // The date is ddmmyy: the day comes from characters 0–1, the month from characters 2–3
        // minus 1 for Calendar, and the year is 2000 plus characters 4–5. Only whole seconds are
        // used, so a fraction such as ".50" is dropped.
        c.set(2000 + Integer.parseInt(dmy.substring(4, 6)), Integer.parseInt(dmy.substring(2, 4)) - 1,
                Integer.parseInt(dmy.substring(0, 2)), Integer.parseInt(hms.substring(0, 2)),
                Integer.parseInt(hms.substring(2, 4)), Integer.parseInt(hms.substring(4, 6)));
        return c.getTimeInMillis();
    }
}
