/*
 * Checks that the route page's car-park list is fed by a search-engine answer and then filtered. A
 * proxy RouteSceneView logs the argument array of every call by method name. The presenter's
 * search manager is pointed at a SearchServiceImpl over a stub that keeps the car-park request and
 * its callback. refreshDestination starts the request; the test then replies through the kept
 * callback and idles the main looper so that the posted result reaches the view.
 */
package com.tencent.navibiz.precise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.*;
import com.tencent.wecarnavi.StartApp;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.route.RouteSceneView;
import app.search.SearchServiceImpl;

/**
 * Precise destination: the route engine reports a station with gates as the destination; the route
 * page's presenter asks the search engine for its car parks and lists them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RouteListSearchPoiPresenterTest {
    static class Engine extends SearchService {
        /**
         * Null until searchPoiParkInfo is called.
         */
        SearchPoiParkInfoParam param;
        SearchPoiParkInfoCallback callback;
        Engine() { super(null); }

        @Override
        public int searchPoiParkInfo(SearchPoiParkInfoParam p, SearchPoiParkInfoCallback cb) {
            param = p; callback = cb;
            // Id returned to the caller; the reply passes the same 5 back with the kept param.
            return 5;
        }
    }

    /**
     * Builds a car-park entry with only uid and name set; every other field keeps its default.
     */
    static PoiParkInfo park(String uid, String name) {
        PoiParkInfo park = new PoiParkInfo();
        park.uid = uid; park.name = name;
        return park;
    }

    @Test
    public void stationDestinationListsItsCarParks() throws Exception {
        StartApp.launch();
        Map<String, Object[]> shown = new HashMap<>();
        RouteSceneView view = (RouteSceneView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{RouteSceneView.class}, (proxy, method, args) -> {
                    // Every call is stored with its full argument array (null for a call with no
                    // arguments), so a later call to the same method replaces the earlier one.
                    shown.put(method.getName(), args);
                    Class<?> type = method.getReturnType();
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                });
        RouteListSearchPoiPresenter presenter = new RouteListSearchPoiPresenter(view, new SceneMap(null, null, null, null));
        Engine engine = new Engine();
        presenter.searchManager.searchService = new SearchServiceImpl(engine);

        DestinationNode station = new DestinationNode();
        station.setUid("s1");
        station.setName("北京南站");
        // The category value and the one-element sub-node list are written by reflection; with
        // them set, refreshDestination asks for the car parks of the main node's uid, as the next
        // assertion checks.
        ReflectionHelpers.setField(station, "categoryId", 271016);
        DestinationInfo destination = new DestinationInfo();
        ReflectionHelpers.setField(destination, "mainNode", station);
        ReflectionHelpers.setField(destination, "subNodes", new ArrayList<>(List.of(new DestinationNode())));
        presenter.refreshDestination(destination);
        assertEquals("s1", engine.param.poiUid);

        SearchPoiParkInfoResult result = new SearchPoiParkInfoResult();
        result.bubbleTips = new SearchPoiParkInfoResult.RankTips();
        result.bubbleTips.content = "推荐停车场?";
        result.parkInfoList.add(park("p1", "P1停车场"));
        // This entry repeats the destination's uid and name, so it is the one the list must leave
        // out.
        result.parkInfoList.add(park("s1", "北京南站"));
        result.parkInfoList.add(park("p2", "P2停车场"));
        engine.callback.onResult(new ReturnMessage(0, "ok"), 5, engine.param, result);
        shadowOf(Looper.getMainLooper()).idle();

        // the destination itself is not one of its car parks
        List<PoiParkInfo> items = (List) shown.get("showItems")[0];
        // Three entries minus the destination leave two, and P2 in second place shows that the
        // remaining entries keep the engine's order.
        assertEquals(2, items.size());
        assertEquals("P2停车场", items.get(1).name);
        // the engine's tip, "?" dropped
        assertEquals("推荐停车场", shown.get("showPoiSearchResult")[1]);
    }
}
