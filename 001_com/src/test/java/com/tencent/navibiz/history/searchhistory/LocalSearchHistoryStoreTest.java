/*
 * Fills a LocalSearchHistoryStore to and past 100 keywords and checks that getAllHistory caps the
 * size, lists newest first, and moves a repeated keyword to the front without dropping another.
 */
package com.tencent.navibiz.history.searchhistory;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The search history keeps at most 100 keywords: the oldest gives way to a new one. */
@RunWith(RobolectricTestRunner.class)
public class LocalSearchHistoryStoreTest {
    @Test
    public void oldestKeywordGivesWayAtOneHundred() {
        LocalSearchHistoryStore store = new LocalSearchHistoryStore();
        store.clearHistory();
        // 101 adds, kw0 to kw100 with rising times; kw0 gives way, leaving kw100 first and kw1 at
        // index 99.
        for (int i = 0; i <= 100; i++) {
            store.addHistory(new SearchHistoryBean("kw" + i, 1000L + i));
        }
        List<SearchHistoryBean> all = store.getAllHistory();
        assertEquals(100, all.size());
        assertEquals("kw100", all.get(0).getKeyword());
        assertEquals("kw1", all.get(99).getKeyword());
    }

    @Test
    public void searchingAStoredKeywordAgainKeepsTheOldest() {
        LocalSearchHistoryStore store = new LocalSearchHistoryStore();
        store.clearHistory();
        for (int i = 0; i < 100; i++) {
            store.addHistory(new SearchHistoryBean("kw" + i, 1000L + i));
        }
        // kw50 again, at a later time, while the store is full: still 100 entries, kw50 at the
        // front and kw0 kept last, so the repeat replaces its own entry instead of evicting the
        // oldest.
        store.addHistory(new SearchHistoryBean("kw50", 2000L));
        List<SearchHistoryBean> all = store.getAllHistory();
        assertEquals(100, all.size());
        assertEquals("kw50", all.get(0).getKeyword());
        assertEquals("kw0", all.get(99).getKeyword());
    }
}
