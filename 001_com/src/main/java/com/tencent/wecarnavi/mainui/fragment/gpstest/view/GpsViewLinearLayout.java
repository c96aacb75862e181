/*
 * Re-pads a linear layout horizontally on each measure pass when the "supportMirrorFullScreen"
 * config flag is set. With the flag off, the existing padding is left untouched.
 */
package com.tencent.wecarnavi.mainui.fragment.gpstest.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.config.ConfigManager;
import com.tencent.wecarnavi.navisdk.fastui.screen.MirrorScreenHelper;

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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The flag is read from configuration on every measure pass, not cached.
        boolean isSplitScreen = ConfigManager.getInstance().getConfig().getBoolean("supportMirrorFullScreen", false);
        if ( isSplitScreen ) {
            int checkWidth = MirrorScreenHelper.getInstance().getMirrorCheckWidth();
            // Wider than the helper's check width gets equal left and right padding from the
            // helper; otherwise horizontal padding is cleared. Top and bottom padding are kept in
            // both cases.
            if (View.MeasureSpec.getSize(widthMeasureSpec) > checkWidth){
                int padding = MirrorScreenHelper.getInstance().getMirrorPadding();
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            } else {
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
            }
        }
    }
}
