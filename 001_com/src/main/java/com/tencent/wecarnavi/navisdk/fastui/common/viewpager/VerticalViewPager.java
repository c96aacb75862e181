/*
 * Makes the stock ViewPager page vertically by swapping each touch event's X and Y, scaled to the
 * view's size, before the base class handles it. The intercept hook swaps the event back
 * afterwards so children see the original coordinates. Events passed to onTouchEvent stay swapped.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖着滑动的ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(final Context context) {
        this(context, null);
    }

    public VerticalViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
    }

    // 交换XY轴事件坐标
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }

}
