/*
 * Formats epoch-millisecond timestamps as strings in many fixed patterns, and parses a few
 * patterns back into milliseconds. It also answers calendar questions such as the weekday, day
 * gaps, and whether two instants fall on the same day or in the same month. Every method reads or
 * writes through one of the shared static SimpleDateFormat fields, so all output uses the default
 * time zone. The UTC-style variants shift the timestamp by getZoneOffset before formatting, or
 * after parsing, rather than changing the formatter's zone. Parse helpers report blank or
 * unparseable input as 0, and several formatting helpers turn that 0 into the epoch.
 */
package com.tencent.taes.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 系统时间工具类
 */
public class TimeUtils {
    public static final long SECOND_MILLIS = 1000L;            // 一秒钟毫秒表示
    public static final long MINUTE_MILLIS = 60000L;        // 一分钟毫秒表示
    public static final long MINUTE = 60060L;
    public static final long HOUR_MILLIS = 3600000L;        // 一小时毫秒表示
    public static final long HALF_HOUR_MILLIS = 1800000L;
    public static final long HOUR = 3603600L;
    public static final long DAY_MILLIS = 86400000L;        // 一天毫秒表示
    public static final long DAY = 86486400L;
    public static final long DAY2 = 172972800L;
    public static final long MONTH = 2681078400L;
    public static final long WEEK = 605404800L;
    public static final long YEAR = 31588292736L;
    /**
     * ONE_DAY is 24 hours in milliseconds, and ONE_MONTH is 31 such days (31 × 86,400,000). They
     * serve only as distance caps in getDaysGap, isSameDay and isSameMonth.
     */
    private static final long ONE_DAY = 86400000;
    private static final long ONE_MONTH = 2678400000L;

    /**
     * Formatters built without a Locale take the default locale when the class loads, so names
     * printed by mFormatWeek and mFormatMonth follow it.
     */
    public static final SimpleDateFormat mFormatTime = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat mFormatDate = new SimpleDateFormat(
            "yyyy-MM-dd");
    public static final SimpleDateFormat mFormatMinute = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat mFormatShortTime = new SimpleDateFormat(
            "HH:mm:ss");

    /**
     * The quoted 'Z' is a literal, so parsing needs a trailing Z but reads the digits as
     * default-zone time. Formatting appends Z without converting, so callers shift by
     * getZoneOffset themselves.
     */
    public static final SimpleDateFormat mFormatTimeISO8601 = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * Everything after the seconds is literal, so only input ending exactly in .000Z parses; any
     * other fraction raises ParseException.
     */
    public static final SimpleDateFormat mFormatTimeISO8601_000Z = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'.000Z'");

    public static final SimpleDateFormat mFormatShortDisplayTime = new SimpleDateFormat(
            "MM-dd HH:mm");
    public static final SimpleDateFormat mFormatShortChineseTime = new SimpleDateFormat(
            "MM月dd日 HH:mm");
    public static final SimpleDateFormat mFormatChineseTime = new SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm");
    public final static SimpleDateFormat mFormatShortEnglishTime = new SimpleDateFormat(
            "MMMM dd, HH:mm", Locale.ENGLISH); // 英文完整格式
    public final static SimpleDateFormat mFormatEnglishTime = new SimpleDateFormat(
            "MMMM dd, yyyy HH:mm", Locale.ENGLISH); // 英文完整格式

    /**
     * 带周的时间显示格式
     */
    public final static SimpleDateFormat mFormatChineseTimeWithWeek = new SimpleDateFormat(
            "yyyy年MM月dd日 EEEE HH:mm", Locale.CHINA);
    public final static SimpleDateFormat mFormatShortChineseTimeWithWeek = new SimpleDateFormat(
            "MM月dd日 EEEE HH:mm", Locale.CHINA);
    public final static SimpleDateFormat mFormatEnglishTimeWithWeek = new SimpleDateFormat(
            "EEE  MMMM dd, yyyy HH:mm", Locale.ENGLISH);
    public final static SimpleDateFormat mFormatShortEnglishTimeWithWeek = new SimpleDateFormat(
            "EEE  MMMM dd, HH:mm", Locale.ENGLISH);

    public static final SimpleDateFormat mFormatWeek = new SimpleDateFormat(
            "EEEE");
    public static final SimpleDateFormat mFormatMonth = new SimpleDateFormat(
            "MMMM");
    public static final SimpleDateFormat mFormatDay = new SimpleDateFormat("dd");
    public static final SimpleDateFormat mFormatHour = new SimpleDateFormat(
            "HH:mm");
    public static final SimpleDateFormat mFormatMonthDay = new SimpleDateFormat(
            "MM-dd");
    /**
     * Has no separator between the day and the hour, so the six time digits follow the date
     * directly.
     */
    public static final SimpleDateFormat mFormatNoSpaseTime = new SimpleDateFormat(
            "yyyy-MM-ddHHmmss");
    public static final SimpleDateFormat mFormatTimeSlash = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss");
    public static final SimpleDateFormat mFormatNoSpaseTimeWithUnderline = new SimpleDateFormat(
            "yyyy-MM-dd_HH:mm");


    /**
     * Throwing, rather than leaving the body empty, stops instantiation even through reflection.
     */
    private TimeUtils() {
        throw new AssertionError();
    }

    public static String convertToUTC(long time) {
        // Subtracting the offset makes the local formatter print the UTC wall clock: in a UTC+8
        // zone 28,800,000 ms are removed, so a local 20:00 prints as 12:00.
        return mFormatMinute.format(new Date(time - getZoneOffset()));
    }

    public static String getChineseTime(long time) {
        Date d = new Date(time);
        return mFormatChineseTime.format(d);
    }

    /**
     * 根据时间戳返回带星期的中文时间
     */
    public static String getChineseTimeWithWeek(long time) {
        Date d = new Date(time);
        return mFormatChineseTimeWithWeek.format(d);
    }

    public static String getCurDate() {
        Date date = new Date();
        return mFormatDate.format(date);
    }

    public static int getCurHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String getCurNoSpaceTimeWithUnderline() {
        Date date = new Date();
        return mFormatNoSpaseTimeWithUnderline.format(date);
    }

    public static String getCurSpaceTime() {
        Date date = new Date();
        return mFormatNoSpaseTime.format(date);
    }

    public static String getCurTime() {
        Date date = new Date();
        return mFormatTime.format(date);
    }

    public static String getCurTimeFor8601(long time, boolean isUTC) {
        // Both branches pick the same formatter; isUTC only decides whether the offset is
        // subtracted, as in convertToUTC, before the literal Z is appended.
        SimpleDateFormat format = null;
        Date d = null;
        if (isUTC) {
            format = TimeUtils.mFormatTimeISO8601;
            d = new Date(time - getZoneOffset());
        } else {
            format = TimeUtils.mFormatTimeISO8601;
            d = new Date(time);
        }
        return format.format(d);
    }

    /**
     * 获取当前时间，返回毫秒数
     */
    public static long getDate() {
        Date date = new Date();
        return date.getTime();
    }

    public static long getDateFrom8601(String date) {
        // Blank and unparseable input both yield 0, so a caller cannot tell a failure from the
        // epoch.
        if (StringUtils.isBlank(date)) {
            return 0;
        }
        try {
            return mFormatTimeISO8601.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getDay(Date date) {
        // A null date means the current moment; getHour, getMonth and getWeek follow the same
        // rule.
        if (null == date) {
            date = new Date();
        }
        return mFormatDay.format(date);
    }

    public static int getDaysGap(long oldDate, long date) {
        // Integer division truncates toward zero, and no calendar boundary is considered: a gap of
        // 36 hours gives 1, and a date 36 hours before oldDate gives -1.
        return (int) ((date - oldDate) / ONE_DAY);
    }

    public static String getDisplayTime(long time, boolean isUTC) {
        SimpleDateFormat format = null;
        Date d = null;
        if (isUTC) {
            format = TimeUtils.mFormatMinute;
            // With isUTC the offset is added, the opposite of convertToUTC: in UTC+8 a timestamp
            // read locally as 12:00 prints as 20:00. getEnglishTime, getShortTime(long, boolean),
            // getMinute, getTime(long, boolean) and getDate(long, boolean) add it the same way.
            d = new Date(time + getZoneOffset());
        } else {
            format = TimeUtils.mFormatMinute;
            d = new Date(time);
        }
        return format.format(d);
    }

    public static String getEnglishTime(long time, boolean isUTC) {
        SimpleDateFormat format = null;
        Date d = null;
        if (isUTC) {
            format = TimeUtils.mFormatEnglishTime;
            d = new Date(time + getZoneOffset());
        } else {
            format = TimeUtils.mFormatEnglishTime;
            d = new Date(time);
        }
        return format.format(d);
    }

    public static String getEnglishTimeWithWeek(long time) {
        Date d = new Date(time);
        return mFormatEnglishTimeWithWeek.format(d);
    }

    public static String getHour(Date date) {
        if (null == date) {
            date = new Date();
        }
        return mFormatHour.format(date);
    }

    public static long getMinute(String strMinute) {
        // Expects yyyy-MM-dd HH:mm; a ParseException gives 0. Unlike getTimeSlash, there is no
        // blank check first.
        try {
            return mFormatMinute.parse(strMinute).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getMonth(Date date) {
        if (null == date) {
            date = new Date();
        }
        return mFormatMonth.format(date);
    }

    public static String getMonthDay(long time) {
        // Zero is treated as no time and returns the unpadded literal 1-1 instead of formatting
        // the epoch, which in zones west of UTC would print 12-31.
        if (time == 0) {
            return "1-1";
        }
        return mFormatMonthDay.format(new Date(time));
    }

    public static String getRentMonthDay(String date) {
        // Blank input returns the padded literal 01-01. A string that fails the yyyy/MM/dd
        // HH:mm:ss parse comes back from getTimeSlash as 0 and is formatted as the epoch in the
        // local zone.
        if (StringUtils.isBlank(date)) {
            return "01-01";
        }
        return mFormatMonthDay.format(new Date(getTimeSlash(date)));
    }

    public static String getShortChineseTime(long time) {
        Date d = new Date(time);
        return mFormatShortChineseTime.format(d);
    }

    public static String getShortChineseTimeWithWeek(long time) {
        Date d = new Date(time);
        return mFormatShortChineseTimeWithWeek.format(d);
    }

    public static String getShortDisplayTime(long time) {
        return mFormatShortDisplayTime.format(new Date(time));
    }

    public static String getShortEnglishTime(long time) {
        Date d = new Date(time);
        return mFormatShortEnglishTime.format(d);
    }

    public static String getShortEnglishTimeWithWeek(long time) {
        Date d = new Date(time);
        return mFormatShortEnglishTimeWithWeek.format(d);
    }

    public static String getShortTime(Date date) {
        return mFormatShortTime.format(date);
    }

    public static String getShortTime(long time, boolean isUTC) {
        Date time2 = null;
        SimpleDateFormat formatter = null;

        if (isUTC) {
            formatter = TimeUtils.mFormatShortTime;
            time2 = new Date(time + getZoneOffset());
        } else {
            formatter = TimeUtils.mFormatShortTime;
            time2 = new Date(time);
        }
        return formatter.format(time2);
    }

    public static long getTime(String time) {
        try {
            return mFormatTime.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getTimeFrom8601UTC(String date) {
        if (StringUtils.isBlank(date)) {
            return 0;
        }
        try {
            // The parsed value is the default-zone reading of the digits. The zone offset is then
            // added, so in UTC+8 the result is 28,800,000 ms later than that reading.
            long time = mFormatTimeISO8601.parse(date).getTime();
            return time + getZoneOffset();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getTimeFrom8601UTC000Z(String date) {
        if (StringUtils.isBlank(date)) {
            return 0;
        }
        try {
            // Works like getTimeFrom8601UTC but uses the .000Z pattern, and returns 0 from inside
            // the catch block.
            long time = mFormatTimeISO8601_000Z.parse(date).getTime();
            return time + getZoneOffset();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getTimeSlash(String time) {
        if (StringUtils.isBlank(time)) {
            return 0;
        }
        try {
            return mFormatTimeSlash.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getWeek(Date date) {
        if (null == date) {
            date = new Date();
        }
        return mFormatWeek.format(date);
    }

    public static String getWeekOfDate(long time) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        Date d = new Date(time);
        cal.setTime(d);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // the array from 周日 at 0 to 周六 at 6.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    /**
     * 返回本地时间和UTC时间的毫秒数的差值
     */
    public static int getZoneOffset() {
        // ZONE_OFFSET is the raw zone offset, and DST_OFFSET is non-zero only while daylight
        // saving applies now. The sum is the current total offset in milliseconds, for example
        // 28,800,000 for UTC+8 without DST, not the offset at some other timestamp.
        return Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(Calendar.DST_OFFSET);
    }

    /**
     * 判断两个时间是否同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // Two tests must both pass: the same day-of-month and at most 24 hours apart. Instants on
        // the 5th of consecutive months share the day field but fail the distance test, while
        // 23:00 and 01:00 the next day are close but fail the day test.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        int day1 = cal1.get(Calendar.DAY_OF_MONTH);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);
        int day2 = cal2.get(Calendar.DAY_OF_MONTH);
        return day1 == day2 && (Math.abs(time1 - time2) <= ONE_DAY);
    }

    /**
     * 判断两个时间戳是否为同一个月份
     */
    public static boolean isSameMonth(long nowTime, long oldTime) {
        // Applies the same two-part test with the MONTH field and a 31-day cap. Instants in the
        // same month of consecutive years share MONTH but are far more than 31 days apart, so the
        // result is false.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(nowTime);
        int day1 = cal1.get(Calendar.MONTH);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(oldTime);
        int day2 = cal2.get(Calendar.MONTH);
        return day1 == day2 && (Math.abs(nowTime - oldTime) <= ONE_MONTH);
    }

    public static boolean isTimeOfThisMonth(long dateTimems) {
        long currentTimems = System.currentTimeMillis() ;
        return isSameMonth(dateTimems, currentTimems);
    }

    /**
     * 根据时间戳判断是否是今天
     */
    public static boolean isTimeOfToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    public static boolean isZh(Context context) {
        // Checks only the language code of the current configuration locale and ignores the
        // region, so zh with any country counts.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }


    /**
     * 格式化指定时间，格式XXXX-XX-XX XX:XX:XX
     *
     * @param date 毫秒数
     */
    public static String getCurTime(long date) {
        return mFormatTime.format(new Date(date));
    }

    /**
     * @param date 格式XXXX-XX-XX
     * @return 1970年1月1日00:00:00 至指定时间毫秒数
     */
    public static long getDate(String date) {
        try {
            // The string is read as local midnight of that day; a malformed string returns 0.
            return mFormatDate.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param date       1970年1月1日00:00:00 至 指定日期毫秒数
     * @param isUTCStyle 是否带UTC
     */
    public static String getMinute(long date, boolean isUTCStyle) {
        SimpleDateFormat format = null;
        Date d = null;
        if (isUTCStyle) {
            format = TimeUtils.mFormatMinute;
            d = new Date(date + getZoneOffset());
        } else {
            format = TimeUtils.mFormatMinute;
            d = new Date(date);
        }
        return format.format(d);
    }

    public static String getMonthDay(String date) {
        // Blank input returns 1-1, but an unparseable ISO string becomes 0 in getDateFrom8601 and
        // is formatted as the epoch.
        if (StringUtils.isBlank(date)) {
            return "1-1";
        }
        return mFormatMonthDay.format(new Date(getDateFrom8601(date)));
    }

    /**
     * @param date       1970年1月1日00:00:00 至指定时间毫秒数
     * @param isUTCStyle 是否带UTC
     */
    public static String getTime(long date, boolean isUTCStyle) {
        SimpleDateFormat format = null;
        Date d = null;
        if (isUTCStyle) {
            format = TimeUtils.mFormatTime;
            d = new Date(date + getZoneOffset());
        } else {
            format = TimeUtils.mFormatTime;
            d = new Date(date);
        }
        return format.format(d);
    }


    public static String getDate(long date) {
        return mFormatDate.format(new Date(date));
    }

    public static String getMinute(String date, boolean isUTC) {
        // Round-trips through getMinute(String). Blank input gives null, a parse failure formats
        // the epoch, and isUTC adds the zone offset before reformatting.
        if (StringUtils.isBlank(date)) {
            return null;
        }
        long time = getMinute(date);
        return mFormatMinute.format(isUTC ? new Date(time + getZoneOffset()) : new Date(time));
    }

    public static String getDate(long date, boolean isUTCStyle) {
        SimpleDateFormat format = null;
        Date d = null;
        if (isUTCStyle) {
            format = TimeUtils.mFormatDate;
            d = new Date(date + getZoneOffset());
        } else {
            format = TimeUtils.mFormatDate;
            d = new Date(date);
        }
        return format.format(d);
    }

    public static String getDate(String date, boolean isUTC) {
        // Does the same round trip with the date pattern: the day is read as local midnight and,
        // with isUTC, moved forward by the offset, which in UTC+8 stays within the same day.
        if (StringUtils.isBlank(date)) {
            return null;
        }
        long time = getDate(date);
        return mFormatDate.format(isUTC ? new Date(time + getZoneOffset()) : new Date(time));
    }

    public static String getDate(Date date) {
        return mFormatDate.format(date);
    }

}
