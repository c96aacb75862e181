/*
 * Formats an arrival time that lies arriveTimeSec seconds from now. Arrivals 0, 1 or 2 days away
 * get the clock time, with a relative-day prefix for the later days; any other day difference
 * switches to a pattern that includes the day of month. The type argument selects the text style,
 * and it picks the full-date pattern and the end-of-day bound together: 1 is compact, 2 uses hour
 * and minute units, and every other value, including the 0 that formatArriveTime passes, uses the
 * spaced form.
 */
package app.util;

import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArriveTimeUtils {
    /**
     * Pattern used when the day difference is neither 0, 1 nor 2.
     */
    public static String getArriveTimeFormat(int type) {
        switch (type) {
            case 1:
                return "dd日HH:mm到";
            case 2:
                return "dd日HH时mm分到达";
            default:
                return "dd 日 HH : mm 到达";
        }
    }

    /**
     * Upper bound for a same-day arrival, compared as a string against the formatted arrival.
     */
    public static String getEndOfDayTime(int type) {
        switch (type) {
            case 1:
                return "23:59";
            case 2:
                return "23时59分";
            default:
                return "23 : 59";
        }
    }

    public static String formatArriveTime(int arriveTimeSec) {
        return formatArriveTimeWithFormat(arriveTimeSec, new SimpleDateFormat(" HH : mm 到达"), 0);
    }

    public static String formatArriveTimeHm(int arriveTimeSec) {
        return formatArriveTimeWithFormat(arriveTimeSec, new SimpleDateFormat("HH:mm到"), 1);
    }

    /**
     * The same pattern formats both now and the arrival, so on the same day comparing the two
     * strings orders them by clock time. With diffDays 0, an arrival string that sorts before now
     * or after the end-of-day string is given the tomorrow prefix; e.g. with "HH:mm到", now
     * "10:00到" and arrival "09:30到" gives the prefix.
     */
    public static String formatArriveTimeWithFormat(int arriveTimeSec, SimpleDateFormat timeFormat, int type) {
        long curMillis = System.currentTimeMillis();
        long arriveMillis = System.currentTimeMillis() + arriveTimeSec * 1000;

        Date curDate = new Date(curMillis);
        Date arriveDate = new Date(arriveMillis);

        String curTimeStr = timeFormat.format(curDate);
        String arriveTimeStr = timeFormat.format(arriveDate);

        int diffDays = DateTimeUtil.differentDays(curDate, arriveDate);
        String arriveTime = null;
        if (diffDays == 0) {
            // 当天
            String endOfDay = getEndOfDayTime(type);
            if (arriveTimeStr.compareTo(curTimeStr) < 0 || arriveTimeStr.compareTo(endOfDay) > 0) {
                arriveTime = "明天" + arriveTimeStr;
            } else {
                arriveTime = arriveTimeStr;
            }
        } else if (diffDays == 1) {
            // 明天
            arriveTime = "明天" + arriveTimeStr;
        } else if (diffDays == 2) {
            // 后天
            arriveTime = "后天" + arriveTimeStr;
        } else {
            String timeformat=getArriveTimeFormat(type);
            SimpleDateFormat sdf = new SimpleDateFormat(timeformat);
            arriveTime = sdf.format(arriveDate);
        }
        TLog.d("ArriveTimeUtil", arriveTime);
        return arriveTime;
    }
}
