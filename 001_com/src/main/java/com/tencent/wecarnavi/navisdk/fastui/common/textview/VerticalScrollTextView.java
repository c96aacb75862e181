package com.tencent.wecarnavi.navisdk.fastui.common.textview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;

/**
 * a vertical scroll text view.
 *
 */

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /** context object.*/
    private Context context;
    /** animation.*/
    private ScrollAnimation inAnimation;
    /** animation.*/
    private ScrollAnimation outAnimation;

    /** construct function.*/
    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    /**
     * construct function.
     *
     * @param context context object.
     * @param attrs attribute set.
     */
    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupAnimations();
    }

    /**
     * sets this view as its own factory and installs the scroll animations.
     */
    private void setupAnimations() {
        // The factory has to be set before text is set; TextSwitcher creates its two child
        // TextViews through makeView.
        setFactory(this);
        inAnimation = createAnimation(true, true);
        // Both animations use back=true, which is passed on as upward, so text always scrolls in
        // the same direction.
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * creates a scroll animation.
     *
     * @param entering true if entering
     * @param back back or not
     * @return a scroll animation
     */
    private ScrollAnimation createAnimation(boolean entering, boolean back) {
        ScrollAnimation ta = new ScrollAnimation(entering, back);
        // Each switch takes 600 ms, and an accelerate interpolator makes it start slowly.
        ta.setDuration(600);
        ta.setFillAfter(false);
        ta.setInterpolator(new AccelerateInterpolator());
        return ta;
    }

    /**
     * restores the scroll animations if they were replaced.
     */
    public void resetAnimations() {
        // Callers may swap in other animations for one switch; this puts back the instances
        // created at construction.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    @Override
    public View makeView() {
        TextView tw = new TextView(context);
        // The size is set in raw pixels because the dimension is already resolved to px.
        tw.setTextSize(TypedValue.COMPLEX_UNIT_PX
                , FastUiUtils.getDimension(ResourceIds.DimenRes.n_status_tv_text_size));
        tw.setSingleLine();
        tw.setGravity(Gravity.CENTER);
        tw.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tw.setEllipsize(TextUtils.TruncateAt.END);
        return tw;
    }

    /**
     * scroll animation, which simulates a vertical translate.
     *
     *
     */
    class ScrollAnimation extends Animation {
        /** whether it is entering. */
        private final boolean entering;
        /** whether it is scrolling "up" or "down". */
        private final boolean upward;
        /** the view height.*/
        private float viewHeight;
        /** the view width.*/
        private float viewWidth;
        /** Camera object for matrix transform. */
        private Camera camera;

        /**
         * construct function.
         * @param entering whether it is entering
         * @param upward whether it is scrolling up or down
         */
        public ScrollAnimation(boolean entering, boolean upward) {
            this.entering = entering;
            this.upward = upward;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // getHeight and getWidth are Animation's own members, not the view's size; the width
            // and height passed to initialize are not used.
            viewHeight = getHeight();
            viewWidth = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            final float height = viewHeight;
            final float width = viewWidth;

            final Camera camera = this.camera;
            final Matrix matrix = transformation.getMatrix();
            int upDontDownFactor = upward ? 1 : -1;
            camera.save();

            if (entering) {
                // Entering starts one view height away, at offset -height for upward, and reaches
                // 0 at time 1 while fading in from 0 to 1.
                camera.translate(0.0f, upDontDownFactor * viewHeight * (interpolatedTime - 1.0f), 0.0f);
                transformation.setAlpha(0.0f + interpolatedTime * 1.0f);
            } else {
                // Leaving moves from 0 to one height in the same direction while fading out from 1
                // to 0, so the two views move together.
                camera.translate(0.0f, upDontDownFactor * viewHeight * interpolatedTime, 0.0f);
                transformation.setAlpha(1.0f + interpolatedTime * -1.0f);
            }

            camera.getMatrix(matrix);
            camera.restore();

            // preTranslate and postTranslate cancel each other for a pure translation; they would
            // only matter if a rotation were added.
            matrix.preTranslate(-width, -height);
            matrix.postTranslate(width, height);
        }
    }
}
