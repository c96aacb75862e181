/*
 * Formats values for display: distances in meters and durations in seconds as short texts with
 * English or Chinese units, a spanned distance whose number and unit are styled separately, clock
 * times and file sizes. It also offers null-aware string equality and a numeric check. Both unit
 * tables are indexed by an offset worked out from UnitLangEnum: EN uses the first entries, while
 * ZH shifts by 2 for distances and by 3 for durations.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 文件大小数字的格式定义
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##0.0");

    /**
     * 比较两个字符串是否一样<br>
     * 包括null的比较<br>
     * null和null相等
     */
    public static boolean isEqual(String s1, String s2) {
        boolean ret = false;
        if (s1 == null) {
            if (s2 == null) {
                ret = true;
            } else {
                ret = false;
            }
        } else {
            if (s2 == null) {
                ret = false;
            } else {
                ret = s1.equals(s2);
            }
        }

        return ret;
    }

    public static enum UnitLangEnum {
        /**
         * 中文单位，英文单位
         */
        EN(0), ZH(1);

        /**
         * 0 for EN, 1 for ZH. It is used as a flag to pick a table offset, never directly as an
         * index.
         */
        private int nUnit;

        UnitLangEnum(int u) {
            nUnit = u;
        }

        public int getUnit() {
            return nUnit;
        }
    }

    /**
     * EN uses indices 0 and 1, ZH uses 2 and 3, matching the offset appendDistance adds.
     */
    public static final String[] UNITS_DISTANCE = {
            /* 0 */"m",
            /* 1 */"km",
            /* 2 */"米",
            /* 3 */"公里" };
    /**
     * EN uses indices 0 to 2, ZH uses 3 to 5, matching the offset of 3 in appendDuration.
     */
    public static final String[] UNITS_DURATION = {
            /* 0 */"min",
            /* 1 */"h",
            /* 2 */"d",
            /* 3 */"分钟",
            /* 4 */"小时",
            /* 5 */"天", };

    /**
     * 格式化公里，米数的显示
     *
     * @param nMeters 距离 单位：米
     * @param lang 中文或者英文
     * @return 字符串
     */
    public static String formatDistance(int nMeters, UnitLangEnum lang) {
        StringBuffer buf = new StringBuffer();

        appendDistance(nMeters, lang, buf);

        return buf.toString();
    }


    /**
     * 格式化距离，数字和单位分别设置字号、颜色和粗体，中间插入 blank（可为 null）
     *
     * @param textSize 数字字号（像素），0 表示不设置
     * @param unitSize 单位字号（像素），0 表示不设置
     */
    public static CharSequence formatDistance(int nMeters, UnitLangEnum lang, int textSize, int unitSize,
            int textColor, int unitColor, boolean textBold, boolean unitBold, String blank) {
        // Splits after the last digit by walking back over the trailing unit, e.g. "1.5km" gives
        // split 3, number "1.5" and unit "km". Likewise "800米" splits into "800" and "米".
        String text = formatDistance(nMeters, lang);
        int split = text.length();
        while (split > 0 && !Character.isDigit(text.charAt(split - 1))) {
            split--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendSpan(builder, text.substring(0, split), textSize, textColor, textBold);
        if (blank != null) {
            builder.append(blank);
        }
        appendSpan(builder, text.substring(split), unitSize, unitColor, unitBold);
        return builder;
    }

    private static void appendSpan(SpannableStringBuilder builder, String part, int size, int color, boolean bold) {
        // The start and end are measured around the append, so the spans cover only this part.
        int start = builder.length();
        builder.append(part);
        int end = builder.length();
        if (size > 0) {
            builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The color is always applied, and a color of 0 is fully transparent.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 根据公里，米数追加输出字符串表示距离
     *
     * @param nMeters 距离 单位：米
     * @param lang 中文或英文
     * @param buf 追加到此字符串
     */
    private static void appendDistance(int nMeters, UnitLangEnum lang, StringBuffer buf) {
        // Turns the language flag into a table offset: EN stays 0, and ZH 1 becomes 2.
        int unit = lang.getUnit();
        if (unit != 0) {
            unit += 1;
        }

        if (nMeters >= 1000) {
            // 整千米不显示小数，否则显示1位小数
            String format = nMeters % 1000 == 0 ? "%.0f%s" : "%.1f%s";
            if (buf != null) {
                int dis = nMeters / 1000;
                // 大于100公里,小数点后一位没啥意义了
                if (dis >= 100) {
                    buf.append(String.format("%d%s", nMeters / 1000, UNITS_DISTANCE[1 + unit]));
                } else {
                    buf.append(String.format(format, nMeters / 1000.0, UNITS_DISTANCE[1 + unit]));
                }
            }
        } else {
            if (buf != null) {
                buf.append(String.format("%d%s", nMeters, UNITS_DISTANCE[0 + unit]));
            }
        }
    }

    /**
     * 把时间转成9小时28分的形式
     *
     * @param nSeconds 时间 单位：秒
     * @param lang 中文或者英文
     * @return 字符串
     */
    public static String formatDuration(int nSeconds, UnitLangEnum lang) {
        StringBuffer buf = new StringBuffer();

        appendDuration(nSeconds, lang, buf);

        return buf.toString();
    }

    /**
     * 根据时间和语言追加输出字符串表示时间，如1小时42分等
     *
     * @param time 时间 单位：秒
     * @param lang 中文或英文
     * @param b 追加到此字符串
     */
    private static void appendDuration(int time, UnitLangEnum lang, StringBuffer b) {
        // Offset into UNITS_DURATION: 0 for EN, 3 for ZH.
        int u = lang.getUnit();
        if (u != 0) {
            u = 3;
        }
        if (b != null) {
            if (time < 60) {
                if (lang == UnitLangEnum.ZH) {
                    b.append("少于1分钟");
                } else {
                    b.append("1min");
                }
            } else {
                // For example, 5400 s gives hour 1 and min 30, shown as "1h30m" or "1小时30分". From
                // one day up, minutes are dropped: 90061 s gives "1d1h".
                int hour = time / 3600 % 24;
                int min = time / 60 % 60;

                if (time < 3600) {
                    b.append(min).append(UNITS_DURATION[0 + u]);
                } else if (time < 86400) {
                    b.append(hour).append(UNITS_DURATION[1 + u]);
                    if (min > 0) {
                        b.append(min).append(lang == UnitLangEnum.ZH ? "分" : "m");
                    }
                } else {
                    b.append(time / 86400).append(UNITS_DURATION[2 + u]);
                    if (hour > 0) {
                        b.append(hour).append(UNITS_DURATION[1 + u]);
                    }
                }
            }
        }
    }

    /**
     * 格式化时间显示<br>
     *
     * @param time 要显示的时间戳
     * @return 格式化后的时间
     */
    public static String formatTime(long time) {
        String format = "";
        // A zero timestamp gives "" rather than a formatted epoch time.
        if (time == 0) {
            format = "";
        } else {
            SimpleDateFormat timeformat = new SimpleDateFormat("HH点mm分");
            format = timeformat.format(new Date(time));
        }
        return format;
    }

    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }else {
            // The sign is optional and the digits may be absent, so a lone "-" or "+" also
            // matches. Decimals and spaces do not.
            Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
            return pattern.matcher(str).matches();
        }
    }

    public static String formatFileSize(long fileSize) {
        String fileSizeString = "";
        // For example, 1572864 gives "1.5M", and exactly 1048576 gives "1.0M", which becomes "1M"
        // after ".0" is removed. The KB branch keeps the decimal, e.g. 1536 gives "1.5KB", and
        // sizes of 1024 or less are shown in bytes with one decimal, e.g. 500 gives "500.0B".
        if (fileSize >= 1024 * 1024) {
            fileSizeString = decimalFormat.format(fileSize * 1f
                / (1024 * 1024))
                + "M";
            return fileSizeString.replace(".0", "");
        } else if (fileSize > 1024) {
            fileSizeString = decimalFormat.format(fileSize * 1f / 1024) + "KB";
            return fileSizeString;
        } else if (fileSize == 0) {
            return "0B";
        } else {
            return decimalFormat.format(fileSize * 1f) + "B";
        }
    }

}
