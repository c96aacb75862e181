/*
 * A ViewPager whose paging can be switched off and whose measuring is adjusted before the normal
 * pass. preOnMeasure caps an UNSPECIFIED height at the widget_height dimension. When the adapter
 * is a SelectWidgetPagerAdapter, it also sets the measured size from the current page view.
 * onMeasure then hands the returned specs to ViewPager and logs the specs before and after.
 */
package com.tencent.wecarnavi.agent.ui.common.sr;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Px;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.adapter.SelectWidgetPagerAdapter;
import com.tencent.wecarnavi.agent.ui.common.anim.ListPagerTransformer;
import com.tencent.wecarnavi.agent.ui.common.baseview.ListWidgetView;
import com.tencent.wecarnavi.agent.ui.log.ViewLogHelper;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

@Keep
public class SRViewPager extends ViewPager {

    private String TAG = getClass().getSimpleName();
    private boolean debug = false;

    public SRViewPager(Context context) {
        super(context);
        init();
    }

    public SRViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // ListPagerTransformer is installed on every instance, with pages drawn in normal order
        // (reverseDrawingOrder is false).
        setPageTransformer(false, new ListPagerTransformer());
    }

    private boolean mCanScroll = true;

    /**
     * Setting false makes scrollTo drop requests, which blocks scrolling that goes through it
     * while the flag is off.
     */
    public void setScrollEnable(boolean en) {
        mCanScroll = en;
    }

    public boolean isScrollEnable() {
        return mCanScroll;
    }

    @Override
    public void scrollTo(@Px int x, @Px int y) {
        // Requests are dropped rather than stored, so re-enabling scrolling does not jump to a
        // position asked for earlier.
        if (mCanScroll) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewLogHelper.logModeAndSize(this, "begin", widthMeasureSpec, heightMeasureSpec);

        int[] preProcess = preOnMeasure(widthMeasureSpec, heightMeasureSpec);

        widthMeasureSpec = preProcess[0];
        heightMeasureSpec = preProcess[1];

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewLogHelper.logModeAndSize(this, "end", widthMeasureSpec, heightMeasureSpec);
    }

    protected int[] preOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightMax = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED parent gets an AT_MOST spec of widget_height instead of an unbounded one.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            int demandHeight = getResources().getDimensionPixelSize(R.dimen.widget_height);
            heightMax = demandHeight;

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(demandHeight, MeasureSpec.AT_MOST);
        }

        int childCount = getChildCount();
        // With no pages attached yet there is nothing to size from, so the specs are returned as
        // they are.
        if (childCount <= 0) {
            return new int[] { widthMeasureSpec, heightMeasureSpec };
        }

        int height = heightMax;
        if (getAdapter() != null && getAdapter() instanceof SelectWidgetPagerAdapter) {
            SelectWidgetPagerAdapter adapter = (SelectWidgetPagerAdapter) getAdapter();
            ListWidgetView view = adapter.getCurrentFragment(SRViewPager.this);
            if (view != null) {
                height = view.getMeasuredHeight();

                if (debug) {
                    LogUtils2.log("Agent", "childCount = " + childCount + ", set height to " + height);
                }

                // With one child, the measured height comes from the current page view. With more
                // children, the current measured size is set again. In both cases this branch
                // leaves the returned specs unchanged.
                if (childCount == 1) {
                    setMeasuredDimension(getMeasuredWidth(), height);
                } else {
                    setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
                }
            }
        }

        return new int[] { widthMeasureSpec, heightMeasureSpec };
    }

}
