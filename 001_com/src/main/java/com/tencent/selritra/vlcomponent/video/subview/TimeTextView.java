/*
 * Text view that shows a millisecond value as mm:ss, or h:mm:ss when at least one hour. An
 * optional "/" prefix is enabled by the Time_denominator styleable attribute. One StringBuilder
 * and Formatter are reused for every update. Every requestLayout call reaching this view is
 * dropped, and setTime triggers a real layout pass only when the text width may have changed.
 */
package com.tencent.selritra.vlcomponent.video.subview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.selritra.vlcomponent.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * 时间文本视图
 * requestLayout() 被屏蔽, 只在文本宽度可能改变时才调用 super.requestLayout()
 */
public class TimeTextView extends TextView {
    public final StringBuilder formatBuilder;
    public final Formatter formatter;
    public long timeMs;
    /**
     * Read once at construction and defaults to false when there are no XML attributes.
     */
    public boolean showDenominator;

    public TimeTextView(Context context) {
        super(context);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        initAttributes(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        initAttributes(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            showDenominator = false;
        } else {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Time);
            showDenominator = array.getBoolean(R.styleable.Time_denominator, false);
            array.recycle();
        }
        // Gives the view an initial "00:00" (or "/00:00") text before any time is set.
        setTime(0);
    }

    /**
     * 设置播放时间
     */
    public void setTime(long timeMs) {
        this.timeMs = timeMs;
        // For example, 3725000 ms gives 3725 seconds, which splits into hours 1, minutes 62 % 60 =
        // 2 and seconds 5, shown as "1:02:05". A value of 65000 ms shows "01:05".
        long totalSeconds = this.timeMs / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        // Negative input yields negative parts, which are clamped to 0, so -5000 shows "00:00"
        // while timeMs keeps -5000.
        if (seconds < 0) {
            seconds = 0;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        if (hours < 0) {
            hours = 0;
        }
        // The Formatter appends into formatBuilder, so it must be emptied first or each new time
        // would be added to the previous text.
        formatBuilder.setLength(0);
        String denominator = showDenominator ? "/" : "";
        // The old text is captured before setText so the two widths can be compared afterwards.
        CharSequence oldText = getText() == null ? "" : getText();
        String newText;
        if (hours > 0) {
            newText = denominator + formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            newText = denominator + formatter.format("%02d:%02d", minutes, seconds).toString();
        }
        setText(newText);
        // 判断文本宽度是否可能改变, 如改变则执行requestLayout
        if (isTextWidthChanged(oldText, newText)) {
            superRequestLayout();
        }
    }

    public long getTimeMs() {
        return timeMs;
    }

    /**
     * 判断文本宽度是否可能发生改变, 仅在宽度为WRAP_CONTENT时比较新旧文本宽度
     */
    public final boolean isTextWidthChanged(CharSequence oldText, CharSequence newText) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Widths are compared only for WRAP_CONTENT. On the single manufacturer named in the
        // check, a change is always reported without measuring.
        if (layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                return true;
            } else if (getPaint().measureText(oldText, 0, oldText.length()) != getPaint().measureText(newText, 0, newText.length())) {
                return true;
            }
            return false;
        }
        // With no layout params or a width other than WRAP_CONTENT, a change is always assumed and
        // a layout is requested.
        return true;
    }

    public final void superRequestLayout() {
        super.requestLayout();
    }

    @Override
    public void requestLayout() {
        // 忽略布局请求, 见 superRequestLayout()
    }
}
