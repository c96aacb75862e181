/*
 * Vertical pager built on SRViewPager. Touch events are rotated into the horizontal coordinates
 * ViewPager works with, and a replacement Scroller forces every page scroll to one fixed duration.
 * Two pages are kept offscreen, and pages are stacked with StackTransformer. While scrolling is
 * disabled, it remembers the page current at that moment, shows only the adapter's current
 * fragment, and returns the remembered page from getCurrentItem.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.tencent.wecarnavi.agent.ui.adapter.SelectWidgetPagerAdapter;
import com.tencent.wecarnavi.agent.ui.common.anim.StackTransformer;
import com.tencent.wecarnavi.agent.ui.common.sr.SRViewPager;
import com.tencent.wecarnavi.agent.ui.ease.CubicEaseOutInterpolator;
import com.tencent.wecarnavi.agent.ui.entry.DataDisplayHelper;

import java.lang.reflect.Field;

/**
 * 竖直ViewPager
 */

public class VerticalViewPager extends SRViewPager {
    /**
     * Used for both the interpolator and the scroller, which ignores the duration ViewPager asks
     * for; with 0, a page change finishes at once without animation.
     */
    private static final int SCROLL_DURATION = 0;
    private String TAG = this.getClass().getSimpleName();
    private int mCurItem;

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        DataDisplayHelper.logCurrentTime("Animation Vertical Init Start");
        // 通过反射替换ViewPager内部的Scroller
        try {
            // mScroller is a private ViewPager field, so it is replaced through reflection; if the
            // lookup fails, the default Scroller stays and only a stack trace is printed.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Interpolator interpolator = new CubicEaseOutInterpolator(SCROLL_DURATION);
            ViewPagerScroller scroller = new ViewPagerScroller(getContext(), interpolator, SCROLL_DURATION);
            scrollerField.set(this,scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        setOffscreenPageLimit(2);
        setPageTransformer(true, new StackTransformer());

        DataDisplayHelper.logCurrentTime("Animation Vertical Init End");
    }


    // 交换坐标后交给父类判断，之后恢复原坐标
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float origin = ev.getX();
        float origin2 = ev.getY();
        // swapXY changes ev in place, so the original coordinates are restored afterwards for the
        // children that may receive the same event.
        boolean ret = super.onInterceptTouchEvent(swapXY(ev));

        ev.setLocation(origin, origin2);
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Here the event stays in swapped coordinates, since it is not restored after ViewPager
        // handles it.
        return super.onTouchEvent(swapXY(ev));
    }

    // The rest is just miscellaneous translations for the ViewPager coordinate systems
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Example for a 1000 x 500 view: a touch at (200, 100) becomes x = (500 - 100) / 500 *
        // 1000 = 800 and y = 200 / 1000 * 500 = 100, so vertical finger motion becomes horizontal.
        float newX = ((height - ev.getY()) / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * 绘制时开启抗锯齿与位图过滤
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The draw filter is set on every draw, so anti-aliasing and bitmap filtering apply to
        // what this view draws.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        super.onDraw(canvas);
    }

    /**
     *
     * @param enable 是否可以滑动
     *
     * 不可以滑动时记录当前页，并只显示当前页
     *
     */
    @Override
    public void setScrollEnable(boolean enable) {
        super.setScrollEnable(enable);
        // super's current item is recorded on both enable and disable; the override below returns
        // this value while scrolling is off.
        mCurItem = super.getCurrentItem();
        // Child visibility is changed only when the adapter is a SelectWidgetPagerAdapter; other
        // adapters only get the page recorded.
        if(getAdapter() instanceof SelectWidgetPagerAdapter){
           ListWidgetView fragment = ((SelectWidgetPagerAdapter) getAdapter()).getCurrentFragment(VerticalViewPager.this);
            for (int i = 0; i< getChildCount();i++){
                View child =  getChildAt(i);
                if(enable){
                    child.setVisibility(View.VISIBLE);
                }else {
                    // Only the child that is the adapter's current fragment stays visible, so the
                    // offscreen pages kept by setOffscreenPageLimit(2) are hidden until scrolling
                    // is re-enabled.
                    child.setVisibility(child == fragment ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * {@link #setScrollEnable(boolean)}  不让滑动时返回禁止滑动时记录的页面
     *
     * @return The index of the currently selected page.
     */
    @Override
    public int getCurrentItem() {
        return isScrollEnable() ? super.getCurrentItem() : mCurItem;
    }

    public class ViewPagerScroller extends Scroller {

        private  int mDuration;

        public ViewPagerScroller(Context context, Interpolator interpolator,int duration) {
            super(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            // The requested duration is replaced by mDuration, so every scroll that ViewPager
            // starts lasts SCROLL_DURATION.
            super.startScroll(startX, startY, dx, dy, mDuration);
            DataDisplayHelper.logCurrentTime("Animation ViewPagerScroller: "+mDuration);
        }
    }
}
