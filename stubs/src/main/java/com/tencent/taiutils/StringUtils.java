/**
 * Stand-in for the maker's TAI utility library: StringUtils, string checks, digests and the distance text of the guidance views.
 */
package com.tencent.taiutils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class StringUtils {
    public enum UnitLangEnum {
        EN, ZH
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String digest(String text) throws NoSuchAlgorithmException {
        byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * The distance as number and unit, each with its own size, colour (0 leaves it) and weight:
     * under 1000 m in whole metres, otherwise in km with one decimal (a trailing .0 is dropped).
     */
    public static SpannableStringBuilder formatDistanceSpanned(int meters, UnitLangEnum lang, int numberSize, int unitSize,
                                                               int numberColor, int unitColor, boolean numberBold,
                                                               boolean unitBold, String boldChar) {
        boolean zh = lang == UnitLangEnum.ZH;
        String number;
        String unit;
        if (meters < 1000) {
            number = String.valueOf(Math.max(meters, 0));
            unit = zh ? "米" : "m";
        } else {
            number = String.format(Locale.US, "%.1f", meters / 1000f);
            if (number.endsWith(".0")) {
                number = number.substring(0, number.length() - 2);
            }
            unit = zh ? "公里" : "km";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, number, numberSize, numberColor, numberBold);
        append(builder, unit, unitSize, unitColor, unitBold);
        return builder;
    }

    private static void append(SpannableStringBuilder builder, String text, int size, int color, boolean bold) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (color != 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
