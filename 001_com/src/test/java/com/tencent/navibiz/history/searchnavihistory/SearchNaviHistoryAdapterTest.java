/*
 * Puts three poi detail history rows, A, B and C, into a SearchNaviHistoryAdapter on a
 * RecyclerView, removes the first, and checks the spoken description of the row now at position 1.
 * The list is never attached to a window, so layout() measures and lays it out by hand after each
 * change to make it bind its rows.
 */
package com.tencent.navibiz.history.searchnavihistory;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.history3.HistoryItem;

/**
 * The search page's history list: deleting a row moves the rows below it up, and they are spoken
 * with their new order numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNaviHistoryAdapterTest {

    @Test
    public void rowsBelowADeletedRowAreSpokenWithTheirNewOrder() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // With no item animator the next layout puts rows at their final positions without waiting
        // for an animation.
        list.setItemAnimator(null);
        SearchNaviHistoryAdapter adapter = new SearchNaviHistoryAdapter(context);
        list.setAdapter(adapter);
        List<HistoryItem> items = new ArrayList<>();
        for (String name : new String[] {"A", "B", "C"}) {
            PoiDetailHistoryBean bean = new PoiDetailHistoryBean();
            bean.setPoiName(name);
            HistoryItem item = new HistoryItem();
            // Each row is a HistoryItem of type poiDetailHistory carrying a bean with only a name
            // set.
            item.setType("poiDetailHistory");
            item.setData(bean);
            items.add(item);
        }
        adapter.setItems(items);
        layout(list);

        adapter.removeItem(0);
        layout(list);

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // C moved from position 2 to 1, so its description carries the new order number 2 rather
        // than 3.
        assertEquals("去C;去第2个;第2个", row.findViewById(R.id.iv_rout).getContentDescription());
    }

    /**
     * A fixed 800 by 2000 px measure and layout lets the list create and bind view holders, which
     * findViewHolderForAdapterPosition then returns.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
    }
}
