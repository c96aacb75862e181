/*
 * Counts calendar-day boundaries between two dates in the default time zone and ignores the time
 * of day.
 */
package com.tencent.taes.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateTimeUtil {

    /**
     * 两个日期相差的自然日数，to 在 from 之后为正
     */
    public static int differentDays(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        int days = 0;
        int sign = 1;
        if (start.after(end)) {
            Calendar tmp = start;
            start = end;
            end = tmp;
            sign = -1;
        }
        // Walks start forward one year at a time. For example, a start on day 364 of a 365-day
        // year and an end on day 2 of the next year adds 365 - 364 + 1 = 2, moves start to day 1,
        // then adds 2 - 1 = 1, giving 3.
        while (start.get(Calendar.YEAR) < end.get(Calendar.YEAR)) {
            days += start.getActualMaximum(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR) + 1;
            start.set(Calendar.DAY_OF_YEAR, 1);
            start.add(Calendar.YEAR, 1);
        }
        days += end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR);
        return sign * days;
    }
}
