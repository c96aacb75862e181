/*
 * Turns a duration in seconds into text such as "1h30m" or "2天3小时", either as a styled Spannable
 * or as plain text in a StringBuffer. Both paths map UnitLangEnum to an offset into timeUnits, 0
 * for EN and 3 for ZH, then add 0, 1 or 2 to pick the minute, hour or day word.
 * formatDurationSpanned appends each number and unit as a separate run and tags it with color,
 * absolute size and optional bold spans. The spanned form rounds leftover seconds of 30 or more up
 * to the next minute, while appendDuration truncates them, so 3599 seconds reads "1h" in one and
 * "59min" in the other.
 */
package com.tencent.navibiz.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.text.DecimalFormat;

public class DistanceUnitUtils {
    /**
     * nUnit is 0 for EN and 1 for ZH; the formatters only test it for nonzero and turn it into the
     * ZH offset 3.
     */
    public static enum UnitLangEnum {
        EN(0),
        ZH(1),
        ;

        private int nUnit;

        private UnitLangEnum(int unit) {
            nUnit = unit;
        }

        public int getUnit() {
            return nUnit;
        }
    }

    /**
     * Index 0, "m", also serves as the short English minute suffix after an hour count.
     */
    public final static String[] distanceUnits = { "m", "km", "米", "公里" };

    /**
     * English minute, hour and day sit at 0 to 2 and the Chinese words at 3 to 5 in the same
     * order, so index = unit + offset; ZH hours are timeUnits[1 + 3].
     */
    public final static String[] timeUnits = { "min", "h", "d", "分钟", "小时", "天" };

    /**
     * Pattern "##0.0" prints one decimal and at least one integer digit, e.g. 0.25 becomes "0.2"
     * under the default half-even rounding.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("##0.0");

    /**
     * Number runs (including boldChar) take numberColor, numberSize and numberBold; unit runs take
     * the unit settings. Sizes go to AbsoluteSizeSpan, which reads them as pixels. Returns a new
     * builder each call; lang must be non-null since getUnit is called on it.
     */
    public static SpannableStringBuilder formatDurationSpanned(int nSecond, UnitLangEnum lang,
            int numberSize, int unitSize, int numberColor, int unitColor, boolean numberBold, boolean unitBold,
            String boldChar) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        int langunit = lang.getUnit();
        // Any nonzero unit code becomes 3, the start of the Chinese words in timeUnits.
        if (langunit != 0) {
            langunit = 3;
        }

        // Everything under a minute, negative values included, shows as one minute or "less than
        // one minute".
        if (nSecond < 60) {
            // Builds "少于1分钟": the two-character prefix at 0–2 and the word from 3 to the end get
            // unit styling, while the 1 at index 2 alone gets number styling.
            if (lang == UnitLangEnum.ZH) {
                builder.append("少于1" + timeUnits[0 + 3]);
                builder.setSpan(new ForegroundColorSpan(unitColor), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(unitSize), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (unitBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.setSpan(new ForegroundColorSpan(numberColor), 2, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(numberSize), 2, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (numberBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 2, 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.setSpan(new ForegroundColorSpan(unitColor), 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(unitSize), 3, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (unitBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 3, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Only EN reaches here, so langunit is 0 and the text is "1min": the 1 at index 0
                // is the number run, the rest the unit run.
                builder.append("1" + timeUnits[0 + langunit]);
                builder.setSpan(new ForegroundColorSpan(numberColor), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(numberSize), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (numberBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.setSpan(new ForegroundColorSpan(unitColor), 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(unitSize), 1, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (unitBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 1, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        } else {

            // Splits into days, hours within the day and minutes within the hour, e.g. 5430 s
            // gives 0 d, 1 h, 30 min with 30 s left over, which the next step rounds to 31 min.
            int nDaySecond = 24 * 60 * 60;
            int nDay = nSecond / nDaySecond;
            int nHour = (nSecond / (60 * 60)) % 24;
            int nMinute = (nSecond / 60) % 60;
            // Rounding cascades: 86399 s starts as 0 d 23 h 59 min with 59 s left, the minute
            // rolls to 60, the hour to 24, and the result is 1 d 0 h 0 min, shown as "1d".
            if (nSecond % 60 >= 30) { // 满30秒进位
                if (++nMinute == 60) {
                    if (++nHour == 24) {
                        ++nDay;
                        nHour = 0;
                        nMinute = 0;
                    } else {
                        nMinute = 0;
                    }
                }
            }

            // With at least one day only days and hours appear; minutes are dropped, e.g. 90000 s
            // gives "1d1h" and 86400 s just "1d".
            if (nDay > 0) {
                String numberStr = "" + nDay;
                builder.append(numberStr);

                // length marks where the number run ends so the unit span starts right after it.
                int length = builder.length();
                builder.setSpan(new ForegroundColorSpan(numberColor), 0, length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(numberSize), 0, length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (numberBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.append(timeUnits[2 + langunit]);
                builder.setSpan(new ForegroundColorSpan(unitColor), length, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(unitSize), length, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (unitBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), length, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 只显示最高两个单位 日，时

                if (nHour > 0) {
                    // length is re-read after each append because spans need absolute offsets in
                    // the growing builder.
                    length = builder.length();
                    numberStr = "" + nHour;
                    builder.append(numberStr);

                    builder.setSpan(new ForegroundColorSpan(numberColor), length,
                            builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(numberSize), length, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (numberBold) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), length, builder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    length = builder.length();
                    builder.append(timeUnits[1 + langunit]);
                    builder.setSpan(new ForegroundColorSpan(unitColor), length,
                            builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(unitSize), length, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (unitBold) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), length, builder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (nHour > 0) {
                String numberStr = "" + nHour;

                builder.append(numberStr);

                int length = builder.length();
                builder.setSpan(new ForegroundColorSpan(numberColor), 0, length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(numberSize), 0, length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (numberBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.append(timeUnits[1 + langunit]);
                builder.setSpan(new ForegroundColorSpan(unitColor), length, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(unitSize), length, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (unitBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), length, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (nMinute > 0) {
                    length = builder.length();
                    numberStr = "" + nMinute;
                    builder.append(numberStr);

                    builder.setSpan(new ForegroundColorSpan(numberColor), length,
                            builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(numberSize), length, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (numberBold) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), length, builder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Minutes after hours use the short form, "分" for ZH and distanceUnits[0] "m"
                    // for EN, instead of the minute word from timeUnits.
                    length = builder.length();
                    if (lang == UnitLangEnum.ZH) {
                        builder.append("分");
                    } else {
                        builder.append(DistanceUnitUtils.distanceUnits[0]);
                    }
                    builder.setSpan(new ForegroundColorSpan(unitColor), length,
                            builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(unitSize), length, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (unitBold) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), length, builder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                // Reached only with at least one minute, since nSecond is 60 or more and a
                // rounded-up 60 moves to the hour branch. boldChar is concatenated right after the
                // digits and styled with them, e.g. 150 s rounds to 3 and gives "3" + boldChar +
                // "min".
                String numberStr = "" + nMinute + boldChar;
                builder.append(numberStr);

                int length = builder.length();
                builder.setSpan(new ForegroundColorSpan(numberColor), 0, length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(numberSize), 0, length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (numberBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.append(timeUnits[0 + langunit]);
                builder.setSpan(new ForegroundColorSpan(unitColor), length, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(unitSize), length, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (unitBold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), length, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return builder;
    }

    /**
     * Builds a fresh StringBuffer so the text holds only this duration.
     */
    public static String formatDuration(int nSecond, UnitLangEnum lang) {
        StringBuffer buffer = new StringBuffer();
        appendDuration(nSecond, lang, buffer);
        return buffer.toString();
    }

    /**
     * Does nothing when buffer is null. Branches on raw nSecond thresholds and never rounds, so
     * leftover seconds are simply cut off.
     */
    public static void appendDuration(int nSecond, UnitLangEnum lang, StringBuffer buffer) {
        int langunit = lang.getUnit();
        if (langunit != 0) {
            langunit = 3;
        }

        if (buffer != null) {
            if (nSecond < 60) {
                // Same text the spanned form shows for under a minute, without styling.
                buffer.append(lang == UnitLangEnum.ZH ? "少于1分钟" : "1min");
            } else {
                int nHour = (nSecond / (60 * 60)) % 24;
                int nMinute = (nSecond / 60) % 60;

                // Under an hour only minutes show, e.g. 3599 s gives "59min" or "59分钟".
                if (nSecond < 60 * 60) {
                    buffer.append(nMinute);
                    buffer.append(timeUnits[langunit]);
                } else if (nSecond < 24 * 60 * 60) {
                    buffer.append(nHour);
                    buffer.append(timeUnits[langunit + 1]);
                    // Minutes after hours again use the short "分" or "m"; 5430 s gives "1h30m"
                    // here, versus "1h31m" in the spanned form.
                    if(nMinute > 0) {
                        buffer.append(nMinute);
                        buffer.append(lang == UnitLangEnum.ZH ? "分" : distanceUnits[0]);
                    }
                } else {
                    // Days come from whole-day division and minutes are dropped, e.g. 90061 s
                    // gives "1d1h".
                    buffer.append(nSecond / (24 * 60 * 60));
                    buffer.append(timeUnits[2 + langunit]);
                    if (nHour > 0) {
                        buffer.append(nHour);
                        buffer.append(timeUnits[1 + langunit]);
                    }
                }
            }
        }
    }
}
