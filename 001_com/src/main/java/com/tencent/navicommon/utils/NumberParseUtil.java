/*
 * Turns strings into BigDecimal, double, float, int or long values without letting parse errors
 * escape. Each method catches any Exception from the JDK parser, logs it through TLog and returns
 * 0 or the caller's default, so a failed parse can't be told apart from a real zero or default.
 */
package com.tencent.navicommon.utils;

import com.tencent.navicommon.log.TLog;

import java.math.BigDecimal;

public class NumberParseUtil {

    private static final String TAG = "NumberParseUtil";

    /**
     * 安全解析字符串为BigDecimal
     * 解析字符串，返回BigDecimal类型的数字，对异常进行保护
     *
     * @param value 待解析的字符串
     * @return BigDecimal数字
     */
    public static BigDecimal safeParseBig(String value) {
        // A null value throws inside the BigDecimal constructor and is caught here, giving a zero
        // BigDecimal.
        try {
            return new BigDecimal(value);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseLong ERROR, Exception: " + e.getMessage());
            return new BigDecimal(0);
        }
    }

    /**
     * 安全解析字符串为double
     * 解析字符串，返回double类型的数字，对异常进行保护
     *
     * @param value 待解析的字符串
     * @return double值
     */
    public static double safeParseDouble(String value) {
        // Double.parseDouble trims leading and trailing whitespace, so " 2.5 " parses to 2.5,
        // while null or "abc" falls through to 0.
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseDouble ERROR, Exception: " + e.getMessage());
            return 0;
        }
    }

    /**
     * 安全解析字符串为float
     * 解析字符串，返回float类型的数字，对异常进行保护
     *
     * @param value 待解析的字符串
     * @return float值
     */
    public static float safeParseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseFloat ERROR, Exception: " + e.getMessage());
            return 0;
        }
    }

    /**
     * 安全解析字符串为int
     * 解析字符串，返回int类型的数字，对异常进行保护
     *
     * @param value 待解析的字符串
     * @return int值
     */
    public static int safeParseInt(String value) {
        // Integer.parseInt accepts no decimal point or surrounding spaces, so "1.5" or " 3"
        // returns 0, and a value past the int range such as "3000000000" also returns 0.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseInt ERROR, Exception: " + e.getMessage());
            return 0;
        }
    }

    /**
     * 安全解析字符串为long
     * 解析字符串，返回long类型的数字，对异常进行保护
     *
     * @param value 待解析的字符串
     * @return long值
     */
    public static long safeParseLong(String value) {
        // Long.parseLong has the same strict format as parseInt, with a range wide enough for
        // values like "3000000000".
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseLong ERROR, Exception: " + e.getMessage());
            return 0;
        }
    }

    /**
     * 安全解析字符串为float并设置默认值
     * 解析字符串，返回float类型的数字，对异常进行保护
     *
     * @param value 待解析的字符串
     * @param defaultValue 默认值
     * @return float值
     */
    public static float safeParseFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseFloat ERROR, Exception: " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * 安全解析字符串为int类型并设置默认值
     * 解析字符串，返回int类型的数字，对异常进行保护
     *
     * @param value 待解析的字符串
     * @param defaultValue 默认值
     * @return int值
     */
    public static int safeParseInt(String value, int defaultValue) {
        // Unlike the one-argument version, failures return defaultValue, so a caller can pass
        // something like -1 to tell a bad input from a parsed 0.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseInt ERROR, Exception: " + e.getMessage());
            return defaultValue;
        }
    }

}
