/*
 * Draws a filled circle over an image view, on top of what the image view itself draws. Style
 * attributes are read once at construction and set whether the dot shows, its colour, its radius,
 * a placement code and four margins. onMeasure turns the placement code, radius and margins into a
 * centre point from the measured size, and draw paints the circle there after the normal image
 * drawing. setShowRedPoint is the only runtime switch and just redraws, so the centre stays where
 * the last measure put it.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

/**
 * 带有小红点的ImageView
 */
public class RedPointImageView extends AppCompatImageView {
    public int redPointPosition; // 0:左，1:右，2:下，3:上，4:左上，5:右上，6:左下，7:右下
    public boolean showRedPoint;
    public Paint paint;
    public int redPointColor;
    public float redPointRadius; // 小红点半径
    public float pointX, pointY; // 圆心坐标
    public float redPointMarginLeft; // 小红点距离内容左侧距离
    public float redPointMarginRight; // 小红点距离内容右侧距离
    public float redPointMarginTop; // 小红点距离内容上边距
    public float redPointMarginBottom; // 小红点距离内容下边距

    public RedPointImageView(Context context) {
        this(context, null);
    }

    public RedPointImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Reads the RedPointImageView styleable, falling back to placement code 5 and zero margins.
     * The TypedArray is recycled before the Paint is built from the colour read here, so later
     * changes to redPointColor are not copied into the paint.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RedPointImageView);
        showRedPoint = ta.getBoolean(R.styleable.RedPointImageView_showRedPoint, false);
        redPointColor = ta.getColor(R.styleable.RedPointImageView_setRedPointColor,
                                    Color.parseColor("#FF3333"));
        // A failure reading the radius is logged, redPointRadius stays 0 and construction
        // continues.
        try {
            redPointRadius = ta.getDimension(R.styleable.RedPointImageView_setRedPointRadius,
                                             context.getResources().getDimension(R.dimen.dp_7));
        } catch (Exception exception) {
            TLog.e("RedPointImageView", "init, mRedPointRadius, getDimension error:" + exception.getMessage());
        }
        redPointPosition = ta.getInt(R.styleable.RedPointImageView_setRedPointPosition, 5);
        redPointMarginLeft = ta.getDimension(R.styleable.RedPointImageView_setRedPointMarginLeft, 0);
        redPointMarginRight = ta.getDimension(R.styleable.RedPointImageView_setRedPointMarginRight, 0);
        redPointMarginTop = ta.getDimension(R.styleable.RedPointImageView_setRedPointMarginTop, 0);
        redPointMarginBottom = ta.getDimension(R.styleable.RedPointImageView_setRedPointMarginBottom, 0);
        ta.recycle();
        paint = new Paint();
        paint.setColor(redPointColor);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // The dot is painted after super.draw so it lies above the image and anything else the
        // base view draws.
        super.draw(canvas);
        drawRedPoint(canvas);
    }

    public final void drawRedPoint(Canvas canvas) {
        if (!showRedPoint) {
            return;
        }
        canvas.drawCircle(pointX, pointY, redPointRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The centre comes from the measured size, so changing the radius or a margin needs a new
        // measure pass to move the dot. A code that is in no horizontal branch, or in no vertical
        // branch, leaves that coordinate unchanged. Example with code 5, measured width 100px,
        // radius 10px, right margin 4px and top margin 2px: pointX = 100 - 10 - 4 = 86 and pointY
        // = 10 + 2 = 12, so the circle touches the inset top-right corner.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (redPointPosition == 0 || redPointPosition == 4 || redPointPosition == 6) {
            pointX = redPointRadius + redPointMarginLeft;
        } else if (redPointPosition == 1 || redPointPosition == 5 || redPointPosition == 7) {
            pointX = getMeasuredWidth() - redPointRadius - redPointMarginRight;
        }
        if (redPointPosition == 3 || redPointPosition == 4 || redPointPosition == 5) {
            pointY = redPointRadius + redPointMarginTop;
        } else if (redPointPosition == 2 || redPointPosition == 6 || redPointPosition == 7) {
            pointY = getMeasuredHeight() - redPointRadius - redPointMarginBottom;
        }
    }

    public void setShowRedPoint(boolean enable) {
        showRedPoint = enable;
        invalidate();
    }
}
