/*
 * Stores navigation destinations through the presenter's historyStore and reads them back through
 * loadNaviHistory, which answers on an anonymous NaviHistoryView. Each load arms a new one-count
 * latch that showHistoryList opens, so the test waits up to 5 s for the list before asserting. The
 * test checks newest-first order, the position reported by deleteItem, and the list after a clear.
 */
package com.tencent.navibiz.history.navihistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import userassets.LocalAssets;

/**
 * A finished navigation's destination lands in the navigation history (stored the way the route
 * page stores it) and the home page's history presenter lists it; a removed or cleared entry is
 * listed no more.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviHistoryPresenterTest {
    /**
     * Written by the view callback and read by the test thread once the latch opens.
     */
    volatile List<PoiInfo> shown;
    /**
     * Positions passed to onHistoryRemoved, in call order.
     */
    final List<Integer> removed = new ArrayList<>();
    /**
     * Replaced before every loadNaviHistory, since a latch opens only once.
     */
    CountDownLatch loaded;

    final NaviHistoryView view = new NaviHistoryView() {
        @Override
        public void showHistoryList(List<PoiInfo> historyList, int homeCompanyCount) {
            shown = historyList;
            loaded.countDown();
        }

        @Override
        public void onHistoryRemoved(int position) {
            removed.add(position);
        }
    };

    /**
     * All destinations share one coordinate and differ only in id, name and history time, which
     * decides their order.
     */
    static NaviHistoryBean destination(String id, String name, long time) {
        PoiInfo poi = new PoiInfo();
        poi.setPoiId(id);
        poi.setPoiName(name);
        poi.setCoordinate(new GeoCoordinate(116.4, 39.9));
        NaviHistoryBean bean = new NaviHistoryBean();
        bean.convertCommonPoiInfo(poi);
        bean.setHistoryTime(time);
        return bean;
    }

    private List<PoiInfo> load(NaviHistoryPresenter presenter) throws InterruptedException {
        loaded = new CountDownLatch(1);
        presenter.loadNaviHistory();
        // Fails the test if showHistoryList is not called within 5 s.
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        return shown;
    }

    @Test
    public void finishedNavigationIsListedRemovedAndCleared() throws Exception {
        LocalAssets.install();
        NaviHistoryPresenter presenter = new NaviHistoryPresenter(view);
        // Clearing first makes the two adds the whole history.
        presenter.historyStore.clearHistory();
        presenter.historyStore.addHistory(destination("p1", "首都机场", 1000L));
        presenter.historyStore.addHistory(destination("p2", "北京南站", 2000L));

        List<PoiInfo> list = load(presenter);
        assertEquals(2, list.size());
        // p2 (time 2000) is listed before p1 (time 1000): newest first.
        assertEquals("北京南站", list.get(0).getPoiName());

        presenter.deleteItem(0, list.get(0));
        // deleteItem at position 0 reports that same position through onHistoryRemoved.
        assertEquals(Integer.valueOf(0), removed.get(0));
        list = load(presenter);
        assertEquals(1, list.size());
        assertEquals("首都机场", list.get(0).getPoiName());

        presenter.historyStore.clearHistory();
        // A cleared store gives null from getValidHistoryList, yet the presenter still shows an
        // empty list.
        assertNull(presenter.historyStore.getValidHistoryList());
        assertEquals(0, load(presenter).size());
    }
}
