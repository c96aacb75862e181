/*
 * Replaces both history stores of HistoryPresenterImpl with proxies over fixed entries. It checks
 * that the presenter merges places and keywords newest first, drops a place's older duplicate, and
 * routes each row's delete to its own store. Every delete also reports the row position back to
 * the view.
 */
package app.history3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navibiz.history.searchhistory.SearchHistoryBean;
import com.tencent.navibiz.history.searchhistory.SearchHistoryStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import poi.history.PoiHistoryStore;

/**
 * The search page's history list (SearchNaviHistoryView): viewed places and searched keywords are
 * merged into one list, newest first, each place once; a row's delete goes to the store it came from.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryPresenterImplTest {
    /**
     * Each entry is the store name and the removed id, such as "poi:A".
     */
    final List<String> removed = new ArrayList<>();
    /**
     * The row positions the presenter reports through onHistoryItemRemoved, in call order.
     */
    final List<Integer> rowsRemoved = new ArrayList<>();
    List<HistoryItem> shown;
    /**
     * The test waits on this latch, up to 5 s, for showHistory, because loading may finish on
     * another thread.
     */
    final CountDownLatch loaded = new CountDownLatch(1);

    static PoiDetailHistoryBean place(String id, long time) {
        PoiDetailHistoryBean bean = new PoiDetailHistoryBean();
        bean.setPoiId(id);
        bean.setHistoryTime(time);
        return bean;
    }

    /** A store as the app's stores: it lists its entries and records what is removed from it. */
    @SuppressWarnings("unchecked")
    <T> T store(Class<T> type, String name, List<?> entries) {
        // Any method whose name starts with get returns the whole entry list whatever its
        // arguments. removeHistory records its first argument under the store's name, and every
        // other call returns null.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().startsWith("get")) {
                return entries;
            }
            if (m.getName().equals("removeHistory")) {
                removed.add(name + ":" + a[0]);
            }
            return null;
        });
    }

    HistoryPresenterImpl presenter() {
        // A view with no context, which records the shown list and the removed row positions.
        HistoryPresenterImpl presenter = new HistoryPresenterImpl(new HistoryView() {
            @Override public void showHistory(List<HistoryItem> list) { shown = list; loaded.countDown(); }
            @Override public android.content.Context getContext() { return null; }
            @Override public void onHistoryItemRemoved(int position) { rowsRemoved.add(position); }
        }, null);
        // Place A appears twice, at times 100 and 200, so the merge has a duplicate to drop.
        presenter.poiDetailHistoryStore = store(PoiHistoryStore.class, "poi",
                Arrays.asList(place("A", 100), place("B", 300), place("A", 200)));
        presenter.searchHistoryStore = store(SearchHistoryStore.class, "search",
                Arrays.asList(new SearchHistoryBean("coffee", 250), new SearchHistoryBean("tea", 50)));
        return presenter;
    }

    @Test
    public void placesAndKeywordsAreMergedNewestFirstWithEachPlaceOnce() throws Exception {
        presenter().loadNaviHistory();
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        List<String> ids = new ArrayList<>();
        for (HistoryItem item : shown) {
            ids.add(item.getId() + "@" + item.getHistoryTime());
        }
        // Sorted by time: B 300, coffee 250, A 200, tea 50. The older A at 100 is dropped.
        assertEquals(Arrays.asList("B@300", "coffee@250", "A@200", "tea@50"), ids);
        // Row 1 is the keyword coffee, so it is expected to be typed as search history.
        assertEquals("searchHistory", shown.get(1).getType());
    }

    @Test
    public void deletedRowsLeaveTheStoreTheyCameFrom() {
        HistoryPresenterImpl presenter = presenter();
        // The keyword delete goes only to the search store and the place delete only to the place
        // store.
        presenter.deleteSearchHistory(1, "coffee", null);
        presenter.deletePoiDetailHistory(2, "A");
        // an empty id is only taken off the list
        presenter.deletePoiDetailHistory(3, "");
        assertEquals(Arrays.asList("search:coffee", "poi:A"), removed);
        // All three deletes report their row, including the one with an empty id that reached no
        // store.
        assertEquals(Arrays.asList(1, 2, 3), rowsRemoved);
    }
}
