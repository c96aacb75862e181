/*
 * A progress button that clips itself to a rounded rectangle, fills a bar from the left edge in
 * proportion to progress, and draws a centred bold label. startCountDown creates a fresh
 * CountDownTimer for each run whose callbacks forward to those of the shared timer field. Each
 * tick rewrites the label as "text(Ns)" and sets progress to the percentage of time elapsed. On
 * finish the base label returns, the bar empties, finished becomes true and the listener is
 * called. measureText runs on measure, on layout and on setText; it shortens the label to fit 80%
 * of the width and computes a vertically centred baseline. Colours given as resource ids are
 * resolved again on every theme update while the view is attached.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.FontUtils;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

import theme.ThemeUpdateListener;

/**
 * 倒计时按钮，带进度条效果
 */
public class CountDownButton extends View implements ThemeUpdateListener {

    public static final String TAG = "CountDownButton";

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Colour of the progress fill unless XML or setProgressColor supplies one.
     */
    public static final int defaultColor = Color.parseColor("#33ffffff");

    /**
     * Set by onMeasure from the measure spec; measureText prefers these over getWidth/getHeight,
     * which are still 0 before the first layout.
     */
    public int width;
    public int height;
    public int progress;

    public int textColorResId = -1;
    public int textColor = Color.WHITE;
    public int progressColorResId = -1;
    public int progressColor = defaultColor;
    /**
     * In pixels; replaced only when the XML gives a dimension resource id or setCornerRadius is
     * called.
     */
    public int cornerRadius = 18;
    public int textSize;
    /**
     * The label being drawn, which may carry the seconds suffix during a countdown. displayText is
     * its shortened form that actually reaches the canvas.
     */
    public String buttonText;
    public String displayText;
    public float textX;
    public float textY;
    public Paint progressPaint;
    public Paint textPaint;
    /**
     * Base label without any suffix; ticks append the seconds to it, and finishing or resetting
     * restores it.
     */
    public String text;
    /**
     * Cached clip shape; null forces clipToRoundRect to rebuild it from the current measured size
     * and radius.
     */
    public Path clipPath;

    /**
     * Static, so every instance shares it, and each startCountDown call overwrites it; the tick
     * arithmetic divides by this value.
     */
    public static int duration = 8 * 1000;
    public boolean finished = true;

    public OnFinishListener listener;
    private CountDownTimer countDown;
    /**
     * Holds the tick and finish behaviour; the per-run timer created in startCountDown invokes
     * these two callbacks.
     */
    public final CountDownTimer timer = new CountDownTimer(duration, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            finished = false;
            // Rounds the remaining seconds up: 7999 ms left gives 7 + 1 = 8, and 500 ms left gives
            // 1.
            int setSecond = (int) (millisUntilFinished / 1000) + 1;
            if (setSecond > 0) {
                setText(text + "(" + setSecond + "s)");
            }
            if (duration > 0) {
                // Percentage of time elapsed: with duration 8000 and 6000 ms left, (8000 - 6000) *
                // 100 / 8000 = 25. The duration check avoids dividing by zero.
                setProgress((int) ((duration - millisUntilFinished) * 100 / duration));
            }
            TLog.d(TAG, "onTick " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            TLog.d(TAG, "onFinish");
            setText(text);
            setProgress(0);
            finished = true;
            if (listener != null) {
                listener.onFinish();
            }
        }
    };

    /**
     * 开始倒计时
     */
    public void startCountDown(int countTime, OnFinishListener l) {
        // Stored first so that the tick callbacks compute progress against this run's length.
        duration = countTime;
        // Without an XML text, the base label falls back to the current label, or to an empty
        // string.
        if (text == null) {
            text = buttonText != null ? buttonText : "";
        }
        // Cancels any previous run so that only one timer ever drives the ticks.
        if (countDown != null) {
            countDown.cancel();
        }
        countDown = new CountDownTimer(countTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer.onFinish();
            }
        };
        countDown.start();
        finished = false;
        listener = l;
    }

    public CountDownButton(Context context) {
        super(context);
        // This constructor reads no attributes, so the paints use the field defaults, including a
        // text size of 0.
        initProgressPaint();
        initTextPaint();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        progress = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        TypedArray defaultTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        try {
            // Resource ids are kept, not just the resolved colours, so that onThemeUpdate can
            // resolve them again for a new theme.
            int colorId = typedArray.getResourceId(R.styleable.CountDownButton_countDownButton_progressColor, -1);
            if (colorId != -1) {
                progressColorResId = colorId;
                progressColor = ResourceUtils2.getColor(colorId);
            }
            colorId = typedArray.getResourceId(R.styleable.CountDownButton_countDownButton_textColor, -1);
            if (colorId != -1) {
                textColorResId = colorId;
                textColor = ResourceUtils2.getColor(colorId);
            }
            textSize = typedArray.getDimensionPixelOffset(R.styleable.CountDownButton_countDownButton_textSize, 0);
            // The corner radius is read as a resource id and resolved through ResourceUtils2; if
            // it is absent, the 18 px default stays.
            int dpId = typedArray.getResourceId(R.styleable.CountDownButton_countDownButton_cornerRadius, -1);
            if (dpId != -1) {
                cornerRadius = (int)ResourceUtils2.getDimenPx(dpId);
            }
            text = typedArray.getString(R.styleable.CountDownButton_countDownButton_text);
            if (!TextUtils.isEmpty(text)) {
                text = text.trim();
            }

        } finally {
            // The finally block recycles both arrays even if resolving a colour or dimension
            // throws.
            defaultTypedArray.recycle();
            typedArray.recycle();
        }

        // The paints are built after the attributes are read so that they pick up the XML colours
        // and text size.
        initProgressPaint();
        initTextPaint();
    }

    public boolean isFinished() {
        return finished;
    }

    private void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Stops both timers so no further ticks arrive. The label and bar are restored only if a run
     * was active, and the listener is dropped so a later run does not call an old callback.
     */
    public void reset() {
        timer.cancel();
        if (countDown != null) {
            countDown.cancel();
        }
        if (!finished) {
            setText(text);
            setProgress(0);
            finished = true;
        }
        listener = null;
    }

    /**
     * Returns early while the width is 0 and keeps the previous displayText and position.
     * Otherwise it drops one character at a time and appends "..": for "ABCDEF" it tries
     * "ABCDE..", then "ABCD..", and so on until the text fits in 80% of the width, ending at ".."
     * at worst.
     */
    public final void measureText() {
        int width = this.width > 0 ? this.width : getWidth();
        int height = this.height > 0 ? this.height : getHeight();
        float viewWidth = width;
        float textWidthLimit = viewWidth * 0.8f;
        if (textWidthLimit == 0) {
            return;
        }
        // Before any setText call, the base label becomes the text to draw.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = text;
        }
        String buttonText = this.buttonText;
        if (TextUtils.isEmpty(buttonText)) {
            displayText = "";
            textX = viewWidth / 2;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centres the glyphs vertically: with height 100, top -40 and bottom 10, the baseline
            // is 50 - (-30 / 2) = 65.
            textY = height / 2f - (fontMetrics.bottom + fontMetrics.top) / 2;
            return;
        }

        Rect bounds = new Rect();
        String text = buttonText;
        for (int i = buttonText.length(); i > 0; i--) {
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            if (bounds.width() <= textWidthLimit) {
                break;
            }
            text = buttonText.substring(0, i - 1) + "..";
        }
        displayText = text;
        TLog.d(TAG, "measureTextRange viewWidth=" + width + " mButtonText=" + this.buttonText + " mDisplayText=" + displayText);

        textX = viewWidth / 2;

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textY = height / 2f - (fontMetrics.bottom + fontMetrics.top) / 2;
    }

    public final void resetPath() {
        clipPath = null;
    }

    /**
     * Builds the path once per size or radius change; the eight values are the x and y radii of
     * the four corners.
     */
    public final void clipToRoundRect(Canvas canvas) {
        if (clipPath == null) {
            float radius = (float) cornerRadius;
            float[] radiusArr = new float[] {
                    radius, radius, radius, radius,
                    radius, radius, radius, radius
            };
            clipPath = new Path();
            RectF rect = new RectF(0f, 0f, this.getMeasuredWidth(), this.getMeasuredHeight());
            clipPath.addRoundRect(rect, radiusArr, Path.Direction.CW);
        }
        canvas.clipPath(clipPath);
    }

    public final void drawProgress(Canvas canvas) {
        // Maps the 0 to 100 progress onto the width: at width 300 and progress 25, the fill ends
        // at x = 75.
        float progressPoint = width / 100f * progress;
        TLog.d(TAG, "onDrawProgress progressPoint = " + progressPoint + " mProgressColor = " + progressColor);
        canvas.drawRect(0, 0, progressPoint, canvas.getHeight(), progressPaint);
        // Centre alignment makes textX, half the width, the middle of the label.
        textPaint.setTextAlign(Paint.Align.CENTER);
        String drawText = displayText;
        // displayText is null until measureText has run with a non-zero width.
        if (drawText == null) {
            drawText = buttonText != null ? buttonText : "";
        }
        canvas.drawText(drawText, textX, textY, textPaint);
    }

    public void initProgressPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Typeface tf = FontUtils.getAppFont(Typeface.BOLD);
        textPaint.setTypeface(tf);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observes theme changes only while attached, and refreshes immediately to catch any theme
        // change that happened while detached.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        clipToRoundRect(canvas);
        drawProgress(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        measureText();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as-is in every measure mode; a size change drops the cached clip
        // path so it is rebuilt at the new size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width != this.width || height != this.height) {
            resetPath();
        }
        this.width = width;
        this.height = height;
        setMeasuredDimension(width, height);
        // Rebuilding the text paint from the fields keeps values passed to setTextColor and
        // setTextSize, because those setters update the fields as well.
        if ((ViewGroup) this.getParent() != null) {
            initTextPaint();
            measureText();
        }
    }

    @Override
    public void onThemeUpdate() {
        TLog.d(TAG, "onThemeUpdate");
        // Only colours that came from XML resource ids are refreshed, which also replaces any
        // colour set through setProgressColor or setTextColor on such a view.
        if (progressColorResId != -1) {
            progressColor = ResourceUtils2.getColor(progressColorResId);
            progressPaint.setColor(progressColor);
        }
        if (textColorResId != -1) {
            textColor = ResourceUtils2.getColor(textColorResId);
            textPaint.setColor(textColor);
        }
        invalidate();
    }

    /**
     * 进度条四角角度
     *
     * @param cornerRadius 传值是XML getDimensionPixelOffset值
     */
    public void setCornerRadius(int cornerRadius) {
        // The radius is in pixels; resetPath makes the next draw rebuild the clip at this radius.
        this.cornerRadius = cornerRadius;
        resetPath();
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        // Only the drawn label changes, not the base text, so during a countdown the next tick
        // replaces this value again.
        buttonText = text;
        TLog.d(TAG, "setText mButtonText = " + text);
        measureText();
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        // The label is not shortened again here; the new size is taken into account at the next
        // measure or layout.
        textSize = size;
        textPaint.setTextSize(size);
        invalidate();
    }
}
