/*
 * A RelativeLayout that, in portrait mode, lowers the size in its height spec to at most half the
 * screen height minus the card_really_margin dimension, then does the normal RelativeLayout
 * measuring.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.navibiz.R;

import app.device3.DensityAdapter;
import app.device3.ScreenAdapter2;

public class MaxHeightRelativeLayout extends RelativeLayout {
    /**
     * Computed once during construction. Field initializers run after the super constructor, so
     * getResources() is available here, but the value is not refreshed afterwards.
     */
    public int maxHeight = ScreenAdapter2.getScreenHeight() / 2
            - getResources().getDimensionPixelOffset(R.dimen.card_really_margin);

    public MaxHeightRelativeLayout(Context context) {
        this(context, null);
    }

    public MaxHeightRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DensityAdapter.getCurrentScreenMode(this.getResources()) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (heightMode == MeasureSpec.EXACTLY && heightSize > maxHeight) {
                heightSize = maxHeight;
            }
            // The mode is never changed here, so an UNSPECIFIED spec stays UNSPECIFIED and only
            // its size is lowered.
            if (heightMode == MeasureSpec.UNSPECIFIED && heightSize > maxHeight) {
                heightSize = maxHeight;
            }
            if (heightMode == MeasureSpec.AT_MOST && heightSize > maxHeight) {
                heightSize = maxHeight;
            }
            // Example with a 960 px cap: EXACTLY 1200 becomes EXACTLY 960, while AT_MOST 800 is
            // unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
