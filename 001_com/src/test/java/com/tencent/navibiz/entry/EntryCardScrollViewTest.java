package com.tencent.navibiz.entry;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The entry card's scroll container counts the drag of a finger on a registered child that takes
 * the touch.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryCardScrollViewTest {

    @Test
    public void dragOnRegisteredChildCountsItsMoves() {
        EntryCardScrollView scroll = new EntryCardScrollView(RuntimeEnvironment.getApplication());
        scroll.cardView = new View(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        child.setOnTouchListener(scroll);
        // a scroll view measures its child by its minimum height
        child.setMinimumHeight(100);
        scroll.addView(child, 100, 100);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);

        // moves up 3 px twice, each below the touch slop so the child keeps the touch
        float[] ys = {50, 47, 44};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(0, i, actions[i], 50, ys[i], 0);
            scroll.dispatchTouchEvent(event);
            event.recycle();
        }
        assertEquals(-6, scroll.dragOffset);
    }
}
