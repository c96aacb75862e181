/*
 * Paints a blurred shadow behind the view's own rounded-rectangle outline and can clip the
 * children to that outline. Corner and clip setters rebuild the shared mPath through
 * invalidateShadowOutline, which onSizeChanged also calls. The other setters only request a
 * redraw. onDraw draws mPath with a shadow layer, clipped so that shadow past hidden edges is cut
 * off, before the children draw on top.
 */
package com.tencent.navicommon.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 圆角阴影容器：按四个角的圆角绘制背景阴影，可隐藏某几条边的阴影，可按圆角轮廓裁剪子View
 */
public class RoundedShadowLayout extends FrameLayout {
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /** 左上、右上、右下、左下 */
    private final float[] mCornerRadius = new float[4];
    /** 左、上、右、下 */
    private final boolean[] mHiddenShadow = new boolean[4];
    /**
     * Shadow width in px left visible past a hidden edge; 0 cuts the shadow exactly at that edge.
     */
    private int mHiddenShadowValue;
    private float mShadowRadius;
    /**
     * Transparent by default, so no shadow is drawn until a color and a positive radius are both
     * set.
     */
    private int mShadowColor = Color.TRANSPARENT;
    private float mShadowOffsetX;
    private float mShadowOffsetY;
    private boolean mClipToShadowOutline;

    public RoundedShadowLayout(Context context) {
        this(context, null);
    }

    public RoundedShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; this turns it on so that the shadow gets painted.
        setWillNotDraw(false);
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCornerRadius[0] = topLeft;
        mCornerRadius[1] = topRight;
        mCornerRadius[2] = bottomRight;
        mCornerRadius[3] = bottomLeft;
        invalidateShadowOutline();
    }

    public void setHiddenShadow(boolean left, boolean top, boolean right, boolean bottom) {
        setHiddenShadow(left, top, right, bottom, 0);
    }

    /**
     * @param hiddenShadowValue 被隐藏的边上仍保留的阴影宽度(px)
     */
    public void setHiddenShadow(boolean left, boolean top, boolean right, boolean bottom, int hiddenShadowValue) {
        mHiddenShadow[0] = left;
        mHiddenShadow[1] = top;
        mHiddenShadow[2] = right;
        mHiddenShadow[3] = bottom;
        mHiddenShadowValue = hiddenShadowValue;
        // Hidden edges only change the clip in onDraw, so a redraw is enough and mPath is left as
        // it is.
        invalidate();
    }

    public void setShadowRadius(float shadowRadius) {
        mShadowRadius = shadowRadius;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    public void setShadowOffsetX(float offsetX) {
        mShadowOffsetX = offsetX;
        invalidate();
    }

    public void setShadowOffsetY(float offsetY) {
        mShadowOffsetY = offsetY;
        invalidate();
    }

    public void setClipToShadowOutline(boolean clip) {
        mClipToShadowOutline = clip;
        invalidateShadowOutline();
    }

    /**
     * 圆角或尺寸变化后重新生成轮廓并重绘
     */
    public void invalidateShadowOutline() {
        // Uses the current size, so before the first layout both values are 0 and the path is
        // empty; onSizeChanged calls this again once a size is known.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // Each corner gets equal x and y radii, in the order top-left, top-right, bottom-right,
        // bottom-left, so corners are circular arcs.
        mPath.addRoundRect(mRect, new float[]{
                mCornerRadius[0], mCornerRadius[0], mCornerRadius[1], mCornerRadius[1],
                mCornerRadius[2], mCornerRadius[2], mCornerRadius[3], mCornerRadius[3]}, Path.Direction.CW);
        if (mClipToShadowOutline) {
            // With clipping on, the outline follows mPath so children are cut to the rounded
            // corners; with it off, the outline falls back to the background and nothing is
            // clipped.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setPath(mPath);
                }
            });
            setClipToOutline(true);
        } else {
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            setClipToOutline(false);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateShadowOutline();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShadowRadius > 0 && mShadowColor != Color.TRANSPARENT) {
            // The clip must leave room for the blur plus the larger offset. For radius 10 and
            // offsets (2, 6), extent is 16 px past each shown edge.
            float extent = mShadowRadius + Math.max(Math.abs(mShadowOffsetX), Math.abs(mShadowOffsetY));
            canvas.save();
            // A hidden edge is clipped at mHiddenShadowValue px outside the view instead of at
            // extent, which cuts the shadow off there.
            canvas.clipRect(
                    mHiddenShadow[0] ? -mHiddenShadowValue : -extent,
                    mHiddenShadow[1] ? -mHiddenShadowValue : -extent,
                    getWidth() + (mHiddenShadow[2] ? mHiddenShadowValue : extent),
                    getHeight() + (mHiddenShadow[3] ? mHiddenShadowValue : extent));
            mShadowPaint.setColor(mShadowColor);
            mShadowPaint.setShadowLayer(mShadowRadius, mShadowOffsetX, mShadowOffsetY, mShadowColor);
            canvas.drawPath(mPath, mShadowPaint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
