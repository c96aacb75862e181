/*
 * A FrameLayout that caps its measured height in portrait mode while its limit switch is on. The
 * cap is half the screen height minus the card_really_margin dimension. The cap is recomputed on
 * every measure pass, and the adjusted height spec then goes to the normal FrameLayout measuring.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.navibiz.R;

import app.device3.DensityAdapter;
import app.device3.ScreenAdapter2;

public class MaxHeightFrameLayout extends FrameLayout {
    public int maxHeight;

    // 开关：默认开启竖屏最大高度限制；如需取消，调用 setLimitEnabled(false)
    public boolean limitEnabled = true;

    public MaxHeightFrameLayout(Context context) {
        this(context, null);
    }

    public MaxHeightFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setLimitEnabled(boolean enabled) { this.limitEnabled = enabled; }

    /**
     * Example: a 2000 px screen and a 40 px margin give 1000 - 40 = 960 px; integer division drops
     * the half pixel of an odd height.
     */
    public final void computeMaxHeight() {
        maxHeight = ScreenAdapter2.getScreenHeight() / 2 - getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on each pass, so a changed screen height is picked up on the next measure.
        computeMaxHeight();
        if (DensityAdapter.getCurrentScreenMode(getResources()) == Configuration.ORIENTATION_PORTRAIT && limitEnabled) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Any mode is clamped. EXACTLY and AT_MOST keep their mode, so EXACTLY still forces the clamped height; UNSPECIFIED becomes AT_MOST.
            if (heightMode == MeasureSpec.EXACTLY && heightSize > maxHeight) {
                heightSize = maxHeight;
            }
            // Example with a 960 px cap: UNSPECIFIED of any size becomes AT_MOST 960, EXACTLY 1200
            // becomes EXACTLY 960, and AT_MOST 800 is left as it is.
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                heightSize = maxHeight;
                heightMode = MeasureSpec.AT_MOST;
            }
            if (heightMode == MeasureSpec.AT_MOST && heightSize > maxHeight) {
                heightSize = maxHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
