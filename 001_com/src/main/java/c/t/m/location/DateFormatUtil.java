/*
 * Formats timestamps as strings in two ways: getFormat hands out one SimpleDateFormat per pattern
 * per thread, cached in formatCache, and formatNow and format2 use it; formatDateTime builds the
 * string by hand from a caller-supplied Calendar, with chosen separators and zero padding.
 * formatDateTimeWithSeparator is the time-only form of formatDateTime.
 */
package c.t.m.location;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 日期格式化工具类
 */
public class DateFormatUtil {

    public final static Calendar calendar = Calendar.getInstance();
    public static HashMap<String, ThreadLocal<SimpleDateFormat>> formatCache =
            new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    public static String formatNow(String pattern) {
        long now = System.currentTimeMillis();
        return format2(pattern, now);
    }

    /**
     * Synchronized on the class because formatCache is a plain HashMap. Each pattern maps to one
     * ThreadLocal, and each thread lazily gets its own SimpleDateFormat from it, because a
     * SimpleDateFormat instance is not meant to be shared across threads. Locale.ENGLISH keeps
     * month and day names the same whatever the device locale is.
     */
    synchronized public static SimpleDateFormat getFormat(String pattern) {
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern);
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>();
            formatCache.put(pattern, threadLocal);
        }

        SimpleDateFormat format = threadLocal.get();
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            threadLocal.set(format);
        }
        return format;
    }

    public static String format2(String pattern, long valueMicroSeconds) {
        // The value goes into new Date, which reads it as milliseconds since the epoch.
        return getFormat(pattern).format(new Date(valueMicroSeconds));
    }

    public static String formatDateTime(@NonNull Calendar calendar, long timeInMillis, boolean showDate, String dateSep,
        String dateTimeSep, boolean showTime, String timeSep, String timeMsSep, boolean showMs) {
        // Comparing whole seconds lets the calendar be reused without setTimeInMillis when the new
        // time falls in the second it already holds; for example, 1500 and 1999 both give 1. The
        // passed calendar is changed in place, and the milliseconds are later taken from
        // timeInMillis, not from the calendar.
        long sec1 =  timeInMillis/1000;
        long sec2 = calendar.getTimeInMillis()/1000;
        //优化调用系统时间性能
        if(sec1 != sec2) {
            calendar.setTimeInMillis(timeInMillis);
        }

        StringBuilder sb = new StringBuilder(20);
        int value = 0;
        if (showDate) {
            // year
            value = calendar.get(Calendar.YEAR);
            sb.append(value);
            sb.append(dateSep);

            // month
            value = calendar.get(Calendar.MONTH) + 1;
            // Calendar.MONTH is zero-based, hence the +1 above. Values under 10 get a leading
            // zero, so March becomes "03".
            if (value < 10) {
                sb.append("0");
            }
            sb.append(value);
            sb.append(dateSep);

            // day
            value = calendar.get(Calendar.DAY_OF_MONTH);
            if (value < 10) {
                sb.append("0");
            }
            sb.append(value);

            if (showTime) {
                sb.append(dateTimeSep);
            }
        }

        if (showTime) {
            // hour
            value = calendar.get(Calendar.HOUR_OF_DAY);
            if (value < 10) {
                sb.append("0");
            }
            sb.append(value);
            sb.append(timeSep);

            // min
            value = calendar.get(Calendar.MINUTE);
            if (value < 10) {
                sb.append("0");
            }
            sb.append(value);
            sb.append(timeSep);

            // second
            value = calendar.get(Calendar.SECOND);
            if (value < 10) {
                sb.append("0");
            }
            sb.append(value);

            if (showMs) {
                sb.append(timeMsSep);
            }
        }

        // millisecond
        if (showMs) {
            // The millisecond part is padded to three digits: 7 becomes "007", 45 becomes "045"
            // and 450 stays "450".
            long mSecond = timeInMillis % 1000;
            if (mSecond < 100) {
                sb.append("0");
            }
            if (mSecond < 10) {
                sb.append("0");
            }
            sb.append(mSecond);
        }

        return sb.toString();
    }

    public static String formatDateTimeWithSeparator(@NonNull Calendar calendar, long timeInMillis, String separator) {
        // Time only: hours, minutes and seconds joined by separator, for example "09:05:03" with
        // ":", with no date and no milliseconds.
        return formatDateTime(calendar, timeInMillis, false, "", "", true, separator, "", false);
    }

}
