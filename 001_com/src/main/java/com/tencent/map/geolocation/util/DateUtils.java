/*
 * Static helpers that read one calendar field of a millisecond epoch time through a fresh Calendar
 * in the device's default time zone and locale, and the time since boot in any TimeUnit.
 */
package com.tencent.map.geolocation.util;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Calendar fields of a time in ms, in the device's time zone, and the time since boot.
 */
public class DateUtils {
    /**
     * elapsedRealtimeNanos keeps counting in deep sleep and ignores wall-clock changes; converting
     * to a coarser unit truncates, so 1999999 ns gives 1 ms.
     */
    public static long getBootTime(TimeUnit unit) {
        return unit.convert(SystemClock.elapsedRealtimeNanos(), TimeUnit.NANOSECONDS);
    }

    public static int getYear(long timeMs) {
        return field(timeMs, Calendar.YEAR);
    }

    /**
     * 1 for January.
     */
    public static int getMonth(long timeMs) {
        return field(timeMs, Calendar.MONTH) + 1;
    }

    public static int getDay(long timeMs) {
        return field(timeMs, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long timeMs) {
        return field(timeMs, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long timeMs) {
        return field(timeMs, Calendar.MINUTE);
    }

    public static int getSecond(long timeMs) {
        return field(timeMs, Calendar.SECOND);
    }

    private static int field(long timeMs, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        return calendar.get(field);
    }
}
