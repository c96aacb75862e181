/*
 * Rounds the corners of child views by erasing the pixels outside each child's rounded rectangle
 * after the child is drawn. Children inflated from XML get this class's LayoutParams, whose
 * LayoutParamsData reads rc_cornerRadius as a resource id and resolves it to pixels through
 * ResourceUtils2. Each onLayout re-resolves the radius and rebuilds the paths from the child's new
 * bounds. drawChild then draws the child into an offscreen layer and paints clipPath over it with
 * a CLEAR paint. Children without the corner data are drawn normally.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.R;

import app.util5.AppContextHolder;
import app.skin3.ResourceUtils2;

/**
 * 圆角 ConstraintLayout
 */
public class RoundConstraintLayout extends ConstraintLayout {
    private Paint clipPaint;

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If AppContextHolder.get() is null in the editor preview, it is initialized from this
        // view's application context.
        if (isInEditMode()) {
            if (AppContextHolder.get() == null) {
                AppContextHolder.init(context.getApplicationContext());
            }
        }
        clipPaint = new Paint();
        clipPaint.setAntiAlias(true);
        clipPaint.setDither(true);
        clipPaint.setFilterBitmap(true);
        clipPaint.setStyle(Paint.Style.FILL);
        // CLEAR makes every pixel the paint covers fully transparent, so drawing clipPath with it
        // erases the child's corners.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * 限制泛型只能是LayoutParams
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams is accepted; other params are replaced through
        // generateLayoutParams by plain ConstraintLayout params, which carry no corner data.
        return p instanceof LayoutParams;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean invalidate = false;
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams instanceof EasyLayoutParams) {
            LayoutParamsData lpData = ((EasyLayoutParams) layoutParams).getData();
            // Paths stay null until onLayout or this first draw builds them from the child's
            // current bounds.
            if (lpData.clipPath == null) {
                lpData.initPaths(child);
            }
            //预览模式下不做离屏渲染
            if (isInEditMode()) {
                canvas.save();
                canvas.clipPath(lpData.widgetPath);
                invalidate = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                return invalidate;
            }
            if (!lpData.needClip) {
                //不需要剪切时直接绘制
                return super.drawChild(canvas, child, drawingTime);
            } else {
                //注意初始化时lpData可能未就绪
                if (lpData.needClip && lpData.clipPath != null) {
                    //需要剪切时启用离屏保存并原子性绘制
                    int count = canvas.saveLayer(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), null);
                    invalidate = super.drawChild(canvas, child, drawingTime);
                    canvas.drawPath(lpData.clipPath, clipPaint);
                    canvas.restoreToCount(count);
                }
            }
            return invalidate;
        }
        //无圆角数据的子View直接绘制
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The parent lays out first, so the child's bounds already hold the new values used for
        // the paths.
        super.onLayout(changed, left, top, right, bottom);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof EasyLayoutParams) {
                LayoutParamsData lpData = ((EasyLayoutParams) layoutParams).getData();
                //重置半径
                lpData.resetRadius();
                //更新路径
                lpData.initPaths(child);
            }
        }
    }

    public interface EasyLayoutParams {
        RoundConstraintLayout.LayoutParamsData getData();
    }

    @Override
    public ConstraintLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * 圆角数据
     */
    public static class LayoutParamsData {
        int cornerRadiusResId;
        int radius;
        /**
         * Set once from the radius at construction; resetRadius does not change it.
         */
        boolean needClip;
        RectF widgetRect;
        Path widgetPath;
        Path clipPath;

        public LayoutParamsData(Context context, AttributeSet attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
            cornerRadiusResId = typedArray.getResourceId(R.styleable.RoundConstraintLayout_rc_cornerRadius, 0);
            typedArray.recycle();
            resetRadius();
            needClip = radius > 0;
        }

        public void initPaths(View v) {
            // Bounds are in the parent's coordinates, matching the canvas in drawChild and the
            // saveLayer rectangle.
            widgetRect = new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            widgetPath = new Path();
            clipPath = new Path();
            // The rectangle and the rounded rectangle run in opposite directions, so under the
            // default winding fill their overlap sums to 0. Only the four corner areas outside the
            // arcs are filled, e.g. the bits outside each 10px arc of a 100x100 child.
            clipPath.addRect(widgetRect, Path.Direction.CCW);
            clipPath.addRoundRect(widgetRect, radius, radius, Path.Direction.CW);
            widgetPath.addRoundRect(widgetRect, radius, radius, Path.Direction.CW);
        }

        public void resetRadius() {
            // Keeping a resource id means each layout re-resolves the pixel size; the float result
            // is truncated to int.
            radius = (int) ResourceUtils2.getDimenPx(cornerRadiusResId);
        }
    }

    public static class LayoutParams extends ConstraintLayout.LayoutParams implements EasyLayoutParams {
        private RoundConstraintLayout.LayoutParamsData data;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            data = new RoundConstraintLayout.LayoutParamsData(c, attrs);
        }

        @Override
        public RoundConstraintLayout.LayoutParamsData getData() {
            return data;
        }
    }
}
