/*
 * Checks two paths of the suggestion presenter against the Engine subclass and a Proxy page. Typed
 * text reaches the engine trimmed. The engine's answer, replayed through the callback it captured,
 * reaches the page once the main looper runs, with one poi type filtered out. Picking a suggestion
 * makes the page open a fragment whose bundle carries the picked poi.
 */
package app.search2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.SearchService;
import com.tencent.pangu.searchbiz.SearchSuggestionCallback;
import com.tencent.pangu.searchbiz.SearchSuggestionParam;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Proxy;
import java.util.List;

import app.search.SearchServiceImpl;
import search3.SearchModel;

/**
 * Type-ahead search: SearchSuggestionFragment passes each edit of the search box to its presenter,
 * which asks the search engine for suggestions and lists those the engine answers, without the
 * entries of poi types 12 to 15.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchSuggestionPresenterTest {
    /**
     * Last list handed to the page's showSuggestions.
     */
    List<SuggestionPoiInfo> listed;

    /** The native engine: it keeps the request and callback, as the engine does. */
    static class Engine extends SearchService {
        SearchSuggestionParam param;
        SearchSuggestionCallback callback;

        Engine() {
            super(null);
        }

        @Override
        public int searchSuggestion(SearchSuggestionParam p, SearchSuggestionCallback cb) {
            param = p;
            callback = cb;
            // 7 is the request id; the test hands the same id back in onResult.
            return 7;
        }
    }

    static SuggestionPoiInfo poi(String name, int type) {
        SuggestionPoiInfo poi = new SuggestionPoiInfo();
        poi.poiName = name;
        poi.poiType = type;
        return poi;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void typedTextListsTheEngineSuggestions() throws Exception {
        StartApp.launch();
        SearchMainView page = (SearchMainView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SearchMainView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showSuggestions")) {
                        listed = (List<SuggestionPoiInfo>) args[0];
                    }
                    // False for boolean methods so that unboxing does not fail; null for the rest.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        Engine engine = new Engine();
        // Taken from the shared holder; its search model is then pointed at the test's engine
        // before any text is edited, so the request lands there.
        SearchSuggestionPresenter presenter = SuggestionPresenterHolder.getInstance().getPresenter();
        ((SearchModel) presenter.searchManager).searchService = new SearchServiceImpl(engine);
        presenter.attachMainView(page);

        // The spaces on both sides are trimmed off before the request is built, as the next
        // assertion checks.
        presenter.onTextEdited(new SpannableStringBuilder(" 加油站 "));
        assertEquals("加油站", engine.param.name);

        SearchSuggestionResult result = new SearchSuggestionResult();
        result.poiList.add(poi("中石化加油站", 1));
        // Type 13 falls in the excluded range, so only the first entry is listed.
        result.poiList.add(poi("加油站(公交站)", 13));
        engine.callback.onResult(new ReturnMessage(0, "ok"), 7, engine.param, result);
        // The answer reaches the page only after queued main-thread work runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listed.size());
        assertEquals("中石化加油站", listed.get(0).poiName);
    }

    @Test
    public void pickedSuggestionOpensItsDetailPageWithoutEntryState() throws Exception {
        StartApp.launch();
        Bundle[] opened = new Bundle[1];
        SearchMainView page = (SearchMainView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SearchMainView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("openFragment")) {
                        // The second argument of openFragment is the bundle for the page being
                        // opened.
                        opened[0] = (Bundle) args[1];
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // Built directly with a null second argument, so this test does not go through the shared
        // holder.
        SearchSuggestionPresenter presenter = new SearchSuggestionPresenter(page, null);

        presenter.onPoiSelected(poi("中石化加油站", 1), false);

        assertNotNull(opened[0]);
        // The bundle keeps the picked poi under "poiInfo" as a parcelable.
        assertEquals("中石化加油站", ((SuggestionPoiInfo) opened[0].getParcelable("poiInfo")).poiName);
    }
}
