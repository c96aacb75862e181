/*
 * Centers fragment content on wide screens by padding this RelativeLayout on the left and right.
 * When NaviConfig.isFragmentCentered is set and the offered width exceeds FastUiLayoutManager's
 * maximum, both sides get the manager's offsetX as padding and the manager is told the content is
 * centered. Otherwise the side padding is reset to zero and the manager is told it is not
 * centered.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.navisdk.fastui.layout.FastUiLayoutManager;

/**
 * 放在Fragment容器周围, 用于居中显示的Layout
 */
public class FragmentContainerLayout extends RelativeLayout {

    public FragmentContainerLayout(Context context) {
        super(context);
    }

    public FragmentContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentContainerLayout(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (NaviConfig.isFragmentCentered) {
            int fragmentMaxWidth = FastUiLayoutManager.getInstance().getMaxWidth();
            // Example: with a 1920-pixel spec and a maximum of 1280 the wide branch applies; at
            // exactly 1280 or less, the side padding is cleared.
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (maxWidth > fragmentMaxWidth) {
                // 进行偏移
                int offsetX = FastUiLayoutManager.getInstance().getOffsetX();
                // Padding is set before super.onMeasure so that children are measured inside the
                // narrowed area.
                setPadding(offsetX, getPaddingTop(), offsetX, getPaddingBottom());
                // Passes the available width as the size, bounded with AT_MOST.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                FastUiLayoutManager.getInstance().setCentered(true);
            } else {
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                FastUiLayoutManager.getInstance().setCentered(false);
            }
        } else {
            // With centering off, both the padding and the manager's centered flag are left as
            // they were.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
