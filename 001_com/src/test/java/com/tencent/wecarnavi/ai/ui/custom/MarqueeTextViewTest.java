/*
 * Puts a MarqueeTextView into an activity's content, removes it and adds it back with no looper
 * step between, then draws it onto a bitmap-backed canvas. Robolectric's canvas shadow counts the
 * text draws, so the check shows whether the view still paints its text after being detached from
 * the window and attached again.
 */
package com.tencent.wecarnavi.ai.ui.custom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A marquee that leaves the window and comes back (as a recycled list row does) draws its
 * scrolling text again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarqueeTextViewTest {

    @Test
    public void drawsScrollingTextAgainAfterReattach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        MarqueeTextView view = new MarqueeTextView(activity);
        view.setText("Destination: Shenzhen Bay Sports Center");
        root.addView(view);

        root.removeView(view);
        root.addView(view);
        // A 400 by 40 ARGB bitmap gives the draw call a real target whose drawn text the shadow
        // records.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888));
        view.draw(canvas);

        // A count above zero shows only that some text was drawn, not where the scroll stands.
        assertTrue(shadowOf(canvas).getTextHistoryCount() > 0);
    }
}
