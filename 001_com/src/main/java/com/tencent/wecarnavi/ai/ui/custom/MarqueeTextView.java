/*
 * Draws its text as a looping marquee. A Timer task on a background thread shifts a pixel offset
 * every 16 ms and requests a redraw. onDraw then tiles copies of the text, one text width plus gap
 * apart, shifted by that offset. The step field carries both speed and direction, and zero makes
 * onDraw fall back to plain TextView drawing. onDraw writes the measured text width that the task
 * reads to wrap the offset. Movement starts only after start or startScroll, and pressing the view
 * pauses it when pressPause is set.
 */
package com.tencent.wecarnavi.ai.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义跑马灯TextView
 */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * Pixels added to offset per tick: negative scrolls left, positive right, zero draws the text
     * statically. The default of -1 makes onDraw tile the text even before any timer runs.
     */
    public int step = -1;
    /**
     * Current shift in pixels; the task keeps it strictly between minus and plus one text-plus-gap
     * width.
     */
    public int offset = 0;
    public Timer timer;
    public TimerTask scrollTask;

    public int gap = 100;//间隔距离
    public boolean pressPause = true;//是否可以手指暂停
    public boolean stopped = false;//滚动停止
    public Rect textBounds = new Rect();
    /**
     * Ink width from the last onDraw; until the first draw it is zero and the task wraps the
     * offset by gap alone.
     */
    public int textWidth;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDistance(gap);
    }

    /**
     * 判断文字是否超长
     */
    public boolean isTextWider(int maxWidth) {
        CharSequence text = getText();
        if (text == null || text.length() == 0) return false;

        Paint paint = getPaint();
        // measureText gives the advance width, which can differ slightly from the ink bounds that
        // onDraw measures.
        float textWidth = paint.measureText(text.toString());

        return textWidth > maxWidth;
    }

    /**
     * 设置重复文字之间的间距
     *
     * @param distance 间距
     */
    public void setDistance(int distance) {
        gap = distance;
    }

    public void start() {
        startScroll(-1);
    }

    public void startScroll(int step) {
        // Earlier task and timer are cancelled so two tasks never advance the same offset; a new
        // Timer is created because a cancelled one cannot schedule again.
        if (scrollTask != null) {
            scrollTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        this.step = step;
        stopped = false;
        offset = 0;
        timer = new Timer();
        scrollTask = new ScrollTask();
        // No initial delay, then one tick every 16 ms, roughly 60 frames per second.
        timer.schedule(scrollTask, 0, 16);
    }

    public void stopScroll() {
        if (timer != null) {
            timer.cancel();
        }
        if (scrollTask != null) {
            scrollTask.cancel();
        }
        step = 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // step is left unchanged, so after reattaching the text is still drawn tiled but stays
        // still until startScroll creates a new timer.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The bounds are cleared here, and onDraw measures them again on the next draw.
        textBounds.setEmpty();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (step == 0) {
            super.onDraw(canvas);
            return;
        }

        CharSequence text = getText();
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());

        String s = text.toString();
        int length = text.length();
        Rect tempBounds = textBounds;
        paint.getTextBounds(s, 0, length, tempBounds);

        // Shift that centres the glyph box vertically: with ascent -30 and descent 10 it is
        // (30+10)/2-10 = 10, so the text spans 20 above to 20 below the view's middle.
        float baseline = (-paint.ascent() + paint.descent()) / 2 - paint.descent();
        int viewWidth = getWidth();
        textWidth = tempBounds.width();
        boolean scrollLeft = step < 0; // 负数向左，正数向右

        float y = (getHeight() >> 1) + baseline;

        // 总宽度（文字+间距）
        int contentWidth = textWidth + gap;
        // Extra copies to cover the view while shifted: width 700 with text 200 and gap 100 gives
        // 700/300+1 = 3 copies after the first, at 300, 600 and 900 plus offset.
        int repeatCount = viewWidth / contentWidth + 1;

        // 第一段
        int startX = scrollLeft ? 0 : (viewWidth - textWidth);
        drawSequence(canvas, text, startX + offset, y, paint);

        // 后续多个段落
        for (int i = 1; i <= repeatCount; i++) {
            int x = scrollLeft
                    ? i * contentWidth + offset
                    : viewWidth - textWidth - i * contentWidth + offset;
            drawSequence(canvas, text, x, y, paint);
        }
    }

    public final void drawSequence(Canvas canvas, CharSequence text, int x, float y, TextPaint paint) {
        // Only SpannedString takes the per-colour path; any other text is drawn in the single
        // paint colour.
        if (text instanceof SpannedString) {
            drawColoredText(canvas, (SpannedString) text, x, y);
        } else {
            canvas.drawText(text.toString(), x, y, paint);
        }
    }

    public final void drawColoredText(Canvas canvas, SpannedString styledText, int x, float y) {
        Layout layout = getLayout();
        // Before the first layout pass there is no layout, and this copy is not drawn.
        if (layout == null) return;

        int start = 0;
        int textLength = styledText.length();
        Paint paint = getPaint();
        int originColor = paint.getColor();

        while (start < textLength) {
            // Splits the text into runs where the ForegroundColorSpans do not change; each run
            // takes its first span's colour or the current text colour and is placed at its layout
            // position plus x.
            int end = styledText.nextSpanTransition(start, textLength, ForegroundColorSpan.class);
            ForegroundColorSpan[] spans = styledText.getSpans(start, end, ForegroundColorSpan.class);
            if (spans.length > 0) {
                paint.setColor(spans[0].getForegroundColor());
            } else {
                paint.setColor(getCurrentTextColor());
            }

            String part = styledText.subSequence(start, end).toString();
            float partStart = layout.getPrimaryHorizontal(start);
            canvas.drawText(part, (int) (x + partStart), y, paint);

            start = end;
        }

        // Restores the shared paint to the colour it had before the runs were drawn.
        paint.setColor(originColor);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With pressPause every event is consumed, so base-class clicks never fire; a press
        // freezes the offset and release or cancel resumes it.
        if (pressPause && event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setStop(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setStop(false);
                    break;
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE stops scrolling; INVISIBLE keeps the timer running. Restarting needs start or
        // startScroll.
        if (visibility == View.GONE) {
            stopScroll();
        }
    }

    /**
     * 按指定方向滚动
     *
     * @param direction >0:向右；<0:向左；0:不滚动
     */
    public void setStep(int direction) {
        // Changes direction without creating a timer, so the text moves only while a task from
        // startScroll is still running.
        offset = 0;
        step = direction;
        postInvalidate();
    }

    public void setStop(boolean stop) {
        stopped = stop;
    }

    public void setPressPause(boolean buttonPause) {
        this.pressPause = buttonPause;
    }

    public class ScrollTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, hence postInvalidate; a zero step or a press pause skips
            // the tick and leaves the offset as it is.
            if (getStep(MarqueeTextView.this) == 0 || isStopped(MarqueeTextView.this)) {
                return;
            }
            advanceOffset(MarqueeTextView.this, getStep(MarqueeTextView.this));

            int contentWidth = getTextWidth(MarqueeTextView.this) + getGap(MarqueeTextView.this);
            // Java's remainder keeps the dividend's sign: with text 200 and gap 100, a step of -1
            // runs 0 to -299, then -300 becomes 0 and the copies line up exactly as at the start.
            setOffset(MarqueeTextView.this, getOffset(MarqueeTextView.this) % contentWidth);

            postInvalidate();
        }
    }

    /**
     * Static accessors through which ScrollTask reads and updates the view's fields.
     */
    public static int getStep(MarqueeTextView marqueeTextView) {
        return marqueeTextView.step;
    }

    public static boolean isStopped(MarqueeTextView marqueeTextView) {
        return marqueeTextView.stopped;
    }

    public static int getOffset(MarqueeTextView marqueeTextView) {
        return marqueeTextView.offset;
    }

    public static int setOffset(MarqueeTextView marqueeTextView, int offset) {
        return marqueeTextView.offset = offset;
    }

    public static int advanceOffset(MarqueeTextView marqueeTextView, int step) {
        return marqueeTextView.offset += step;
    }

    public static int getTextWidth(MarqueeTextView marqueeTextView) {
        return marqueeTextView.textWidth;
    }

    public static int getGap(MarqueeTextView marqueeTextView) {
        return marqueeTextView.gap;
    }
}
