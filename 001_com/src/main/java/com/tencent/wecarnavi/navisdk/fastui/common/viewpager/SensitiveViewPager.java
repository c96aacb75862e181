/*
 * Turns the horizontal ViewPager into a pager that swipes vertically and picks pages by its own
 * rules. Touch events have X and Y swapped before the base class sees them, so the stock
 * horizontal logic follows vertical finger movement. The page transformer cancels the built-in
 * horizontal slide, moves pages along Y and fades them. When the finger lifts, the view chooses
 * the next or previous page from vertical speed or travel, and only events it does not turn into a
 * page change reach the base class. Page animations run at a fixed length through a scroller
 * injected by reflection, and a null touch listener blocks all touch input.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.lang.reflect.Field;

/**
 * 竖向滑动、带固定滑动时长的ViewPager
 * <p/>
 * 调整灵敏度
 */
public class SensitiveViewPager extends ViewPager {

    private static final String TAG = "SensViewPg";

    /**
     * Injected as the base class's scroller. It stays null if the field lookup in the constructor
     * fails.
     */
    private DurationScroller scroller;
    /**
     * Created on the first touch event handled while enabled. It is recycled on lift, on cancel,
     * or when an event arrives while touch is disabled.
     */
    private VelocityTracker velocityTracker;
    /**
     * Raw vertical position of the last down event. Both touch hooks record it so the distance
     * check on lift has a starting point.
     */
    private int lastDownY;

    /**
     * Compared with the lift velocity in pixels per second. A faster vertical swipe changes page
     * regardless of how far it travelled.
     */
    private final float snapVelocity;
    /**
     * Fraction of the view height that a slow swipe must cover to change page. At 800 px high that
     * is 160 px.
     */
    private final float distanceRatio;
    private final int scrollDuration;

    private boolean touchEnabled;

    public SensitiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        snapVelocity = FastUiUtils.getDimension(R.dimen.n_view_pager_snap_velocity);
        distanceRatio = 0.2f;
        scrollDuration = 300;
        touchEnabled = true;
        setPageTransformer(false, new FadePageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            // Replaces ViewPager's private scroller so every smooth page change uses the fixed
            // duration. A reflection failure is only logged, and the stock scroller stays in
            // place.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            this.scroller = new DurationScroller(context, new AccelerateInterpolator());
            scroller.set(this, this.scroller);
            this.scroller.setDuration(scrollDuration);
            LogUtils2.debug(TAG, "set Scroller duration :" + scrollDuration);
        } catch (Exception nsf) {
            LogUtils2.logException(TAG, "SensitiveViewPager init exception:", nsf);
        }
    }

    /**
     * Scroller whose duration comes only from setDuration. Both startScroll overloads discard the
     * requested length, and the duration is zero until setDuration is called.
     */
    public static class DurationScroller extends Scroller {

        private int duration;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, duration);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

    }

    /**
     * Cancels the horizontal offset ViewPager gives each page, moves the page along Y by the same
     * fraction of its height, and fades it as it leaves the center. Example: position 0.25 gives
     * alpha 0.75, translationX of minus a quarter width and translationY of a quarter height, so
     * the page sits below the current one. At or beyond ±1 alpha is zero, and translations apply
     * only within [-1, 1].
     */
    public class FadePageTransformer implements PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            float alpha = 0;
            if (0 <= position && position <= 1) {
                alpha = 1 - position;
            } else if (-1 < position && position < 0) {
                alpha = position + 1;
            }

            page.setAlpha(alpha);

            if (-1 <= position && position <= 1) {
                page.setTranslationX(page.getWidth() * -position);
                float yPosition = position * page.getHeight();
                page.setTranslationY(yPosition);
            }
        }
    }

    /**
     * 交换XY轴事件坐标（ViewPager是向下滑动时，XY轴是交换的）
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Maps the vertical position onto the horizontal range and the horizontal onto the
        // vertical, scaled by the view's size, so applying it twice restores the point. Example at
        // 400×800: (100, 600) becomes (300, 200), and a second call gives back (100, 600).
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While touch is disabled, returning true intercepts every event, so children receive
        // none.
        if (!touchEnabled) {
            LogUtils2.error(TAG, "onInterceptTouchEvent Can Not Touch!");
            return true;
        }

        StringBuilder strBld = new StringBuilder("onInterceptTouchEvent action:" + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here as well because a down event taken by a child never reaches
                // onTouchEvent.
                lastDownY = (int) ev.getY();
                break;
        }
        boolean isChildHandle = false;
        try {
            // An IllegalArgumentException from the base class is swallowed and treated as not
            // intercepting.
            isChildHandle = super.onInterceptTouchEvent(swapXY(ev));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Swaps the coordinates back so children that still get the event see its original
        // position.
        swapXY(ev);

        LogUtils2.debug(TAG, strBld.toString());
        return isChildHandle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            // While disabled, every event is consumed and any gesture tracked so far is dropped.
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }

            LogUtils2.error(TAG, "onTouchEvent Can Not Touch!");
            return true;
        }

        boolean isHandledTouchEvent = false;
        StringBuilder strBld = new StringBuilder("onTouchEvent action:" + event.getAction());
        int currentItem = getCurrentItem();

        // The tracker receives the raw, unswapped event, so getYVelocity below measures real
        // vertical motion.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // With no adapter the count is zero, so the forward-page checks below can never
                // pass.
                int pageCount = (getAdapter() == null ? 0 : getAdapter().getCount());
                float curVelocity = velocityTracker.getYVelocity();
                boolean isOverVelocity = Math.abs(curVelocity) > snapVelocity;
                // Positive Y velocity means the finger moved down, which shows the previous page;
                // negative shows the next. On the first or last page nothing changes, and the
                // event falls through to the base class.
                if (isOverVelocity) {
                    strBld.append("\n velocity over Min:" + snapVelocity + ". curVelocity:" + curVelocity + " currentItem:" + currentItem + " pageCount:" + pageCount);
                    // 手指向下滑动，上一个
                    if (curVelocity > 0 && currentItem > 0) {
                        setCurrentItem(currentItem - 1, true);
                        isHandledTouchEvent = true;
                        strBld.append("\n setCurrentItem:" + (currentItem - 1));
                    } else if (curVelocity < 0 && currentItem < (pageCount - 1)) { // 手指向上滑动，下一个
                        setCurrentItem(currentItem + 1, true);
                        strBld.append("\n setCurrentItem:" + (currentItem + 1));
                        isHandledTouchEvent = true;
                    }

                } else { // 距离
                    // A slow swipe compares raw travel since the last down with the height
                    // threshold. Example at 800 px: down at 500 and up at 300 gives -200, which is
                    // past 160, so the next page is shown unless the pager is already on the last
                    // one.
                    int curPos = (int) event.getY();
                    int snapDistance = curPos - lastDownY;
                    if (Math.abs(snapDistance) > getHeight() * distanceRatio) {
                        strBld.append("\n distance over Min:" + distanceRatio + ". snapDistance:" + snapDistance + " currentItem:" + currentItem + " pageCount:" + pageCount + " lastDownPos:" + lastDownY + " curPos:" + curPos);
                        if (currentItem > 0 && snapDistance > 0) { // 手指下滑，上一个
                            setCurrentItem(currentItem - 1, true);
                            strBld.append("\n snap down! setCurrentItem:" + (currentItem - 1));
                            isHandledTouchEvent = true;
                        } else if (snapDistance < 0 && currentItem < (pageCount - 1)) { // 手指上滑，下一个
                            setCurrentItem(currentItem + 1, true);
                            strBld.append("\n snap up! setCurrentItem:" + (currentItem + 1));
                            isHandledTouchEvent = true;
                        }
                    }
                }
                // The tracker is released after every lift, page change or not, so the next
                // gesture starts with a fresh one.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        strBld.append(" isHandle=" + isHandledTouchEvent);
        // Only events not turned into a page change reach the base class, with swapped
        // coordinates. A lift handled above skips ViewPager's own release handling.
        if(!isHandledTouchEvent) {
            try {
                isHandledTouchEvent = super.onTouchEvent(swapXY(event));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        LogUtils2.debug(TAG, strBld.toString());
        return isHandledTouchEvent;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        // A non-null listener is installed and enables touch. Null only disables touch and leaves
        // any earlier listener registered.
        if (onTouchListener != null) {
            super.setOnTouchListener(onTouchListener);
            touchEnabled = true;
        } else {
            touchEnabled = false;
        }
    }
}
