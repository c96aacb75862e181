/*
 * Rewraps a TextView's text so that each line fits the width inside the horizontal padding, then
 * moves the original spans onto the rewrapped text. onMeasure runs justifyText and puts its result
 * back with setText before the normal measure. Wrapping adds a newline, or a hyphen and newline
 * when a run of letters is split. A BitSet records where these were added so span offsets can be
 * shifted past them.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.textview;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.BitSet;

/**
 * 可实现两端对齐效果的TextView
 *
 */
public class JustifyTextView extends TextView {

    /** 自动两端对齐 */
    private boolean autoSplit = true;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only takes effect on later measure passes; text that has already been rewrapped is not
     * restored.
     */
    public void setAutoSplit(boolean autoSplit) {
        this.autoSplit = autoSplit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are zero until the first layout, so earlier passes measure the
        // untouched text. Breaks added by an earlier pass come back as ordinary newlines here and
        // are split on like any other line.
        if (getWidth() > 0 && getHeight() > 0) {
            if (autoSplit) {
                CharSequence text = justifyText(this);
                if (!TextUtils.isEmpty(text)) {
                    setText(text);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 返回调整两端对齐后的结果字符串
     *
     * @param  view 要处理的TextView
     * @return      调整后的结果字符串
     */
    private CharSequence justifyText(TextView view) {
        CharSequence text = view.getText();
        String s = text.toString();
        Paint paint = view.getPaint();
        float framewidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();

        // 去掉\r，只处理\n
        String[] sarray = s.replaceAll("\r", "").split("\n", -1);

        // 拼接处理结果
        StringBuilder result = new StringBuilder();
        // Positions in result of the line breaks and hyphens added by wrapping.
        BitSet inserted = new BitSet();

        // 处理每行的两端对齐
        for (String sline : sarray) {

            if (paint.measureText(sline) <= framewidth) {
                // 该行宽度不超过控件宽度，不需要调整
                result.append(sline);
            } else {
                // 查找到行尾，行尾的字符做下一行的开始
                float trunk_len = 0;
                int count = sline.length();

                for (int i = 0; i != count; ++i) {
                    char ch = sline.charAt(i);
                    trunk_len += paint.measureText(String.valueOf(ch));
                    // A character is always placed when the result is empty or a line has just
                    // started, so every line gets at least one character.
                    if (trunk_len <= framewidth || result.length() == 0
                            || result.charAt(result.length() - 1) == '\n') // 单行长度小于等于控件宽度
                    {
                        result.append(ch);
                    } else {
                        // 处理单词断开
                        if (i - 2 >= 0 && sline.charAt(i - 1) >= 'A' && sline.charAt(i - 1) <= 'z'
                                && sline.charAt(i - 2) >= 'A' && sline.charAt(i - 2) <= 'z'
                                && result.charAt(result.length() - 2) != '\n') {
                            // Example: "HELLO" where only "HELL" fits. At 'O' the result "HELL"
                            // loses its last 'L' and becomes "HEL-\n", and the added positions 3
                            // and 4 are recorded.
                            result.deleteCharAt(result.length() - 1);
                            inserted.set(result.length(), result.length() + 2);
                            result.append("-\n");
                            trunk_len = 0;
                            // Together with the loop's ++i, this re-reads the character that was
                            // just removed, so it starts the new line.
                            i = i - 2;
                        } else {
                            inserted.set(result.length());
                            result.append("\n");
                            trunk_len = 0;
                            // Re-reads the overflowing character as the first one of the new line;
                            // a character wider than the frame on its own is then kept on that line.
                            --i;
                        }
                    }
                }
            }

            // Keeps the source line breaks. Lines split with -1 keep trailing empty lines, so
            // those breaks survive too.
            result.append("\n");
        }

        // 去掉末尾多余的\n
        if (result.length() > 0) {
            // Each source line got a trailing newline, so the last one is dropped.
            result.deleteCharAt(result.length() - 1);
        }

        // 复制原文本的样式
        SpannableString styledresult = new SpannableString(result.toString());
        if (text instanceof Spanned) {
            // Spans are moved to the matching offsets of the result, skipping the added breaks.
            Spanned spanned = (Spanned) text;
            // offsets[k] is the result index of source index k. The extra entry maps a span ending
            // at the end of the text.
            int[] offsets = new int[s.length() + 1];
            int r = 0;
            for (int k = 0; k <= s.length(); ++k) {
                while (inserted.get(r)) {
                    ++r;
                }
                offsets[k] = r;
                // '\r' was removed from the result, so it does not advance r. Example: source "ab"
                // with a break added at 1 gives offsets {0, 2, 3}.
                if (k < s.length() && s.charAt(k) != '\r') {
                    ++r;
                }
            }
            for (Object span : spanned.getSpans(0, spanned.length(), Object.class)) {
                styledresult.setSpan(span, offsets[spanned.getSpanStart(span)],
                        offsets[spanned.getSpanEnd(span)], spanned.getSpanFlags(span));
            }
        }
        // A SpannableString is returned even when the input had no spans.
        return styledresult;
    }
}
