/*
 * Builds display text for numbers: a Chinese ordinal day label from an integer, and a
 * SpannableStringBuilder in which each digit and each ':', '.' or '|' gets its own typeface span
 * and, optionally, a pixel size span. The three-argument overload forwards to the four-argument
 * one with a size of 0, which leaves the size unset.
 */
package com.tencent.navicommon.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;

import androidx.core.content.res.ResourcesCompat;

public class NumFontUtils {

    /**
     * 将天数序号转换为中文表示
     *
     * @param dayIndex 天数序号
     * @return 中文形式的天数，例如“第一天”
     */
    public static String convertNumIndexToChineseIndex(int dayIndex) {
        // Index k holds the numeral for k+1, so a value from 1 to 10 maps directly, e.g. 7 reads
        // index 6 and gives "第七天".
        String[] dayStrings = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        // Zero and negative values all give the fixed zero-day label instead of indexing the
        // array.
        if (dayIndex < 1) {
            return "第零天";
        } else if (dayIndex <= 10) {
            return "第" + dayStrings[dayIndex - 1] + "天";
        } else {
            // Above ten the value is split into tens and ones, e.g. 23 gives ten=2 and one=3, so
            // the result is "第二十三天".
            int ten = dayIndex / 10;
            int one = dayIndex % 10;
            // An exact multiple of ten omits the ones digit, e.g. 20 gives "第二十天".
            if (one == 0) {
                return "第" + dayStrings[ten - 1] + "十天";
            } else {
                return "第" + dayStrings[ten - 1] + "十" + dayStrings[one - 1] + "天";
            }
        }
    }

    /**
     * 为数字生成字符串
     *
     * @param context 上下文
     * @param str     源字符串
     * @param fontRes 目标字体
     * @return 将阿拉伯数字转换为特定字体的字符串。
     */
    public static SpannableStringBuilder generateSpecificFontString(Context context, String str, int fontRes) {
        return generateSpecificFontString(context, str, fontRes, 0);
    }

    /**
     * 为数字生成字符串
     *
     * @param context  上下文
     * @param str      源字符串
     * @param fontRes  目标字体
     * @param dimenRes 目标字号（像素），不大于0时不设置
     * @return 将阿拉伯数字转换为特定字体的字符串。
     */
    public static SpannableStringBuilder generateSpecificFontString(Context context, String str, int fontRes,
            int dimenRes) {
        // A null source yields an empty builder rather than throwing.
        if (str == null) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Spans are added only on API 28 and above, because the TypefaceSpan constructor that
        // takes a Typeface exists only there; older devices get the plain text back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface typefaceUr = ResourcesCompat.getFont(context, fontRes);
            Typeface typefaceStyle = Typeface.create(typefaceUr, Typeface.NORMAL);
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                // Each matching character gets its own single-character span, e.g. "12:30"
                // receives five spans while letters and spaces keep the view's font.
                if (('9' >= ch && ch >= '0') || ch == ':' || ch == '.' || ch == '|') {
                    builder.setSpan(new TypefaceSpan(typefaceStyle), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The value goes straight to AbsoluteSizeSpan, so it is a pixel size, not a
                    // resource id.
                    if (dimenRes > 0) {
                        builder.setSpan(new AbsoluteSizeSpan(dimenRes), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return builder;
    }
}
