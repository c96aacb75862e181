/*
 * Builds a RecyclerView with a SpecialPoiAdapter, gives it a single POI and forces a measure and
 * layout pass so the list creates its child views, then counts them.
 */
package com.tencent.navibiz.precise;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wecarnavi.StartApp;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The collapsed list of special POIs (two rows and a "more" footer) given a single POI shows just
 * that one row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpecialPoiAdapterTest {

    @Test
    public void collapsedListWithOnePoiShowsOneRow() throws Exception {
        Context context = StartApp.launch();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Constructed with false, the setting this test relies on for the collapsed list.
        SpecialPoiAdapter adapter = new SpecialPoiAdapter(false);
        list.setAdapter(adapter);
        PoiParkInfoEX poi = new PoiParkInfoEX();
        poi.name = "P1";
        adapter.setData(new ArrayList<>(Collections.singletonList(poi)), null);
        // RecyclerView adds rows only while laying out, so without this measure and layout the
        // child count stays 0. The 2000 px height leaves room for more rows, so a single child
        // reflects the data and not a lack of space.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);

        assertEquals(1, list.getChildCount());
    }
}
