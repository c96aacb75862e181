package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.history3.HistoryItem;
import poi.history.PoiDetailHistoryModel;
import userassets.LocalAssets;

/**
 * The history list of the via-point and home/company pages: navigation destinations and viewed POI
 * details (stored as the route page and the POI card store them) merged into one list, newest
 * first, where a later look at a place already driven to replaces the older navigation entry.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviHistoryPresenterImplTest {
    static final long DAY = 24L * 3600 * 1000;
    volatile List<HistoryItem> shown;
    final CountDownLatch loaded = new CountDownLatch(1);

    static <T extends PoiInfo> T poi(T poi, String id, String name, double lng) {
        poi.setPoiId(id);
        poi.setPoiName(name);
        poi.setCoordinate(new GeoCoordinate(lng, 39.9));
        return poi;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void destinationsAndViewedPoisAreMergedNewestFirst() throws Exception {
        LocalAssets.install();
        // The page's view: only the loaded list matters here.
        NaviHistoryView view = (NaviHistoryView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NaviHistoryView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onHistoryLoaded")) {
                        shown = (List<HistoryItem>) args[0];
                        loaded.countDown();
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        NaviHistoryPresenterImpl presenter = new NaviHistoryPresenterImpl(view);
        long now = System.currentTimeMillis();
        NaviHistoryBean airport = new NaviHistoryBean();
        airport.convertCommonPoiInfo(poi(new PoiInfo(), "p1", "首都机场", 116.6));
        airport.setHistoryTime(now - 40 * DAY);
        presenter.naviHistoryRepository.addHistory(airport);
        NaviHistoryBean station = new NaviHistoryBean();
        station.convertCommonPoiInfo(poi(new PoiInfo(), "p2", "北京南站", 116.38));
        station.setHistoryTime(now - 2 * DAY);
        presenter.naviHistoryRepository.addHistory(station);
        PoiDetailHistoryBean mall = poi(new PoiDetailHistoryBean(), "p3", "西单商场", 116.37);
        mall.setHistoryTime(now - 30 * DAY);
        ((PoiDetailHistoryModel) presenter.poiDetailHistoryRepository).saveHistory(mall);
        // The station's card opened again today: the same place, so it replaces the navi entry.
        PoiDetailHistoryBean again = poi(new PoiDetailHistoryBean(), "p2", "北京南站", 116.38);
        again.setHistoryTime(now);
        ((PoiDetailHistoryModel) presenter.poiDetailHistoryRepository).saveHistory(again);

        presenter.loadNaviHistory();
        assertTrue(loaded.await(5, TimeUnit.SECONDS));

        assertEquals(3, shown.size());
        assertEquals("北京南站", ((PoiInfo) shown.get(0).getData()).getPoiName());
        assertEquals("poiDetailHistory", shown.get(0).getType());
        assertEquals("西单商场", ((PoiInfo) shown.get(1).getData()).getPoiName());
        assertEquals("首都机场", ((PoiInfo) shown.get(2).getData()).getPoiName());
        assertEquals("naviHistory", shown.get(2).getType());
    }
}
