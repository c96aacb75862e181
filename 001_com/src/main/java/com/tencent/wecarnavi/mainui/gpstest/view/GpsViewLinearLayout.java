/*
 * A LinearLayout that, when the SDK's padding adaptation flag is on, sets its left and right
 * padding on each measure. A width offered above ScreenAdapter's maximum width gets
 * ScreenAdapter's horizontal padding on both sides, and anything else gets zero. Top and bottom
 * padding are kept.
 */
package com.tencent.wecarnavi.mainui.gpstest.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.navisdk.NaviSdkConfig;
import com.tencent.wecarnavi.navisdk.fastui.screen.ScreenAdapter;

public class GpsViewLinearLayout extends LinearLayout {

    public GpsViewLinearLayout(Context context) {
        super(context);
    }

    public GpsViewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GpsViewLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The padding is changed after super.onMeasure has already measured the children with the
        // previous padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (NaviSdkConfig.paddingAdaptEnabled) {
            int padding;
            int dpi = ScreenAdapter.getInstance().getMaxWidth();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (width > dpi) {
                padding = ScreenAdapter.getInstance().getHorizontalPadding();
                this.setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            } else {
                this.setPadding(0, getPaddingTop(), 0, getPaddingBottom());
            }
        }
    }
}
