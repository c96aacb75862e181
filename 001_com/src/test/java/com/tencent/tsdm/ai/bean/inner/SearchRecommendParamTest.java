/*
 * Fills a SearchRecommendParam with an id, a name and a one-entry filter list, converts it with
 * toMap, and checks each value under its snake_case key.
 */
package com.tencent.tsdm.ai.bean.inner;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The destination and the filter queries set on a recommend request reach its request map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchRecommendParamTest {

    @Test
    public void destinationAndFiltersAreSent() {
        SearchRecommendParam param = new SearchRecommendParam();
        param.setPoiId("poi-1");
        param.setPoiName("Airport");
        param.setFilterQueryList(Arrays.asList("parking"));

        // The asserted keys are the snake_case names the map uses, not the setter names.
        Map<String, Object> map = param.toMap();

        assertEquals("poi-1", map.get("poi_id"));
        assertEquals("Airport", map.get("poi_name"));
        // The list is compared with equals, so a copy with the same elements passes as well as the
        // same instance.
        assertEquals(Arrays.asList("parking"), map.get("filter_query_list"));
    }
}
