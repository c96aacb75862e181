/*
 * Draws this edit field's text by hand while it is unfocused: on one line from the left padding,
 * cut with a trailing "..." when it is wider than the space between the paddings, or the hint in
 * hint color when the text is empty. While focused, the normal EditText drawing and input take
 * over. The focused field picks the path in onDraw; focus changes set it, and the delayed clear
 * turns it off. The detached flag, set on detach and reset on attach, makes both
 * requestRectangleOnScreen overloads return false once the view has left its window, and failures
 * inside them are logged and turned into false.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.navicommon.log.TLog;

/**
 * 未获得焦点时，文本居左绘制，超出控件宽度时末尾用'...'代替；
 * 获得焦点时按普通输入框绘制，可以正常输入。
 */
public class EllipsizedEditText extends androidx.appcompat.widget.AppCompatEditText {

    private final static String TAG = "EllipsizedEditText";

    // 是否已从窗口分离
    public boolean detached;
    /**
     * Copy of the view's own paint, made once at construction; onDraw refreshes only its color
     * before each use.
     */
    public Paint paint; // 用于测量和绘制文字
    /**
     * Starts from hasFocus() at construction, follows onFocusChanged and is cleared again by
     * clearFocusFlag; false means onDraw draws the text itself.
     */
    public boolean focused; // 是否处于焦点状态，未获得焦点时自行绘制省略文本

    public EllipsizedEditText(Context context) {
        super(context);
        initPaint();
    }

    public EllipsizedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public EllipsizedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(getPaint());
        paint.setColor(getCurrentTextColor());
        focused = hasFocus();
    }

    private void clearFocusFlag() {
        focused = false;
        invalidate(); // 主动触发 onDraw
    }

    /**
     * Releases focus now and posts clearFocusFlag to run 100 ms later, which sets the flag false
     * and redraws.
     */
    public void clearFocusDelayed() {
        super.clearFocus();
        postDelayed(this::clearFocusFlag, 100);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        // Set before focus is released, so any requestRectangleOnScreen reached during that
        // release returns false.
        detached = true;
        // Exceptions from clearing focus are logged and swallowed, so the base detach below still
        // runs.
        try {
            // 如果有焦点，释放焦点
            if (hasFocus()) {
                super.clearFocus();
            }
        } catch (Throwable t) {
            TLog.w(TAG, "clearFocus on detach failed: " + t.getMessage());
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!focused) {
            // Reset on each draw because the hint branch below changes the paint color.
            paint.setColor(getCurrentTextColor());
            String text = getText().toString();
            if (TextUtils.isEmpty(text)) {
                //未获取焦点且文本为空时绘制占位符文本
                CharSequence originalHint = getHint();
                if (originalHint != null && originalHint.length() > 0) {
                    String hint = originalHint.toString();
                    paint.setColor(getCurrentHintTextColor());//占位符颜色
                    canvas.drawText(hint, getPaddingLeft(), getBaseline(), paint);
                }
                // Returns even when there is no hint, so an empty unfocused field draws nothing.
                return;
            }
            int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // 测量省略号的宽度
            String ellipsis = "...";
            float ellipsisWidth = paint.measureText(ellipsis);

            float textWidth = paint.measureText(text);
            // Example: 100 px available, 10 px per character, a 15 px ellipsis and 12 characters
            // (120 px); the loop keeps indices 0 to 7 (80 px) and stops at index 8, where 90 px
            // passes 85 but stays within 100, so 9 characters are kept; 90 + 15 = 105 still
            // overflows, so the check loop below trims to 8 characters, 95 px.
            if (textWidth > availableWidth) {
                // 文字溢出，确定可以显示的字符数
                float width = 0;
                // Starts at 0, so at least the first character is kept even when nothing fits.
                int lastVisibleIndex = 0;
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    width += paint.measureText(String.valueOf(c));

                    // 留出省略号的空间
                    if (width > availableWidth - ellipsisWidth) {
                        // 若仍未超出可用宽度则保留当前字符，否则退回到上一个字符
                        if (i > 0 && width <= availableWidth) {
                            lastVisibleIndex = i;
                        }
                        break;
                    }
                    lastVisibleIndex = i;
                }
                // 获取可以显示的文本，并在末尾加上省略号
                String displayText = text.substring(0, lastVisibleIndex + 1) + ellipsis;
                // 再次测量以确保不会超出宽度
                float displayTextWidth = paint.measureText(displayText);
                // Stops at index 0, so one character plus the ellipsis is drawn even if that still
                // overflows.
                while (displayTextWidth > availableWidth && lastVisibleIndex > 0) {
                    // 如果仍然超出宽度，减少一个字符
                    lastVisibleIndex--;
                    displayText = text.substring(0, lastVisibleIndex + 1) + ellipsis;
                    displayTextWidth = paint.measureText(displayText);
                }
                // 绘制处理后的文本
                canvas.drawText(displayText, getPaddingLeft(), getBaseline(), paint);
            } else {
                // 文字未溢出，正常绘制
                canvas.drawText(text, getPaddingLeft(), getBaseline(), paint);
            }
            // 取消系统的省略处理
            setEllipsize(null);
            // 让输入时光标显示在最前面
            setSelection(0);
            return;
        }
        // Focused: the normal EditText drawing, with cursor and selection.
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The parameter shadows the field; this copies the new focus state into it.
        this.focused = focused;
        invalidate();
    }

    @Override
    public boolean requestRectangleOnScreen(Rect rectangle) {
        // Rejects the request when detached, not attached, without a parent or without a window
        // token, so nothing is passed up the hierarchy from a view that has left its window.
        if (detached || !isAttachedToWindow() || getParent() == null || getWindowToken() == null) {
            return false;
        }

        try {
            return super.requestRectangleOnScreen(rectangle);
        } catch (Throwable t) {
            TLog.w(TAG, "requestRectangleOnScreen failed: " + t.getMessage());
            return false;
        }
    }

    @Override
    public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
        if (detached || !isAttachedToWindow() || getParent() == null || getWindowToken() == null) {
            return false;
        }

        try {
            return super.requestRectangleOnScreen(rectangle, immediate);
        } catch (Throwable t) {
            TLog.w(TAG, "requestRectangleOnScreen(immediate) failed: " + t.getMessage());
            return false;
        }
    }
}
