/*
 * Puts a recording subclass of SearchService into the service registry the search API reads from,
 * so the request searchNameByPos sends lands in Engine. There the test inspects the parameters and
 * later plays the engine's answer back through the kept callback. answer idles the main looper
 * after invoking the callback, so work the callback posts there runs before the assertions. setUp
 * swaps the registry entry by reflection and keeps the previous one; giveTheEngineBack restores
 * it, so the registry is left as found.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByPosCallback;
import com.tencent.pangu.searchbiz.SearchByPosParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchService;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.TsdmServiceRegistry;
import com.tencent.tsdm.base.BaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import app.search.SearchServiceImpl;

/**
 * The place name at a position, which the search API (NaviBizService's, and FavoriteModel when it
 * names the start of a favourite route) asks of the search engine: the first place found there,
 * or a failure the caller can fall back from.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchApiManagerTest {
    /** The native engine: it keeps the request and callback, as the engine does. */
    static class Engine extends SearchService {
        /**
         * Null until searchByPos is called, which lets a test prove that no request reached the
         * engine.
         */
        SearchByPosParam param;
        SearchByPosCallback callback;

        Engine() {
            super(null);
        }

        @Override
        public int searchByPos(SearchByPosParam p, SearchByPosCallback cb) {
            param = p;
            callback = cb;
            // The request id 4 is echoed back unchanged by answer.
            return 4;
        }
    }

    final Engine engine = new Engine();
    String name;
    Throwable failure;

    /** The engine SDK's registry hands this engine out, as it does the native one at the start. */
    @Before
    public void setUp() throws Exception {
        // If draining the main looper throws NullPointerException, it is drained again so the
        // remaining queued start-up work still runs before the test.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The registry field is private, so it is read by reflection from the singleton.
        Field registry = TSDM.class.getDeclaredField("mServiceRegistry");
        registry.setAccessible(true);
        services = ((TsdmServiceRegistry) registry.get(TSDM.getInstance())).services;
        // put returns the entry it replaced, kept in before for restoring.
        before = services.put(com.tencent.tsdm.search.SearchService.class, new SearchServiceImpl(engine));
    }

    Map<Class<?>, BaseService> services;
    BaseService before;

    @After
    public void giveTheEngineBack() {
        services.remove(com.tencent.tsdm.search.SearchService.class);
        // With no previous entry the key simply stays removed rather than holding null.
        if (before != null) {
            services.put(com.tencent.tsdm.search.SearchService.class, before);
        }
    }

    /**
     * Records a success in name and a failure in failure; each test reads these fields afterwards.
     */
    final IResultCallback<String> caller = new IResultCallback<String>() {
        @Override
        public void onSuccess(String result) {
            name = result;
        }

        @Override
        public void onFail(Throwable throwable) {
            failure = throwable;
        }
    };

    void answer(int code, SearchPoiResult result) {
        // Passes the code, the same request id and the stored request back as the engine's reply.
        engine.callback.onResult(new ReturnMessage(code, "msg"), 4, engine.param, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no names, poiList stays empty.
     */
    static SearchPoiResult found(String... names) {
        SearchPoiResult result = new SearchPoiResult();
        for (String n : names) {
            PoiInfo poi = new PoiInfo();
            poi.poiName = n;
            result.poiList.add(poi);
        }
        return result;
    }

    @Test
    public void positionIsNamedAfterTheFirstPlaceFoundThere() {
        SearchApiManager.getInstance().searchNameByPos(new GeoCoordinate(116.40, 39.90), caller);
        // Compared within 1e-9 because the longitude is a double.
        assertEquals(116.40, engine.param.getPos().getLng(), 1e-9);
        answer(0, found("天安门", "故宫"));
        assertEquals("天安门", name);
        assertNull(failure);
    }

    @Test
    public void noPlaceBlankNameOrEngineErrorFails() {
        // A null position fails at once with IllegalArgumentException, and engine.param staying
        // null shows no request was sent.
        SearchApiManager.getInstance().searchNameByPos(null, caller);
        assertEquals(IllegalArgumentException.class, failure.getClass());
        assertNull(engine.param);

        // An empty result and a result whose only name is blank both end in a plain
        // RuntimeException; failure is reset each turn so the earlier value cannot pass the check.
        for (SearchPoiResult nothing : new SearchPoiResult[]{found(), found("  ")}) {
            failure = null;
            SearchApiManager.getInstance().searchNameByPos(new GeoCoordinate(116.40, 39.90), caller);
            answer(0, nothing);
            assertEquals(RuntimeException.class, failure.getClass());
        }

        failure = null;
        SearchApiManager.getInstance().searchNameByPos(new GeoCoordinate(116.40, 39.90), caller);
        // A non-zero code with no result fails with the code in brackets after the message prefix,
        // and name stays null because onSuccess never ran.
        answer(502, null);
        assertTrue(failure.getMessage(), failure.getMessage().startsWith("搜索失败 [502]"));
        assertNull(name);
    }
}
