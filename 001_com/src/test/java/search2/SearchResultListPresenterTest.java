/*
 * Opens the presenter with a Bundle like the city list page passes, against a page stubbed as a
 * dynamic proxy. The proxy records each view call's arguments in shown by method name, keeping
 * only the latest call of each. The presenter's SearchModel is given a SearchServiceImpl over a
 * recording engine, so city picks and page turns leave their SearchByNameParam in Engine. answer
 * plays a result back through the kept callback and drains the main looper. The tests then check
 * what the page is told to show or open.
 */
package search2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.CityPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByNameCallback;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.search.SearchServiceImpl;
import search3.SearchModel;

/**
 * The city list page (SearchCityListFragment): a keyword found in several cities lists them; the
 * user's pick searches the keyword in that city and opens the result list, and the pages of the
 * city list are turned through the same presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultListPresenterTest {
    /** The native engine: it keeps the request and callback, as the engine does. */
    static class Engine extends SearchService {
        /**
         * Null until a name search is made, which is how the page test proves going back from page
         * one sends nothing.
         */
        SearchByNameParam param;
        SearchByNameCallback callback;

        Engine() {
            super(null);
        }

        @Override
        public int searchByName(SearchByNameParam p, SearchByNameCallback cb) {
            param = p;
            callback = cb;
            // The request id 5 is echoed unchanged by answer.
            return 5;
        }
    }

    /** The app's start binds the speech IPC service; the host answers with a null binder. */
    @Before
    public void settleStart() {
        try {
            // If draining throws NullPointerException, it is drained once more so the rest of the
            // queued start-up work runs.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A second call of the same view method overwrites the first, so only the latest arguments are
     * checked.
     */
    final Map<String, Object[]> shown = new HashMap<>();
    final Engine engine = new Engine();

    SearchResultListPresenter open(int resultType, ArrayList<CityPoiInfo> cities) {
        SearchResultView page = (SearchResultView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SearchResultView.class}, (proxy, method, args) -> {
                    // getContext answers with the real application, since the presenter needs a
                    // Context. Boolean methods get false, because null for a primitive return type
                    // would throw.
                    if (method.getName().equals("getContext")) {
                        return RuntimeEnvironment.getApplication();
                    }
                    shown.put(method.getName(), args);
                    return method.getReturnType() == boolean.class ? false : null;
                });
        SearchResultListPresenter presenter = new SearchResultListPresenter(page);
        ((SearchModel) presenter.mSearchModel).searchService = new SearchServiceImpl(engine);
        // These four keys are what onCreate is given: keyword, result type, the city list and a
        // coordinate.
        Bundle bundle = new Bundle();
        bundle.putString("keyword", "人民公园");
        bundle.putInt("resultType", resultType);
        bundle.putParcelableArrayList("cityList", cities);
        bundle.putParcelable("poiCoordinate", new GeoCoordinate(116.40, 39.90));
        presenter.onCreate(bundle);
        return presenter;
    }

    /**
     * Only the name and district id are set, which is all the picked-city search and the list
     * need.
     */
    static CityPoiInfo city(String name, int districtId) {
        CityPoiInfo city = new CityPoiInfo();
        city.setCityName(name);
        city.setDistrictId(districtId);
        return city;
    }

    void answer(SearchPoiResult result) {
        engine.callback.onResult(new ReturnMessage(0, "ok"), 5, engine.param, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedCitySearchesTheKeywordThereAndOpensTheResultList() {
        ArrayList<CityPoiInfo> cities = new ArrayList<>(List.of(city("成都", 510100), city("广州", 440100)));
        SearchResultListPresenter presenter = open(1, cities);
        // The second argument of showCityList is the list passed in.
        assertEquals(cities, shown.get("showCityList")[1]);

        // Picking the second city searches the keyword in that district only and sends no
        // position, even though the Bundle carried a coordinate.
        presenter.onCitySelected(cities.get(1));
        assertEquals("人民公园", engine.param.getName());
        assertEquals("广州", engine.param.getDistrictName());
        assertTrue(engine.param.isThisDistrictOnly());
        assertNull(engine.param.getPos());

        SearchPoiResult result = new SearchPoiResult();
        PoiInfo a = new PoiInfo();
        PoiInfo b = new PoiInfo();
        result.poiList.add(a);
        result.poiList.add(b);
        answer(result);

        // Once answered, the page opens the result list with a Bundle holding the picked district
        // and both found places.
        assertEquals("SearchResultListFragment", shown.get("openFragment")[0]);
        Bundle opened = (Bundle) shown.get("openFragment")[1];
        assertEquals("广州", opened.getString("districtName"));
        assertEquals(2, opened.getParcelableArrayList("poiList").size());
    }

    @Test
    public void cityListPagesTurnOnlyWhenTheEngineAnswersAPage() {
        SearchResultListPresenter presenter = open(2, new ArrayList<>(List.of(city("成都", 510100))));
        // Going back from the first page only shows a toast, and engine.param staying null shows
        // no request was made.
        presenter.goToPrevPage();
        assertEquals("已经是第一页", shown.get("showToast")[0]);
        assertNull(engine.param);

        presenter.goToNextPage();
        // Page index 1 is requested while getCurrentPage, which counts from 1, still reports 1.
        assertEquals(1, engine.param.getPageIndex());
        assertEquals(1, presenter.getCurrentPage());   // not yet answered

        SearchPoiResult page2 = new SearchPoiResult();
        // The answer is a city-list page marked last; after it the current page becomes 2. The
        // page is shown again with true as the first argument and the new page's cities.
        page2.resultType = 2;
        page2.isLastPage = true;
        page2.cityList.add(city("西安", 610100));
        answer(page2);
        assertEquals(2, presenter.getCurrentPage());
        assertEquals(true, shown.get("showCityList")[0]);
        assertEquals(page2.cityList, shown.get("showCityList")[1]);
    }
}
