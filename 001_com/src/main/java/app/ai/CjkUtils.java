package app.ai;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * @Description: 判断字符串是否以 CJK（中、日、韩）文字开头的工具类
 * @Usage: boolean isCjk = CjkUtils.startsWithCjk(str);
 */
public final class CjkUtils {

    /**
     * 判断字符串是否以 CJK（中、日、韩）文字开头。
     *
     * @param str 待检测字符串，允许为 null
     * @return true 表示字符串非空且首字符属于 CJK 统一表意文字块；false 表示空或非 CJK 开头
     */
    public static boolean startsWithCjk(@Nullable CharSequence str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Only the first UTF-16 unit is checked. Ideographs from extension blocks, which need
        // surrogate pairs, are not in this block and return false.
        char firstChar = str.charAt(0);
        return Character.UnicodeBlock.of(firstChar) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
    }
}
