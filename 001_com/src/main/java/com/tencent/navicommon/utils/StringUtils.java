/*
 * Builds a span-bearing copy of text in which each occurrence of each given keyword gets a
 * ClickableSpan that runs its Runnable and recolours the keyword without an underline.
 */
package com.tencent.navicommon.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 将文本中的协议名称高亮显示，点击时执行对应的操作
     */
    @SafeVarargs
    public static SpannableStringBuilder highlightPolicyText(CharSequence text, int highlightColor,
                                                             Pair<String, Runnable>... policies) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String content = text.toString();
        for (Pair<String, Runnable> policy : policies) {
            String key = policy.first;
            Runnable action = policy.second;
            // Every occurrence is marked, not just the first. The search resumes after each match,
            // so overlapping matches are skipped.
            int start = content.indexOf(key);
            while (start >= 0) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        action.run();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // For clicks to fire, the TextView showing the result needs a movement
                        // method such as LinkMovementMethod.
                        ds.setColor(highlightColor);
                        ds.setUnderlineText(false);
                    }
                }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a span is not
                // highlighted.
                start = content.indexOf(key, start + key.length());
            }
        }
        return builder;
    }
}
