/*
 * Turns a byte count into a short label. formatSizeLocale divides by 1024 while the value is above
 * 900 and takes the suffix from unitName.
 */
package com.tencent.sota.utils;

import java.util.Locale;

public class FileSizeFormatter {

    /**
     * 单位名称
     *
     * @param unit 单位
     */
    public static String unitName(int unit) {
        switch (unit) {
            case 1:
                return "MB";
            case 2:
                return "GB";
            case 3:
                return "TB";
            case 4:
                return "PB";
            case 0:
            default:
                return "KB";
        }
    }

    /**
     * 格式化文件大小
     *
     * @param size 文件大小
     * @return 格式化后文件大小字符串
     */
    public static String formatSize(long size) {
        return formatSizeLocale(size, Locale.US);
    }

    /**
     * 格式化文件大小
     *
     * @param size 文件大小
     * @return 格式化后文件大小字符串
     */
    public static String formatSizeLocale(long size, Locale locale) {
        float s = (float) size;
        String unitName = "B";
        int unit = 0;
        // The unit name is taken before dividing, so the first pass gives KB. Example: 1000000
        // becomes 976.56, still above 900, so it is divided again to 0.95 with MB, giving
        // "0.95MB".
        while ((s) > 900) {
            unitName = unitName(unit);
            s = s / 1024;
            ++unit;
        }
        String value;
        // Values under 100 get two decimals and larger ones none, so 512 bytes prints as "512B"
        // and 5 bytes as "5.00B".
        if (s < 1.0f) {
            value = String.format(locale, "%.2f", s);
        } else if (s < 10.0f) {
            value = String.format(locale, "%.2f", s);
        } else if (s < 100.0f) {
            value = String.format(locale, "%.2f", s);
        } else {
            value = String.format(locale, "%.0f", s);
        }
        return String.format("%s%s", value, unitName);
    }
}
