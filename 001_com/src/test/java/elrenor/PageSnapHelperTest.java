/*
 * Builds a RecyclerView with a vertical LinearLayoutManager over five 200×300 views, attaches
 * PageSnapHelper, then measures and lays out the list at exactly 200×300 by hand so that children
 * exist without a window. After a 200 px scroll, the test asks the helper for the view to snap to
 * and for the remaining distance to it.
 */
package elrenor;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A vertical list of pages, each as tall as the list, scrolled by hand two thirds of the way into
 * the second page: the snap helper takes it the rest of the way down to the top of that page.
 */
@RunWith(RobolectricTestRunner.class)
public class PageSnapHelperTest {

    @Test
    public void verticalPagesSnapToTheTopOfTheNearestPage() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                // Each page has the list's own size, so one page fills the viewport.
                page.setLayoutParams(new RecyclerView.LayoutParams(200, 300));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        PageSnapHelper snapHelper = new PageSnapHelper();
        snapHelper.attachToRecyclerView(list);
        // Without this measure and layout pass, the layout manager would have no child views and
        // findSnapView would have nothing to choose from.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 300);

        // After scrolling 200 px, page 0 spans -200 to 100 and page 1 spans 100 to 400.
        list.scrollBy(0, 200);

        View snapView = snapHelper.findSnapView(layoutManager);
        // Page 1's top is 100 px below the list top, so the snap is {0, 100}: no horizontal move
        // and 100 px further down.
        assertArrayEquals(new int[] {0, 100}, snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView));
    }
}
