/*
 * Draws a horizontally centred row of banner page indicators: each unselected page is a solid dot,
 * and the selected page is a wider rounded bar with a left-to-right gradient. Callers set the
 * count and the selected position, then calculateIndicatorCoordination lays out the dot centres
 * that onDraw uses. The bar is drawn from a cached bitmap, and its left edge is derived from the
 * first indicator's left edge. Sizes start from dimension resources, but width and height are
 * replaced by the real view size on layout and size change.
 */
package com.tencent.navicommon.widget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.navicommon.R;

import app.skin3.ResourceUtils2;

/**
 * banner 的指示器
 * 选中指示器的渐变色先绘制到 bitmap 上，再绘制到 canvas 上
 */
public class BaseIndicatorView extends View {

    private int mIndicatorCount; // banner图片数量
    private int mIndicatorWidth; // 指示器宽
    private int mIndicatorHeight; // 指示器高
    private int mIndicatorStartMargin; // 指示器起始的 margin
    private int mIndicatorEndMargin; // 指示器结束的 margin
    private int mIndicatorGap; // 指示器之间的间隔
    private int mIndicatorUnSelectColor; // 未选中指示器的颜色
    private int mIndicatorUnSelectCircleRadius; // 未选中指示器圆形半径。
    private int mIndicatorSelectedFanRingWidth; // 选中指示器扇形环的宽度
    private int mIndicatorSelectedGradientStart; // 选中指示器渐变起始颜色
    private int mIndicatorSelectedGradientEnd; // 选中指示器渐变结束颜色
    private Paint mPaint;
    private Bitmap mIndicatorSelectedBitmap; // 选中指示器的bitmap
    /**
     * Must stay within 0 to count minus one. setIndicatorCurrentPos checks this against the count
     * at call time, so set the count first.
     */
    private int mIndicatorCurrentSelectedPos = 0; // 当前选中的要素。0,1,2....

    private int firstIndicatorCenterX; // 控制第一个指示器的x坐标
    private int firstIndicatorCenterY; // 控制第一个指示器的y坐标
    private int firstIndicatorLeft; // 控制居中显示使用的，第一个指示器距离view的左边距

    public BaseIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public BaseIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mIndicatorGap = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
        mIndicatorUnSelectCircleRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        mIndicatorUnSelectColor = ResourceUtils2.getColor(R.color.shape_neutral_30);

        // 选中时候渐变的起始颜色、结束颜色
        mIndicatorSelectedGradientStart = ResourceUtils2.getColor(R.color.shape_main_highlight_gradient_start);
        mIndicatorSelectedGradientEnd = ResourceUtils2.getColor(R.color.shape_main_highlight_gradient_end);

        mIndicatorSelectedFanRingWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
        // Provisional values; onLayout and onSizeChanged overwrite width and height with the real
        // view size.
        mIndicatorWidth = getResources().getDimensionPixelSize(R.dimen.dp_526);
        mIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.dp_8);
        mIndicatorStartMargin = getResources().getDimensionPixelSize(R.dimen.dp_30);
        mIndicatorEndMargin = getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    /**
     * 刷新指示器的颜色资源
     */
    private void updateRes() {
        mIndicatorUnSelectColor = ResourceUtils2.getColor(R.color.user_login_strong_tips_fragment_banner_un_choose_indicator_color);
        mIndicatorSelectedGradientStart = ResourceUtils2.getColor(R.color.shape_main_highlight_gradient_start);
        mIndicatorSelectedGradientEnd = ResourceUtils2.getColor(R.color.shape_main_highlight_gradient_end);
    }

    /**
     * Holds one x,y pair per indicator, allocated only when the count exceeds one. The draw
     * methods index it up to mIndicatorCount, so it must be recalculated after the count changes.
     */
    private float[][] mIndicatorCoordination; // 存储所有圆点指示器的坐标。如：  [[0,12],[24,12],[48,12],[72,12]...]

    /**
     * 计算指示器的坐标, 指示器均为圆形，坐标为中心点坐标。
     */
    public void calculateIndicatorCoordination() {
        // With zero or one page nothing is laid out and onDraw draws nothing; an earlier array is
        // left as it was.
        if (mIndicatorCount <= 1) return;
        mIndicatorCoordination = new float[mIndicatorCount][2];
        // 所有指示器的总宽度 = 选中扇形的宽度 + （圆形直径 + 间隔）*（总数-1）
        int perfectIndicatorWith = mIndicatorSelectedFanRingWidth + mIndicatorUnSelectCircleRadius * (mIndicatorCount - 1) * 2;
        perfectIndicatorWith += (mIndicatorCount - 1) * mIndicatorGap;

        // 第一个指示器的left
        firstIndicatorLeft = (mIndicatorWidth - perfectIndicatorWith) / 2;
        // 第一个指示器的中心坐标
        firstIndicatorCenterX = firstIndicatorLeft
                + (mIndicatorCurrentSelectedPos == 0
                ? mIndicatorSelectedFanRingWidth / 2
                : mIndicatorUnSelectCircleRadius);
        // All indicators share one vertical centre at half the view height.
        firstIndicatorCenterY = mIndicatorHeight / 2;

        mIndicatorCoordination[0] = new float[]{firstIndicatorCenterX, firstIndicatorCenterY};
        // 从第二个指示器开始计算
        for (int i = 1; i < mIndicatorCount; i++) {
            // 计算指示器的坐标，需要分有无扇形计算
            if ((((i - 1) == mIndicatorCurrentSelectedPos) || (i == mIndicatorCurrentSelectedPos))) {
                // 如果前一个或者当前是选中的，则需要按扇形宽度计算坐标点
                mIndicatorCoordination[i] = new float[]{
                        mIndicatorCoordination[i - 1][0]                  // 前一个指示器坐标点x
                                + mIndicatorSelectedFanRingWidth / 2.0f   // 加上选中指示器的半宽
                                + mIndicatorGap                           // 加上指示器之间的间隔
                                + mIndicatorUnSelectCircleRadius,         // 加上未选中指示器的半径

                        mIndicatorCoordination[i - 1][1]                  // 前一个指示器坐标点Y坐标不变
                };
            } else {
                // A dot-to-dot step spans a full diameter plus the gap, so index 2 sits at 261 + 8
                // + 12 = 281 and index 3 at 301.
                mIndicatorCoordination[i] = new float[]{
                        mIndicatorCoordination[i - 1][0]                  // 前一个指示器坐标点x坐标
                                + mIndicatorUnSelectCircleRadius * 2      // 加上前一个未选中指示器的直径
                                + mIndicatorGap,                          // 加上指示器之间的间隔

                        mIndicatorCoordination[i - 1][1]                  // 前一个指示器坐标点Y坐标不变
                };
            }
        }
        // This method invalidates by itself; setIndicatorCount and setIndicatorCurrentPos do not,
        // so callers call this after them.
        invalidate();
    }

    // 创建或者更新选中指示器的bitmap
    private void createOrUpdateSelectedBitmap() {
        // The bitmap is rebuilt only when its size no longer matches, so colours refreshed later
        // by updateRes reach it only after a size change.
        if (mIndicatorSelectedBitmap == null
                || mIndicatorSelectedBitmap.getWidth() != mIndicatorSelectedFanRingWidth
                || mIndicatorSelectedBitmap.getHeight() != mIndicatorHeight) {
            // 如果 bitmap 为空，或者宽高不等于需要的宽高，再重新创建 bitmap
            mIndicatorSelectedBitmap = Bitmap.createBitmap(mIndicatorSelectedFanRingWidth, mIndicatorHeight, Bitmap.Config.ARGB_8888);
            Canvas selectedCanvas = new Canvas(mIndicatorSelectedBitmap);
            // 创建一个从左到右的渐变
            LinearGradient shader = new LinearGradient(0, 0,
                    mIndicatorSelectedFanRingWidth,
                    0, mIndicatorSelectedGradientStart,
                    mIndicatorSelectedGradientEnd, Shader.TileMode.CLAMP);
            mPaint.setAlpha(255);
            mPaint.setShader(shader);
            // 画圆角矩形
            selectedCanvas.drawRoundRect(0, 0, mIndicatorSelectedFanRingWidth, mIndicatorHeight,
                    mIndicatorUnSelectCircleRadius, mIndicatorUnSelectCircleRadius, mPaint);
            // Cleared so later dot draws with the shared paint use a plain colour instead of the
            // gradient.
            mPaint.setShader(null);
        }
    }

    private void drawIndicator(Canvas canvas) {
        // 刷新颜色
        updateRes();
        for (int i = 0; i < mIndicatorCount; i++) {
            if (i == mIndicatorCurrentSelectedPos) {
                drawSelectedIndicator(canvas, i);
            } else {
                drawUnSelectedIndicator(canvas, i);
            }
        }
    }

    // 绘制未选中的指示器
    private void drawUnSelectedIndicator(Canvas canvas, int index) {
        // Coordinates exist only for more than one page, matching the early return in
        // calculateIndicatorCoordination.
        if (mPaint == null
                || mIndicatorCoordination == null
                || mIndicatorCoordination.length < 2) return;
        mIndicatorUnSelectColor = ResourceUtils2.getColor(R.color.shape_neutral_30);
        mPaint.setColor(mIndicatorUnSelectColor);
        // 绘制未选中图块
        float[] coordination = mIndicatorCoordination[index];
        canvas.drawCircle(coordination[0], coordination[1], mIndicatorUnSelectCircleRadius, mPaint);
    }

    // 绘制选中的指示器
    private void drawSelectedIndicator(Canvas canvas, int i) {
        if (mPaint == null
                || mIndicatorCoordination == null
                || mIndicatorCoordination.length < 2) return;
        createOrUpdateSelectedBitmap();
        if (mIndicatorSelectedBitmap != null) {
            mPaint.setAlpha(255);
            // The bar ignores the stored coordinates. Every indicator before index i is a dot, so
            // its left is firstIndicatorLeft plus i steps of diameter plus gap; in the example, if
            // index 2 were selected, that is 221 + 2 * 20 = 261.
            float triangleLeft = firstIndicatorLeft
                    + i * (mIndicatorUnSelectCircleRadius * 2 + mIndicatorGap);
            canvas.drawBitmap(mIndicatorSelectedBitmap, triangleLeft, 0, mPaint);
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Takes the real size and recalculates, so the row is recentred for the new width.
        mIndicatorWidth = getWidth();
        mIndicatorHeight = getHeight();
        mIndicatorStartMargin = getLeft();
        mIndicatorEndMargin = getLeft();
        calculateIndicatorCoordination();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Updates the size fields only; coordinates are recalculated in onSizeChanged.
        mIndicatorWidth = getWidth();
        mIndicatorHeight = getHeight();
        mIndicatorStartMargin = getLeft();
        mIndicatorEndMargin = getLeft();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicatorCount <= 1) return;
        drawIndicator(canvas);
    }

    public void setIndicatorCount(int count) {
        // Neither reallocates coordinates nor redraws; call calculateIndicatorCoordination
        // afterwards.
        mIndicatorCount = count;
    }

    // 设置当前选中的指示器
    public void setIndicatorCurrentPos(int position) {
        // Out-of-range positions are ignored and the previous selection is kept.
        if (position < 0 || position >= mIndicatorCount) return;
        this.mIndicatorCurrentSelectedPos = position;
    }
}
