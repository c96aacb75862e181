/*
 * A TextSwitcher whose text changes slide vertically by one view height while fading. makeView
 * supplies single-line, centered, end-ellipsized TextViews. Each ScrollAnimation reads the
 * switcher's own size when it starts and moves its view by that height over 600 ms.
 */
package com.tencent.wecarnavi.naviui.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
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

import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public ScrollAnimation inAnimation;
    public ScrollAnimation outAnimation;
    private Context context;

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }
    
    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be stored before setFactory, because the switcher calls makeView right
        // away to create its two child views.
        this.context = context;
        setFactory(this);

        inAnimation = createAnimation(true);
        outAnimation = createAnimation(false);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private ScrollAnimation createAnimation(boolean in) {
        ScrollAnimation scrollAnimation = new ScrollAnimation(in);
        scrollAnimation.setDuration(600);
        // FillAfter is off, so neither view keeps the final transform once the animation ends.
        scrollAnimation.setFillAfter(false);
        scrollAnimation.setInterpolator(new AccelerateInterpolator());
        return scrollAnimation;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(this.context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeUtils.getDimension(AppResources.Dimen.n_common_item_title_textsize));
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }


    /**
     * One instance moves the incoming text in and the other moves the outgoing text out; the
     * direction is fixed because upward is always true.
     */
    public final class ScrollAnimation extends Animation {
        private final boolean upward;
        private final boolean isIn;
        private Camera camera;
        private float viewHeight;
        private float viewWidth;


        public ScrollAnimation(boolean in) {
            this.isIn = in;
            this.upward = true;
        }

        @Override
        public final void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.camera = new Camera();
            // The switcher's size, not the child size passed in, sets the travel distance.
            viewHeight = VerticalScrollTextView.this.getHeight();
            viewWidth = VerticalScrollTextView.this.getWidth();
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation t) {
            float width = viewWidth;
            float height = viewHeight;
            Camera camera = this.camera;
            int val = (this.upward) ? (1) : (-1);
            Matrix matrix = t.getMatrix();
            // save and restore keep each frame's translation from building up on the reused
            // Camera.
            camera.save();
            // E.g. height 60 at time 0.5: the incoming view is offset by -30 at alpha 0.5 and ends
            // at offset 0 with alpha 1; the outgoing view is offset by 30 at alpha 0.5 and ends
            // one full height away, fully transparent.
            if (isIn) {
                camera.translate(0, val * viewHeight * (interpolatedTime - 1), 0);
                t.setAlpha(0.0f + interpolatedTime * 1.0f);
            } else {
                camera.translate(0, val * viewHeight * (interpolatedTime), 0);
                t.setAlpha(1.0f + interpolatedTime * (-1.0f));
            }
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-width, -height);
            matrix.postTranslate(width, height);
        }
    }

}
