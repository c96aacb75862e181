/*
 * Puts a ViewStub inside a FrameLayout and wraps it in an anonymous StubViewHolder that counts
 * onViewInflated calls. Two getView calls must return the same view, with exactly one setup.
 */
package app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A holder inflates its stub on first use and sets up the inflated view once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubViewHolderTest {

    @Test
    public void firstGetViewSetsUpTheInflatedViewOnce() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        ViewStub stub = new ViewStub(app, android.R.layout.simple_list_item_1);
        // ViewStub inflation replaces the stub inside its parent, so the stub needs a ViewGroup
        // parent before getView.
        parent.addView(stub);
        // A one-element array serves as a counter because the anonymous subclass can only capture
        // effectively final locals.
        int[] setUps = new int[1];
        StubViewHolder holder = new StubViewHolder(stub) {
            @Override
            public void onViewInflated(View view) {
                setUps[0]++;
            }
        };

        View view = holder.getView();

        assertNotNull(view);
        // The second call must reuse the first view rather than inflate again; the count of 1
        // proves setup ran once.
        assertSame(view, holder.getView());
        assertEquals(1, setUps[0]);
    }
}
