/*
 * Routes currentTimeMillis through the static provider, which defaults to calendar-based system
 * time. Assigning another TimeSource to provider changes the time every caller of
 * currentTimeMillis receives.
 */
package com.tencent.wecarspeech.speechengine.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtils2 {

    private static final SimpleDateFormat DD_HHMMSS =
            new SimpleDateFormat("MM月dd日 HH:mm:ss");

    private static final SimpleDateFormat YYYYMMDD_HHMMSS =
            new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");


    private static final SimpleDateFormat YYYYMMDD_HHMMSS_ASCII =
            new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    public static TimeSource provider;

    static {
        provider = new SystemTimeSource();
    }


    public static abstract class TimeSource {
        public abstract long currentTimeMillis();
    }

    public static class SystemTimeSource extends TimeSource {
        @Override
        public long currentTimeMillis() {
            // getTimeInMillis is milliseconds since the epoch, so the default time zone of
            // Calendar.getInstance does not affect the value.
            Calendar c= Calendar.getInstance();
            return c.getTimeInMillis();
        }
    }

    public static long currentTimeMillis() {
        return provider.currentTimeMillis();
    }

}
