/*
 * A view that draws a rounded-rectangle gradient outline growing with a progress value from 0 to
 * 1. When the size, stroke width or radius changes, updatePath builds a clockwise round-rect path,
 * measures it, and records where each straight edge sits along its length. onDraw cuts segments
 * out of that measured path. In the first half of progress, the top and bottom edges grow outward
 * from their midpoints. In the second half, those edges stay complete with their corners while the
 * left and right edges grow from both ends toward the middle. expandAnimated and collapseAnimated
 * each reuse one ValueAnimator, cancel the opposite one, and keep animationState at 0 (closed), 1
 * (expanding), 2 (open) or 3 (collapsing).
 */
package com.tencent.wecarnavi.ai.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public class ExpandableBorderView extends View {

    // 动画状态：0=完全关闭, 1=展开中, 2=完全打开, 3=收合中
    public int animationState = 0;

    /**
     * Fraction of the outline shown; 0 draws nothing, and 0.5 is where drawing switches from the
     * top and bottom edges to the sides.
     */
    public float progress = 0f;

    // 外边框属性
    public int borderWidth = 4; // 边框宽度
    /**
     * In dp, like the stroke width; dpToPx converts both whenever the path is rebuilt.
     */
    public float cornerRadius = 16f; // 圆角半径
    public Paint borderPaint;
    /**
     * ARGB colours for the two ends of the diagonal gradient built in updateGradient.
     */
    public int startColor = 0xFF53FFC3; // 静态默认渐变起始颜色
    public int endColor = 0xFF03AAFD; // 静态默认结束颜色
    public LinearGradient borderGradient;

    // 圆角矩形的周长分段信息
    public float cornerArcLength; // 每个圆角的弧长
    /**
     * Distances along the measured path, in pixels, set by updatePath; onDraw reads them to choose
     * which segments to draw.
     */
    public float topArcStart, topArcEnd; // 上边直线部分的起始和结束位置
    public float rightArcStart, rightArcEnd; // 右边直线部分的起始和结束位置
    public float bottomArcStart, bottomArcEnd; // 下边直线部分的起始和结束位置
    public float arcLeftStart, arcLeftEnd; // 左边直线部分的起始和结束位置

    // 动画器
    public ValueAnimator expandAnimator;
    public ValueAnimator collapseAnimator;

    // 使用AccelerateInterpolator实现越来越快的效果
    public Interpolator accelerateInterpolator = new AccelerateInterpolator();
    // 使用更强的加速插值器用于向中点之前延伸的部分
    public Interpolator strongAccelerateInterpolator = new AccelerateInterpolator(2.0f);

    // 路径相关
    public Path roundRectPath; // 完整圆角矩形路径
    public Path visiblePath; // 当前可见路径
    /**
     * Measures roundRectPath, and onDraw copies sub-segments of it into visiblePath on every
     * frame.
     */
    public PathMeasure pathMeasure;
    public float pathLength; // 路径总长度

    // 优化的辅助对象
    public RectF borderRect;

    // 视图尺寸
    public int viewWidth;
    /**
     * Cached in onSizeChanged; while either value is 0, the path, the gradient and drawing are
     * skipped.
     */
    public int viewHeight;

    public interface OnAnimationListener {
    }

    public ExpandableBorderView(Context context) {
        super(context);
        initPaint();
    }

    public ExpandableBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 初始化画笔和优化对象
     */
    public final void initPaint() {
        // The stroke is centred on the path, which is why updatePath insets the rectangle by half
        // the stroke width.
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(borderWidth));
        borderPaint.setStrokeCap(Paint.Cap.ROUND); // 圆角端点，确保边框尖角为圆角

        // 初始化路径对象
        roundRectPath = new Path();
        visiblePath = new Path();
        pathMeasure = new PathMeasure();
        borderRect = new RectF();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both animators are released with their listeners, and the next expand or collapse
        // recreates them lazily.
        if (expandAnimator != null) {
            expandAnimator.cancel();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.removeAllListeners();
            expandAnimator = null;
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
            collapseAnimator.removeAllUpdateListeners();
            collapseAnimator.removeAllListeners();
            collapseAnimator = null;
        }
    }

    /**
     * Nothing is drawn until progress is positive and a measured path exists. Each segment is
     * extracted with a moveTo, so separate pieces are not joined by stray lines.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0 || viewWidth == 0 || viewHeight == 0 || pathLength == 0) return;

        // 重置可见路径
        visiblePath.reset();

        // 根据进度计算可见部分
        if (progress <= 0.5f) {
            // 阶段1:逐渐显示上下直线部分,并允许向左右两侧延伸
            float partProgress = progress / 0.5f; // 阶段内进度 (0~1)

            // 上边直线部分显示 - 从中间向两侧延伸，使用加速插值器
            float topMiddle = topArcStart + (topArcEnd - topArcStart) / 2;
            // Half the straight edge plus one corner, so at full stage progress the segment runs
            // across the whole top edge and both of its corners.
            float topExtend = cornerArcLength + (topArcEnd - topArcStart) / 2;

            // AccelerateInterpolator with factor f returns t to the power 2f. At stage progress
            // 0.5 the left side reaches 0.0625 of its reach and the right side 0.25; with a reach
            // of 65.7 px that is about 4.1 px and 16.4 px.
            float topLeftExtend = strongAccelerateInterpolator.getInterpolation(partProgress) * topExtend;
            float topRightExtend = accelerateInterpolator.getInterpolation(partProgress) * topExtend;

            if (topLeftExtend > 0) {
                pathMeasure.getSegment(topMiddle - topLeftExtend, topMiddle, visiblePath, true);
            }
            if (topRightExtend > 0) {
                pathMeasure.getSegment(topMiddle, topMiddle + topRightExtend, visiblePath, true);
            }

            // 下边直线部分显示 - 从中间向两侧延伸，使用加速插值器
            float bottomMiddle = bottomArcStart + (bottomArcEnd - bottomArcStart) / 2;
            // Same reach as the top edge, with the bottom edge's own midpoint.
            float bottomExtend = cornerArcLength + (bottomArcEnd - bottomArcStart) / 2;

            float bottomLeftExtend = strongAccelerateInterpolator.getInterpolation(partProgress) * bottomExtend;
            float bottomRightExtend = accelerateInterpolator.getInterpolation(partProgress) * bottomExtend;

            if (bottomLeftExtend > 0) {
                pathMeasure.getSegment(
                        bottomMiddle - bottomLeftExtend, bottomMiddle, visiblePath, true);
            }
            if (bottomRightExtend > 0) {
                pathMeasure.getSegment(
                        bottomMiddle, bottomMiddle + bottomRightExtend, visiblePath, true);
            }

        } else {
            // 阶段2:逐渐显示左右直线部分并包含阶段1的所有内容
            // 阶段1的部分总是完全显示，但允许向左右延伸
            pathMeasure.getSegment(
                    topArcStart - cornerArcLength, topArcEnd + cornerArcLength, visiblePath, true);
            // The top and bottom edges, with their corners, are drawn in full here so they do not
            // jump when crossing progress 0.5.
            pathMeasure.getSegment(
                    bottomArcStart - cornerArcLength,
                    bottomArcEnd + cornerArcLength,
                    visiblePath,
                    true);

            // 阶段2内进度 (0~1)
            float partProgress = (progress - 0.5f) / 0.5f;

            // 左边直线部分显示 - 从两端向中间延伸
            float leftExtend = (arcLeftEnd - arcLeftStart) / 2 * partProgress;
            // Each side grows from both of its ends by half its length times the stage progress,
            // so the two pieces meet in the middle at progress 1.
            if (partProgress > 0) {
                pathMeasure.getSegment(arcLeftStart, arcLeftStart + leftExtend, visiblePath, true);
            }
            if (partProgress > 0) {
                pathMeasure.getSegment(arcLeftEnd - leftExtend, arcLeftEnd, visiblePath, true);
            }

            // 右边直线部分显示 - 从两端向中间延伸
            float rightExtend = (rightArcEnd - rightArcStart) / 2 * partProgress;
            if (partProgress > 0) {
                pathMeasure.getSegment(
                        rightArcStart, rightArcStart + rightExtend, visiblePath, true);
            }
            if (partProgress > 0) {
                pathMeasure.getSegment(rightArcEnd - rightExtend, rightArcEnd, visiblePath, true);
            }
        }

        // 绘制可见路径
        borderPaint.setShader(borderGradient);
        // The shader is set on each draw because borderGradient is replaced whenever the size
        // changes.
        canvas.drawPath(visiblePath, borderPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is stored before updatePath and updateGradient, since both return early while
        // width or height is 0.
        this.viewWidth = w;
        this.viewHeight = h;
        updatePath();
        updateGradient();
    }

    /**
     * 更新圆角矩形路径和各部分长度
     */
    public final void updatePath() {
        // Setting the width or radius before the first layout only stores the value; the path is
        // built once onSizeChanged runs.
        if (viewWidth == 0 || viewHeight == 0) return;

        float radius = dpToPx(cornerRadius);
        // Insetting by half the stroke keeps the whole stroke inside the view's bounds.
        float borderOffset = dpToPx(borderWidth) / 2;

        // 更新RectF
        borderRect.set(
                borderOffset,
                borderOffset,
                viewWidth - borderOffset,
                viewHeight - borderOffset);

        // 构建完整的圆角矩形路径
        roundRectPath.reset();
        roundRectPath.addRoundRect(borderRect, radius, radius, Path.Direction.CW);

        // 更新PathMeasure
        pathMeasure.setPath(roundRectPath, false);
        // pathLength is checked in onDraw; a zero length suppresses drawing.
        pathLength = pathMeasure.getLength();

        // 计算各部分长度（用于分段显示）
        float horizontalLength = borderRect.width() - 2 * radius; // 上下直线部分长度
        float verticalLength = borderRect.height() - 2 * radius; // 左右直线部分长度
        // A quarter circle, π·r/2; with r = 10 px each corner is about 15.7 px.
        cornerArcLength = (float) (Math.PI * radius / 2); // 每个圆角四分之一圆的长度

        // 定义各部分在路径中的位置
        float position = 0;

        // 上边直线部分
        topArcStart = cornerArcLength; // 开始于第一个圆角之后
        // The offsets assume the measured path begins with a corner arc, then the top edge, then
        // alternates corners and edges clockwise. For example, r = 10 px and a 100 px edge give
        // 15.7 and 115.7.
        topArcEnd = topArcStart + horizontalLength;
        position = topArcEnd + cornerArcLength; // 加上下一个圆角长度

        // 右边直线部分
        rightArcStart = position;
        rightArcEnd = rightArcStart + verticalLength;
        position = rightArcEnd + cornerArcLength; // 加上下一个圆角长度

        // 下边直线部分
        bottomArcStart = position;
        bottomArcEnd = bottomArcStart + horizontalLength;
        position = bottomArcEnd + cornerArcLength; // 加上下一个圆角长度

        // 左边直线部分
        arcLeftStart = position;
        arcLeftEnd = arcLeftStart + verticalLength;
    }

    /**
     * 更新渐变（45度方向，从左下角开始）
     */
    public final void updateGradient() {
        if (viewWidth == 0 || viewHeight == 0) return;

        // 45度方向的渐变：起点为左下角(0, viewHeight)
        float angle45 = (float) Math.toRadians(45f); // 45度
        // tan 45° is 1, so the end point is (width, height − width); a 400×100 view gets a line
        // from (0, 100) to (400, −300), with colours clamped beyond it.
        float distance = viewHeight - viewWidth * (float) Math.tan(angle45);

        borderGradient =
                new LinearGradient(
                        0,
                        viewHeight, // 起始点（左下角）
                        viewWidth,
                        distance, // 结束点（右侧，沿45度方向）
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP);
    }

    /**
     * 扩展
     */
    public void expand(final Runnable callback) {
        // Runs over 600 ms. The callback runs when full expansion is reached, or at once if the
        // view is already fully expanded.
        expandAnimated(600, callback);
    }

    /**
     * 扩展
     */
    public void expandAnimated(long duration, final Runnable callback) {
        // 如果已经完全展开，直接返回
        if (animationState == 2 && progress >= 1f) {
            // The callback runs synchronously here, so the caller's follow-up starts without
            // waiting for a frame.
            if (callback != null) {
                callback.run();
            }
            return;
        }

        // 如果已经在展开动画中，直接返回
        if (animationState == 1 && expandAnimator != null && expandAnimator.isRunning()) {
            // When an expansion is already running, this call's callback is not registered and the
            // existing animation continues.
            return;
        }

        // 如果收合动画在进行中，取消它
        if (collapseAnimator != null && collapseAnimator.isRunning()) {
            // Cancelling the collapse first keeps both animators from writing progress on the same
            // frame.
            collapseAnimator.cancel();
        }

        // The animator and its state listener are created once and reused; later calls only reset
        // their values and duration.
        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofFloat(0f, 1f);
            expandAnimator.addUpdateListener(animation -> onExpandUpdate(animation));
            expandAnimator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // 动画取消，根据当前progress更新状态
                            if (progress >= 1f) {
                                animationState = 2; // 完全展开
                            } else if (progress <= 0f) {
                                animationState = 0; // 完全收缩
                            }
                            // 其他情况保持原状态（正在动画中）
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationState = 2; // 完全展开
                        }
                    });
        }

        // Set before start so that calls in the same frame already see the view as expanding.
        animationState = 1; // 展开中
        expandAnimator.setDuration(duration);
        // Starts from the current progress, so reversing a collapse continues from the visible
        // point; the full duration still applies to the remaining distance.
        expandAnimator.setFloatValues(progress, 1f);
        if (callback != null) {
            // A one-shot listener. It is removed at the end, and the callback is skipped if the
            // animation was cancelled.
            expandAnimator.addListener(
                    new AnimatorListenerAdapter() {
                        // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps
                        // a cancelled expansion from running the callback.
                        private boolean canceled;

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            canceled = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!canceled) {
                                callback.run();
                            }
                            animation.removeListener(this); // 移除自己
                        }
                    });
        }
        expandAnimator.start();
    }

    /**
     * 收合
     */
    public void collapse() {
        // Runs over 600 ms with no callback, animating progress from its current value down to 0.
        collapseAnimated(600, null);
    }

    /**
     * 收合
     */
    public void collapseAnimated(long duration, final Runnable callback) {
        // 如果已经完全收起，直接返回
        if (animationState == 0 && progress <= 0f) {
            // A fully collapsed view runs the callback at once without animating.
            if (callback != null) {
                callback.run();
            }
            return;
        }

        // 如果已经在收合动画中，直接返回
        if (animationState == 3 && collapseAnimator != null && collapseAnimator.isRunning()) {
            // When a collapse is already running, this call's callback is not registered.
            return;
        }

        // 如果展开动画在进行中，取消它
        if (expandAnimator != null && expandAnimator.isRunning()) {
            // Cancelling the expansion here sets that expansion's one-shot listener to skip its
            // callback.
            expandAnimator.cancel();
        }

        if (collapseAnimator == null) {
            collapseAnimator = ValueAnimator.ofFloat(1f, 0f);
            collapseAnimator.addUpdateListener(animation -> onCollapseUpdate(animation));
            collapseAnimator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // 动画取消，根据当前progress更新状态
                            if (progress >= 1f) {
                                animationState = 2; // 完全展开
                            } else if (progress <= 0f) {
                                animationState = 0; // 完全收缩
                            }
                            // 其他情况保持原状态（正在动画中）
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationState = 0; // 完全收缩
                        }
                    });
        }

        // Set before start, matching expandAnimated, so state reads as collapsing immediately.
        animationState = 3; // 收合中
        collapseAnimator.setDuration(duration);
        // Begins at the current progress, so collapsing a half-drawn outline starts from where it
        // is.
        collapseAnimator.setFloatValues(progress, 0f);
        if (callback != null) {
            collapseAnimator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The listener removes itself after the callback, so it applies to one
                            // collapse only.
                            callback.run();
                            collapseAnimator.removeListener(this); // 移除自己
                        }
                    });
        }
        collapseAnimator.start();
    }

    /**
     * 设置边框宽度（单位：dp）
     */
    public void setBorderWidth(int width) {
        this.borderWidth = width;
        // The stroke changes here, and the inset in updatePath is recomputed.
        borderPaint.setStrokeWidth(dpToPx(width));
        // Rebuilding the path recomputes the half-stroke inset, and invalidate redraws with the
        // new stroke.
        updatePath();
        invalidate();
    }

    /**
     * 设置圆角半径（单位：dp）
     */
    public void setCornerRadius(float radius) {
        // The arc lengths and edge offsets depend on the radius, so the path is rebuilt before
        // redrawing.
        this.cornerRadius = radius;
        updatePath();
        invalidate();
    }

    /**
     * 设置展开状态
     */
    public void setExpanded(boolean expanded) {
        // 取消任何正在进行的动画
        if (expandAnimator != null && expandAnimator.isRunning()) {
            // Cancelling fires the animators' listeners first; the progress and state assigned
            // after this overwrite whatever those listeners set.
            expandAnimator.cancel();
        }
        if (collapseAnimator != null && collapseAnimator.isRunning()) {
            collapseAnimator.cancel();
        }

        // 设置进度值
        this.progress = expanded ? 1f : 0f;

        // 更新动画状态
        this.animationState = expanded ? 2 : 0;

        // 重绘视图
        invalidate();
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
    }

    /**
     * 获取动画状态
     */
    public int getAnimationState() {
        // 0 closed, 1 expanding, 2 open, 3 collapsing.
        return animationState;
    }

    /**
     * 获取当前进度 (0-1)
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 获取当前圆角半径
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * dp转px
     */
    public final float dpToPx(float dp) {
        // For example, 4 dp at density 2 gives 8 px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Each frame stores the animated fraction and redraws, so onDraw always reflects the latest
     * progress.
     */
    private void onExpandUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        animationState = 1;
        invalidate();
    }

    /**
     * Mirrors onExpandUpdate; the state is written again on every frame as collapsing.
     */
    private void onCollapseUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        animationState = 3;
        invalidate();
    }

}
