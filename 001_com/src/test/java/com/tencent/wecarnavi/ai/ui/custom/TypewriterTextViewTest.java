package com.tencent.wecarnavi.ai.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.HorizontalScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A typed line inside a horizontal scroll view that leaves the window right after a character
 * was shown: the auto-scroll check already posted for that character still runs safely.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypewriterTextViewTest {

    @Test
    public void postedScrollCheckRunsAfterDetach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        activity.setContentView(scroll);
        TypewriterTextView view = new TypewriterTextView(activity);
        scroll.addView(view);

        view.startTyping("hello");
        view.typeRunnable.run();
        scroll.removeView(view);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("h", view.getText().toString());
    }
}
