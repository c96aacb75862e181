/*
 * Positions each non-GONE child inside the padded bounds from its gravity, margins and measured
 * size, with measuring left entirely to FrameLayout. Callers feed the state through the setters:
 * drawDescriptor, hasShowText and scaleFactor. The new values take effect on the next layout pass.
 * When hasShowText is true, drawDescriptor must be non-null, because onLayout reads its bubble
 * direction in that case.
 */
package com.tencent.navibiz.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.pangu.fendaren.api.resource.CameraDrawDescriptor;

/**
 * Lays out children like a FrameLayout. When text is shown and the bubble direction of the
 * CameraDrawDescriptor is 0, LinearLayout children are aligned to END|TOP and shifted by an
 * offset scaled with the scale factor.
 */
public class CameraForNormalLayout extends FrameLayout {

    /**
     * Read only when hasShowText is true, because the && in onLayout short-circuits, so it may
     * stay null while no text is shown.
     */
    public CameraDrawDescriptor drawDescriptor;
    public boolean hasShowText;
    /**
     * Multiplies the fixed offsets of 7 and 4 applied to LinearLayout children, so the shift grows
     * with the drawing scale.
     */
    public float scaleFactor;

    public CameraForNormalLayout(Context context) {
        super(context);
    }

    public CameraForNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraForNormalLayout(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraDrawDescriptor getCameraDrawDescriptor() {
        return drawDescriptor;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        final int count = getChildCount();

        // All bounds are relative to this view. For example, left=100, right=500 and padding 10 on
        // each side give parentLeft=10 and parentRight=390.
        final int parentLeft = getPaddingLeft();
        final int parentRight = right - left - getPaddingRight();

        final int parentTop = getPaddingTop();
        final int parentBottom = bottom - top - getPaddingBottom();

        // Computed once per pass and shared by every child, so all LinearLayout children get the
        // same alignment override.
        final boolean showAuxiliaryDirection = hasShowText && drawDescriptor.getBubbleDirection() == 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();

                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();

                int childLeft;
                int childTop;
                int gravity = lp.gravity;
                // -1 is FrameLayout's value for unspecified gravity, which falls back to the
                // top-start corner.
                if (gravity == -1) {
                    gravity = Gravity.TOP | Gravity.START;
                }

                // Replaces whatever gravity the child declared, including its vertical part, so
                // such a child always sits at the top.
                if (showAuxiliaryDirection && child instanceof LinearLayout) {
                    gravity = Gravity.TOP | Gravity.END;
                }

                final int layoutDirection = getLayoutDirection();
                // Resolves START/END into LEFT/RIGHT for the current layout direction. In a
                // right-to-left layout, END becomes LEFT, so the override lands in the LEFT branch
                // and gets the -4 offset instead of +7.
                final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
                final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

                switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.CENTER_HORIZONTAL:
                        // Centers within the padded width, then shifts by the margin difference.
                        // For example, a width of 380, a child of 100 and parentLeft 10 give
                        // (380-100)/2+10 = 150.
                        childLeft = (parentRight - parentLeft - width) / 2 + parentLeft +
                            lp.leftMargin - lp.rightMargin;
                        break;
                    case Gravity.RIGHT:
                        childLeft = parentRight - width - lp.rightMargin;
                        if (showAuxiliaryDirection) {
                            if (child instanceof LinearLayout) {
                                // Pushes the child to the right, past its right margin. With
                                // scaleFactor 2 this adds 14 px, and the compound assignment
                                // truncates the float result back to an int.
                                childLeft += scaleFactor * 7;
                            }
                        }
                        break;
                    case Gravity.LEFT:
                    default:
                        childLeft = parentLeft + lp.leftMargin;
                        if (showAuxiliaryDirection) {
                            if (child instanceof LinearLayout) {
                                // Moves the child left by 4 scaled units. With scaleFactor 2 that
                                // is 8 px, which can place it left of the padding.
                                childLeft -= scaleFactor * 4;
                            }
                        }
                        break;
                }
                // Vertical gravity does not depend on layout direction, so the raw gravity is
                // masked here rather than the absolute one.
                switch (verticalGravity) {
                    case Gravity.TOP:
                        childTop = parentTop + lp.topMargin;
                        break;
                    case Gravity.CENTER_VERTICAL:
                        childTop = (parentBottom - parentTop - height) / 2 + parentTop +
                            lp.topMargin - lp.bottomMargin;
                        break;
                    case Gravity.BOTTOM:
                        childTop = parentBottom - height - lp.bottomMargin;
                        break;
                    default:
                        // Gravity without a vertical part behaves like TOP.
                        childTop = parentTop + lp.topMargin;
                }
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is unchanged from FrameLayout; only placement is customized.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCameraDrawDescriptor(CameraDrawDescriptor data) {
        drawDescriptor = data;
    }

    public void setHasShowText(boolean hasShowText) {
        this.hasShowText = hasShowText;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }
}
