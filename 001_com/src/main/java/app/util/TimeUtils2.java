/*
 * Formats current time and date-time text with shared SimpleDateFormat instances and caches
 * whether the system uses the 24-hour clock. is24HourFormat reads the system setting once and then
 * reuses it. refresh24HourFormat rereads it so that a later change is picked up.
 */
package app.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.tencent.navicommon.log.TLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils2 {
    public static SimpleDateFormat hourMinute24Format = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * The hh pattern gives hours 01 to 12 with no AM/PM marker, so 13:05 shows as 01:05 in 12-hour
     * mode.
     */
    public static SimpleDateFormat hourMinute12Format = new SimpleDateFormat("hh:mm", Locale.getDefault());
    public static SimpleDateFormat hourMinuteSecondFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat dateTimeMillisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    /**
     * null means the setting has not been read yet. volatile makes a value written on one thread
     * visible to readers on other threads.
     */
    public static volatile Boolean is24HourCache = null; // 缓存 24 小时制设置

    public static String getCurrentTimeText() {
        Date currentTime = new Date();
        if (is24HourFormat()) {
            return hourMinute24Format.format(currentTime);
        } else {
            return hourMinute12Format.format(currentTime);
        }
    }

    public static String getCurrentDateTimeMillis() {
        return dateTimeMillisFormat.format(System.currentTimeMillis());
    }

    public static boolean is24HourFormat() {
        // 从缓存获取
        Boolean cached = is24HourCache;
        if (cached != null) {
            return cached;
        }

        // If no context is available or the lookup throws, true is returned but not cached, so the
        // next call tries again.
        boolean result = true;
        try {
            // 检查系统设置
            Context context = AppUtils2.getAppContext();
            if (context != null) {
                result = DateFormat.is24HourFormat(context);
                is24HourCache = result; // 更新缓存
                return result;
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * 重新读取系统的 24 小时制设置并更新缓存
     * @param context
     */
    public static void refresh24HourFormat(Context context) {
        if (context == null) {
            return;
        }

        try {
            // A failed reread keeps the old cached value and only logs the exception.
            is24HourCache = DateFormat.is24HourFormat(context);
        } catch (Exception exception) {
            TLog.e("TimeUtils", "refresh24HourFormat", exception);
        }
    }
}
