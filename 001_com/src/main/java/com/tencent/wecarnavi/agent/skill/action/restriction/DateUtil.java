/*
 * Checks whether a yyyy-MM-dd string names a day from today through the 30 days after it,
 * inclusive.
 */
package com.tencent.wecarnavi.agent.skill.action.restriction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final int MAX_DAYS = 30;

    /**
     * @param date 格式 2017-10-12
     * @return 是否在今天起的30天内
     */
    public static boolean isDateIn30Days(String date) {
        Date target;
        try {
            // A null or unparseable string counts as out of range. The parser is lenient, so a
            // month of 13 rolls over into January of the next year instead of failing.
            target = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        // The start is cut to midnight because the parsed date is at midnight, so today itself
        // passes.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar last = (Calendar) today.clone();
        last.add(Calendar.DAY_OF_MONTH, MAX_DAYS);
        // Both ends are inclusive: if today is day D, day D+30 passes and D+31 fails.
        return !target.before(today.getTime()) && !target.after(last.getTime());
    }
}
