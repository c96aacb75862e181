/*
 * Date and time helpers built on Calendar and on four shared SimpleDateFormat instances.
 * SimpleDateFormat is not thread-safe, so every method that uses a shared formatter is static
 * synchronized and locks on the class. The travel-date methods build a new formatter on each call
 * instead, so they need no lock. Timestamps are milliseconds since the epoch, except in
 * getAccurateTimeToSeconds, which takes seconds.
 */
package com.tencent.navicommon.utils;

import com.tencent.navicommon.log.TLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String TAG = "TimeUtils";
    /**
     * The shared formatters keep the default locale from the moment the class loads.
     */
    private static SimpleDateFormat mSdfDate = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static SimpleDateFormat mDateFormatWithSeconds = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat mDateFormatWithDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat mDateFormatWithMillisecond = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

    public static Date addDaysToDate(Date date, int days) {
        //重新设置Date
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_YEAR rolls over month and year ends, e.g. 3 days after the
        // second-to-last day of a year gives the second day of the next; negative values go back.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            TLog.i(TAG, "formatDuration: seconds < 0 : " + seconds);
            return "00:00:00";
        }
        // Hours are not capped at 24: 3725 seconds gives 01:02:05 and 90000 gives 25:00:00.
        long hour = seconds / 3600;
        long min = seconds % 3600 / 60;
        long sec = seconds % 60;
        return String.format(Locale.getDefault(),"%02d:%02d:%02d", hour, min, sec);
    }

    public static synchronized String formatHMTime(long unix) {
        Date date = new Date(unix);
        return mSdfDate.format(date);
    }

    public static synchronized String getAccurateTimeToSeconds(long timestamp) {
        // The argument is in seconds and is scaled to milliseconds for Date.
        Date date = new Date(timestamp * 1000);
        return mDateFormatWithDate.format(date);
    }

    public static int getHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    /**
     * 获得该系统时间
     *
     * @return HH:mm格式的时间
     */
    public static synchronized String getSystemTime() {
        //取得系统时间
        Date nowTime = new Date();
        return mSdfDate.format(nowTime);
    }

    public static synchronized String getSystemTimeAccurateToMilliseconds() {
        //精确到毫秒级别
        return mDateFormatWithMillisecond.format(System.currentTimeMillis());
    }

    public static String getTravelDate(long t){
        Date date = new Date(t);
        return new SimpleDateFormat("MM.dd",Locale.getDefault()).format(date);
    }

    public static String getTravelYearDate(int t){
        // The int is used directly as milliseconds since the epoch.
        Date date = new Date(t);
        return new SimpleDateFormat("yyyy.MM.dd",Locale.getDefault()).format(date);
    }

    public static int getWeekOfDate() {
        // Calendar numbers Sunday as 1, so after subtracting 1 the table maps Sunday to 7 and
        // Monday to 1, through Saturday (Calendar 7, index 6) to 6.
        int[] weekDays = {7, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) w = 0;
        return weekDays[w];
    }
    public static synchronized String getSystemTimeAccurateToMilliseconds(long time) {
        //精确到毫秒级别
        return mDateFormatWithMillisecond.format(time);
    }

    public static synchronized String getSystemTime(boolean bContainsDate){
        if(bContainsDate){
            return mDateFormatWithDate.format(System.currentTimeMillis());
        }else {
            return mDateFormatWithSeconds.format(System.currentTimeMillis());
        }
    }
}
