package poi.history;

import static org.junit.Assert.assertEquals;

import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The POI history the route page records (each destination it plans to) and the history page
 * reads: newest first, and a place saved again - same name within 100 m - replaces its old entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailHistoryModelTest {
    static CommonPoiInfo poi(String id, String name, double lng, double lat) {
        CommonPoiInfo poi = new CommonPoiInfo();
        poi.setPoiId(id);
        poi.setPoiName(name);
        poi.setCoordinate(new GeoCoordinate(lng, lat));
        return poi;
    }

    @Test
    public void destinationsAreListedNewestFirstAndARevisitedPlaceReplacesItsEntry() throws Exception {
        PoiHistoryStore history = new PoiDetailHistoryModel();
        history.clearHistory();
        CommonPoiInfo[] visits = {
                poi("p1", "Central Park", 116.4000, 39.9000),
                poi("p2", "Airport", 116.6000, 40.0800),
                poi("p3", "Central Park", 116.4004, 39.9002),   // about 40 m from p1
                poi("p4", "Central Park", 116.4200, 39.9000),   // about 1.7 km away: another place
        };
        for (CommonPoiInfo visit : visits) {
            history.saveFromPoi(visit);
            Thread.sleep(5);
        }

        List<String> ids = new ArrayList<>();
        for (PoiDetailHistoryBean bean : history.getHistoryList()) {
            ids.add(bean.getId());
        }
        assertEquals(Arrays.asList("p4", "p3", "p2"), ids);
        assertEquals(39.9002, history.getHistoryList().get(1).getCoordinate().getLat(), 1e-9);
    }
}
