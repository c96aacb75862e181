/*
 * TextView that, after its normal text, draws an integer centered in a bordered, filled circle
 * whose size fits that number's text. setNumber stores the number and requests a redraw.
 * setDayNightMode chooses the colors of the text, border and fill paints.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class CircleCornerTextView extends AppCompatTextView {

    /**
     * The text size is copied once at construction; later setTextSize calls on the view do not
     * reach this paint.
     */
    private Paint textPaint;

    private Paint circleBorderPaint;

    private Paint circleBackgroundPaint;

    /**
     * Defaults to 0, so "0" is drawn until setNumber is called.
     */
    private int number;

    public CircleCornerTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public CircleCornerTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleCornerTextView(@NonNull Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());

        circleBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleBorderPaint.setStyle(Paint.Style.STROKE);
        circleBorderPaint.setStrokeWidth(3);

        circleBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // No color is set here, so all three paints stay at the Paint default of opaque black
        // until setDayNightMode runs.
        circleBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = String.valueOf(number);

        // 测量文本宽高
        float textWidth = textPaint.measureText(text);
        float textHeight = textPaint.descent() - textPaint.ascent();
        // Example: text 20 px wide and 30 px tall gives radius 30/2 + 5 = 20.
        float radius = Math.max(textWidth, textHeight) / 2 + 5;

        // 绘制圆形
        float cx = getWidth() / 2;
        float cy = getHeight() / 2;
        canvas.drawCircle(cx, cy, radius, circleBorderPaint);
        // The fill sits 2 px inside the 3 px border stroke, so it overlaps the border's inner
        // part.
        canvas.drawCircle(cx, cy, radius - 2, circleBackgroundPaint);

        // 绘制文字
        float x = cx - textWidth / 2;
        // Centers the text box vertically. With ascent -24 and descent 6, the height is 30, so the
        // baseline is at cy + 15 - 6 = cy + 9.
        float y = cy + textHeight / 2 - textPaint.descent();
        canvas.drawText(text, x, y, textPaint);
    }

    public void setDayNightMode(boolean isNightMode){
        if(!isNightMode){
            textPaint.setColor(Color.parseColor("#DEE2E8"));

            circleBorderPaint.setColor(Color.parseColor("#DEE2E8"));
            // Alpha must follow setColor, which resets alpha from the color value; 61 of 255 is
            // about 24% opacity.
            circleBorderPaint.setAlpha(61);

            circleBackgroundPaint.setColor(Color.parseColor("#DEE2E8"));
            circleBackgroundPaint.setAlpha(15);

        } else {
            textPaint.setColor(Color.parseColor("#444C5C"));

            // setColor with an opaque color restores full alpha, undoing any alpha that day mode
            // set earlier.
            circleBorderPaint.setColor(Color.parseColor("#DEE2E8"));

            circleBackgroundPaint.setColor(Color.parseColor("#F7F8FA"));
        }

    }

    public void setNumber(int number) {
        this.number = number;
        invalidate();
    }
}
