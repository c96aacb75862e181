/*
 * Paints a stack of shaders over the view's bounds, each as a rounded rectangle whose rounded
 * corners are picked by roundedDirectType. onSizeChanged records the size, rebuilds rect and calls
 * the subclass hook onSizeReady. onDraw stores the canvas and passes every shader in the list to
 * drawWithShader, which reuses the shared paint and rect for each one. Subclasses supply the
 * shaders and implement initialize and onSizeReady.
 */
package com.tencent.navibiz.navi.gradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseGradientView extends View {
    // 画笔
    public Paint paint;
    public RectF rect;
    public int viewWidth;
    public int viewHeight;
    public int parentRoundedRadius = 0;
    public GradientConfig$RoundedDirectType roundedDirectType;
    /**
     * Copy-on-write, so onDraw iterates a snapshot, and a list changed while drawing does not
     * throw ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Shader> shaders;
    /**
     * Canvas from the latest onDraw; drawWithShader draws nothing until onDraw has set it.
     */
    public Canvas canvas;

    public BaseGradientView(Context context) {
        super(context);
    }

    /**
     * Only this constructor creates the paint and calls initialize(); the other two do neither,
     * and drawWithShader creates the paint on first use.
     */
    public BaseGradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initialize();
    }

    public BaseGradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws nothing when roundedDirectType is null, since no branch matches.
     */
    public void drawWithShader(Shader shader) {
        if (canvas == null) {
            return;
        }
        updateRect();
        initPaint();
        paint.setShader(shader);
        if (roundedDirectType == GradientConfig$RoundedDirectType.UP) {
            // UP and DOWN extend the rect past the clipped edge, so only the top or bottom
            // corners are rounded.
            canvas.save();
            canvas.clipRect(rect);
            // Example: a 200x100 view with radius 16 draws the rect 0,0,200,116 clipped back to
            // height 100, so the bottom corners fall outside the clip; updateRect then restores
            // the shared rect before the next shader.
            rect.bottom += parentRoundedRadius;
            canvas.drawRoundRect(rect, parentRoundedRadius, parentRoundedRadius, paint);
            updateRect();
            canvas.restore();
        } else if (roundedDirectType == GradientConfig$RoundedDirectType.DOWN){
            canvas.save();
            canvas.clipRect(rect);
            // Mirror of UP: the top moves to minus the radius, so only the bottom corners stay
            // inside the clip.
            rect.top -= parentRoundedRadius;
            canvas.drawRoundRect(rect, parentRoundedRadius, parentRoundedRadius, paint);
            updateRect();
            canvas.restore();
        } else if (roundedDirectType == GradientConfig$RoundedDirectType.SURROUND){
            canvas.drawRoundRect(rect, parentRoundedRadius, parentRoundedRadius, paint);
        }
    }

    public final void initPaint() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    public final void updateRect() {
        if (rect == null) {
            rect = new RectF(0, 0, viewWidth, viewHeight);
        } else {
            rect.set(0, 0, viewWidth, viewHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shaders == null || shaders.isEmpty()) return;
        this.canvas = canvas;
        for (Shader shader : shaders) {
            drawWithShader(shader);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reads getWidth and getHeight instead of w and h, then rebuilds rect before onSizeReady
        // so the hook sees the new bounds.
        viewWidth = getWidth();
        viewHeight = getHeight();
        updateRect();
        onSizeReady();
    }

    public void setParentRoundedRadius(int parentRoundedRadius) {
        this.parentRoundedRadius = parentRoundedRadius;
    }

    public void setRoundedDirectType(GradientConfig$RoundedDirectType roundedDirectType) {
        this.roundedDirectType = roundedDirectType;
    }

    public abstract void initialize();

    public abstract void onSizeReady();
}
