/*
 * Regex helpers over plain text: colour every match, test for any match, and decide whether text
 * is blank.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMatchUtils {

    /**
     * 从 text 文本中找到 regex 关键字，将匹配到的文本染色
     */
    public static Spanned highlightMatches(String text, String regex, int color) {
        // Unlike containsPattern, this match is case-sensitive and has no empty-input guard. A
        // null argument or an invalid regex makes these calls throw.
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(spannableString);

        // Each successive match gets its own span. EXCLUSIVE_EXCLUSIVE keeps text inserted at a
        // match's edges uncoloured.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(
                    new ForegroundColorSpan(color),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannableString;
    }

    /**
     * 判断 text 文本中是否产生 regex 匹配
     */
    public static boolean containsPattern(String text, String regex) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(regex)) {
            return false;
        }
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    public static boolean isBlankText(String text) {
        return !hasContent(text);
    }

    public static boolean hasContent(String text) {
        // Whitespace only and the literal "null" in any case count as no content, so "  NULL " is
        // blank.
        return text != null && !"".equals(text.trim()) && !"null".equalsIgnoreCase(text.trim());
    }
}
