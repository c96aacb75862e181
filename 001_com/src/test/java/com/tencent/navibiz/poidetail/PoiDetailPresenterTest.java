/*
 * Drives the POI detail presenter against a stub search engine and a proxy view to check the
 * long-press path from start to finish. The presenter's search model is rewired to a
 * SearchServiceImpl over the stub, so the position search that onCreate starts lands in Engine,
 * which keeps the request and the callback. The test then answers through that callback and idles
 * the main looper before asserting, because the answer reaches the view only after the posted work
 * has run.
 */
package com.tencent.navibiz.poidetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByPosCallback;
import com.tencent.pangu.searchbiz.SearchByPosParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchService;
import com.tencent.wecarnavi.StartApp;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import app.poi.detail.NaviPoiController;
import app.poi.detail.PoiDetailPresenter;
import app.search.SearchServiceImpl;
import search3.SearchModel;

/**
 * A long press on the map opens the POI detail page: its presenter asks the search engine what is
 * at the pressed point and the card shows the nearest POI's name, with "nearby" added.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PoiDetailPresenterTest {
    /** The native search engine: keeps the request and the callback. */
    static class Engine extends SearchService {
        /**
         * Request the presenter sent; it stays null until searchByPos is called, so the assertion
         * after onCreate fails with a NullPointerException if no search was made.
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
            // Request id handed back to the caller; the answer below reuses the same 3 together
            // with the kept param.
            return 3;
        }
    }

    @Test
    public void longPressShowsNearestPoiAtThePressedPoint() throws Exception {
        StartApp.launch();
        // Keeps the argument of each one-argument call on the view, keyed by method name, so a
        // later call to the same method overwrites the earlier value.
        Map<String, Object> shown = new HashMap<>();
        NaviPoiController view = (NaviPoiController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{NaviPoiController.class}, (proxy, method, args) -> {
                    if (args != null && args.length == 1) {
                        shown.put(method.getName(), args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    // Primitive returns get their zero value from a one-element array (int gives
                    // 0, boolean gives false); void and object returns get null.
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                });
        PoiDetailPresenter presenter = new PoiDetailPresenter(view, new SceneMap(null, null, null, null));
        Engine engine = new Engine();
        ((SearchModel) presenter.searchService).searchService = new SearchServiceImpl(engine);

        // GeoCoordinate takes longitude first: 116.46 is the longitude and 39.91 the latitude, as
        // the later assertions on getLng and getLat confirm.
        GeoCoordinate pressed = new GeoCoordinate(116.46, 39.91);
        CommonPoiInfo point = new CommonPoiInfo();
        point.setCoordinate(pressed);
        Bundle args = new Bundle();
        // With this "from" value, onCreate sends a search at the point's position, as the next
        // assertion checks.
        args.putString("from", "fromLongPress");
        args.putParcelable("poiInfo", point);
        presenter.onCreate(args);
        assertEquals(116.46, engine.param.getPos().getLng(), 1e-9);

        SearchPoiResult result = new SearchPoiResult();
        PoiInfo nearest = new PoiInfo();
        nearest.poiId = "11";
        nearest.poiName = "国贸大厦";
        nearest.setCoordinate(new GeoCoordinate(116.47, 39.92));
        result.poiList.add(nearest);
        // A return code of 0, the stub's id 3 and the kept param make up a successful answer that
        // carries one POI.
        engine.callback.onResult(new ReturnMessage(0, "ok"), 3, engine.param, result);
        shadowOf(Looper.getMainLooper()).idle();

        // The title is the nearest POI's name with the suffix appended, and the presenter's own
        // poiInfo carries the same name.
        assertEquals("国贸大厦附近", shown.get("setTitleText"));
        CommonPoiInfo card = presenter.poiInfo;
        assertEquals("国贸大厦附近", card.getPoiName());
        // navigation goes to the pressed point, not to the POI found near it
        assertEquals(39.91, card.getCoordinate().getLat(), 1e-9);
    }
}
