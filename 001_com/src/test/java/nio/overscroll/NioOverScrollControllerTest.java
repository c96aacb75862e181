/*
 * Drives a NioOverScrollController attached to a NioViewPager with synthetic touch events and
 * reads the pager's translation to see whether it bounces. The first test uses a pager with no
 * adapter, measured and laid out by hand, and records each state the controller reports through
 * its listener. The second test gives the pager two pages inside a real activity, so a drag toward
 * page two has somewhere to go. All touches go through one helper that sends a single-pointer
 * event at a fixed height.
 */
package nio.overscroll;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nio.widget.NioViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Using the plain Application keeps Robolectric from starting the manifest's own application
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NioOverScrollControllerTest {

    private static void touch(NioViewPager pager, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current time, y is fixed at 50 and meta state is
        // 0, so only the action and x change between calls.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50f, 0);
        pager.dispatchTouchEvent(event);
        // The event is recycled only after dispatchTouchEvent has returned.
        event.recycle();
    }

    /** A pager on its first page bounces when dragged right: pulled by a third, sprung back on release. */
    @Test
    public void dragBeforeFirstPagePullsPagerAndSpringsBack() {
        NioViewPager pager = new NioViewPager(RuntimeEnvironment.getApplication());
        // Sizing the pager to exactly 400 by 200 gives it bounds without a parent or window.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 200);
        NioOverScrollController controller = new NioOverScrollController(pager);
        final List<Integer> states = new ArrayList<>();
        controller.setOverScrollStateListener((decor, oldState, newState) -> states.add(newState));
        controller.attach();

        touch(pager, MotionEvent.ACTION_DOWN, 100f);
        touch(pager, MotionEvent.ACTION_MOVE, 160f);
        // Moving from x 100 to 160 drags 60 px to the right, and the view moves 60 / 3 = 20 px.
        assertEquals(20f, pager.getTranslationX(), 0.01f);

        touch(pager, MotionEvent.ACTION_UP, 160f);
        // The main looper is advanced by a full second so that the spring-back can finish before
        // translation is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, pager.getTranslationX(), 0.01f);
        // Exactly three state changes are expected, in the order 1, 3, 0, and the last one comes
        // after the view is back at zero translation.
        assertEquals(Arrays.asList(1, 3, 0), states);
    }

    /** On the first of two pages, a drag towards the next page is left to the pager: the view does not move. */
    @Test
    public void dragTowardsNextPageDoesNotBounce() {
        NioViewPager pager = new NioViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        // Placing the pager in an activity window and then draining the looper lets the adapter
        // fill its pages before the controller attaches.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(pager, new ViewGroup.LayoutParams(400, 200));
        ShadowLooper.idleMainLooper();
        new NioOverScrollController(pager).attach();
        touch(pager, MotionEvent.ACTION_DOWN, 100f);
        // Moving from 100 to 40 drags 60 px to the left, toward the second page, which exists, so
        // translation must stay at zero.
        touch(pager, MotionEvent.ACTION_MOVE, 40f);
        assertEquals(0f, pager.getTranslationX(), 0.01f);
    }
}
