package app.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.SearchByIdListCallback;
import com.tencent.pangu.searchbiz.SearchByIdListParam;
import com.tencent.pangu.searchbiz.SearchByIdListResult;
import com.tencent.pangu.searchbiz.SearchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import app.search.SearchServiceImpl;
import search3.SearchModel;

/**
 * The recommended-parking list asks the search engine for the details of the parks it lists, as
 * RecommendParkListFragment does, and shows each park's parking score from the engine's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendParkListPresenterTest {
    /** The app's start binds the speech IPC service; the host answers with a null binder. */
    @Before
    public void settleStart() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The native engine: it keeps the request and callback, as the engine does. */
    static class Engine extends SearchService {
        SearchByIdListParam param;
        SearchByIdListCallback callback;

        Engine() {
            super(null);
        }

        @Override
        public int searchByIdList(SearchByIdListParam p, SearchByIdListCallback cb) {
            param = p;
            callback = cb;
            return 3;
        }
    }

    Map<String, String> shown;

    static PoiParkInfo park(String uid) {
        PoiParkInfo park = new PoiParkInfo();
        park.uid = uid;
        return park;
    }

    @Test
    public void parkScoresFromTheEngineReachTheList() {
        Engine engine = new Engine();
        RecommendParkListPresenter presenter = new RecommendParkListPresenter();
        presenter.attachView(scores -> shown = scores);
        ((SearchModel) presenter.searchService).searchService = new SearchServiceImpl(engine);

        presenter.loadParkScores(Arrays.asList(park("p1"), park("p2")));
        assertEquals(Arrays.asList("p1", "p2"), engine.param.poiIdList);

        SearchByIdListResult result = new SearchByIdListResult();
        // p2 has no parking entry, so it gets no score
        result.jsonInfo = "{\"detail\":{\"pois\":[{\"uid\":\"p1\",\"park_pr_offline\":{\"navi_parking\":"
                + "[{\"parking_score\":\"4.6\",\"parking_space\":\"120\"}]}},{\"uid\":\"p2\"}]}}";
        engine.callback.onResult(new ReturnMessage(0, "ok"), 3, engine.param, result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        assertEquals("4.6", shown.get("p1"));
    }

    @Test
    public void engineFailureLeavesTheListWithoutScores() {
        Engine engine = new Engine();
        RecommendParkListPresenter presenter = new RecommendParkListPresenter();
        presenter.attachView(scores -> shown = scores);
        ((SearchModel) presenter.searchService).searchService = new SearchServiceImpl(engine);

        presenter.loadParkScores(Arrays.asList(park("p1")));
        engine.callback.onResult(new ReturnMessage(502, "timeout"), 3, engine.param, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown);
    }
}
