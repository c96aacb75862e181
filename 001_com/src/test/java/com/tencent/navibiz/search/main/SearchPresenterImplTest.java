package com.tencent.navibiz.search.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.navibiz.history.searchhistory.LocalSearchHistoryStore;
import com.tencent.navibiz.history.searchhistory.SearchHistoryBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByNameCallback;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityCallback;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.search.SearchServiceImpl;
import search3.SearchModel;

/**
 * A keyword search from the search page: the presenter asks the search engine, the engine answers
 * through the callback the app registered, and the result list page is opened with its POIs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterImplTest {
    /** The native engine: it keeps the callbacks the app registers, as the engine does. */
    static class Engine extends SearchService {
        /**
         * These fields are filled only by the overridden calls below. They stay null when the
         * presenter never reaches the engine, which is what the blank-keyword test checks.
         */
        SearchByNameParam nameParam;
        SearchByNameCallback nameCallback;
        SearchPoiPopularityCallback popularityCallback;

        Engine() {
            // The superclass receives null here, so only the two overridden methods are exercised
            // by these tests.
            super(null);
        }

        @Override
        public int searchByName(SearchByNameParam param, SearchByNameCallback cb) {
            nameParam = param;
            nameCallback = cb;
            // The returned 7 is the request id, and the tests pass the same 7 back into onResult
            // so the presenter can match the answer to its request.
            return 7;
        }

        @Override
        public int searchPoiPopularity(SearchPoiPopularityParam param, SearchPoiPopularityCallback cb) {
            popularityCallback = cb;
            // Request id 8 for the popularity query, echoed back in the popularity callback.
            return 8;
        }
    }

    final List<Object[]> calls = new ArrayList<>();
    final Engine engine = new Engine();
    SearchPresenterImpl presenter;

    @Before
    public void setUp() {
        // The app's start binds to other apps' services, which are not installed here: their
        // connections arrive without a binder and fail. They are run off before the search.
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            // Each idle() may throw when a queued service connection fails, so the loop catches
            // the failure and idles again, up to 20 rounds, until the looper is empty.
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException absentService) {
                // next task
            }
        }
        // The view is a dynamic proxy. Every method call is appended to calls, and only the
        // district name, district centre and context return real values.
        SearchView view = (SearchView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{SearchView.class},
                (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args});
                    switch (method.getName()) {
                        case "getSearchDistrictName": return "北京市";
                        case "getSearchDistrictCenterCoordinate": return new GeoCoordinate(116.39, 39.9);
                        case "getContext": return RuntimeEnvironment.getApplication();
                        // hashCode and equals are answered explicitly because the proxy handler
                        // sees them too, and a null return for a primitive int or boolean would
                        // throw on unboxing.
                        case "hashCode": return 1;
                        case "equals": return proxy == args[0];
                        default:
                            Class<?> type = method.getReturnType();
                            // Any other method returns false for boolean, 0 for other primitives,
                            // and null for void and object types, so unboxing never fails.
                            return type == boolean.class ? false : type.isPrimitive() && type != void.class ? 0 : null;
                    }
                });
        presenter = new SearchPresenterImpl(view);
        // The history store is emptied first, so history.get(0) and the null from getAllHistory
        // refer only to this test's search.
        presenter.searchHistoryStore.clearHistory();
        ((SearchModel) presenter.searchService).searchService = new SearchServiceImpl(engine);
    }

    /**
     * Returns the argument array of the most recent recorded call with the given method name, or
     * null if the view never received that call.
     */
    private Object[] lastCall(String name) {
        Object[] found = null;
        for (Object[] call : calls) {
            if (name.equals(call[0])) {
                found = (Object[]) call[1];
            }
        }
        return found;
    }

    @Test
    public void keywordSearchOpensResultListWithEnginePois() {
        // The surrounding spaces are kept in the engine request and the result bundle, but not in
        // the stored history.
        presenter.searchByKeyword(" 加油站 ");
        assertEquals(" 加油站 ", engine.nameParam.getName());
        assertEquals("北京市", engine.nameParam.getDistrictName());

        SearchPoiResult result = new SearchPoiResult();
        for (String name : new String[]{"中石化加油站", "中石油加油站"}) {
            PoiInfo poi = new PoiInfo();
            poi.poiId = name.hashCode() + "";
            poi.poiName = name;
            result.poiList.add(poi);
        }
        // Success code 0 with two POIs, answered on the id and parameters the engine received.
        engine.nameCallback.onResult(new ReturnMessage(0, "ok"), 7, engine.nameParam, result);
        // Runs what the presenter posted to the main looper after the name result, which includes
        // issuing the popularity request answered next.
        shadowOf(Looper.getMainLooper()).idle();
        // popularity is asked next; the list opens also when that fails
        engine.popularityCallback.onResult(new ReturnMessage(-1, "timeout"), 8, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        Object[] open = lastCall("openFragment");
        assertEquals("SearchResultListFragment", open[0]);
        // The bundle carries the POIs in the order the engine returned them, so index 1 is the
        // second name added.
        ArrayList<PoiInfo> pois = ((Bundle) open[1]).getParcelableArrayList("poiList");
        assertEquals(2, pois.size());
        assertEquals("中石油加油站", pois.get(1).poiName);
        assertEquals(" 加油站 ", ((Bundle) open[1]).getString("keyword"));
        // the trimmed keyword is kept in the search history
        List<SearchHistoryBean> history = new LocalSearchHistoryStore().getAllHistory();
        assertEquals("加油站", history.get(0).getKeyword());
    }

    @Test
    public void popularityAnsweredWithoutDataStillOpensResultList() {
        // The keyword is already trimmed here, so the result list must open when popularity
        // succeeds with null data.
        presenter.searchByKeyword("加油站");
        SearchPoiResult result = new SearchPoiResult();
        PoiInfo poi = new PoiInfo();
        poi.poiId = "1";
        poi.poiName = "中石化加油站";
        result.poiList.add(poi);
        engine.nameCallback.onResult(new ReturnMessage(0, "ok"), 7, engine.nameParam, result);
        shadowOf(Looper.getMainLooper()).idle();
        // the engine answers the popularity request with success but no data
        engine.popularityCallback.onResult(new ReturnMessage(0, "ok"), 8, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SearchResultListFragment", lastCall("openFragment")[0]);
    }

    @Test
    public void engineFailureShowsItsMessage() {
        presenter.searchByKeyword("不存在的地方");
        // A non-zero code with a null result must produce a toast and no page change.
        engine.nameCallback.onResult(new ReturnMessage(502, "timeout"), 7, engine.nameParam, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast shows the app's own network wording, not the engine's "timeout" message.
        assertEquals("网络不佳，请稍候重试", lastCall("showToast")[0]);
        assertNull(lastCall("openFragment"));
    }

    @Test
    public void blankKeywordSearchesNothing() {
        // An all-space keyword never reaches the engine, so nameCallback stays null and nothing is
        // written to history, where getAllHistory then returns null.
        presenter.searchByKeyword("   ");
        assertNull(engine.nameCallback);
        assertNull(new LocalSearchHistoryStore().getAllHistory());
    }
}
