/*
 * Runs RouteCalculatePresenter against a stubbed route scene and a screen that records what it is
 * asked to show. setUp prepares the SDK registry, the configuration and the scene manager. It then
 * wires a SceneMap whose route scene controller is EngineRouteScene, and points the shared
 * RouteCalculateModel at that map before the presenter is built. Each test calls calculateRoute,
 * reads what the stub received, answers through the listener it kept, and checks the order and
 * content of the screen's log.
 */
package com.tencent.navibiz.route.routecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.TsdmServiceRegistry;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.navi.guide.NaviSceneManager;
import app.navi.view.RouteCalculateModel;
import app.navi.view.RouteView;

/**
 * Route planning from a destination: the presenter the route screens create asks the route engine
 * for a route, and the engine's answer comes back through the listener the model registers.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteCalculatePresenterTest {

    /** The engine side of the route scene: it accepts requests and keeps the listener. */
    static class EngineRouteScene extends RouteSceneController {
        /**
         * Last request given to requestRoute; null means the engine was never asked.
         */
        RouteCalculationParam request;
        RouteCalculateListener listener;

        EngineRouteScene(SceneMap sceneMap) {
            super(null, sceneMap);
        }

        @Override
        public long requestRoute(RouteCalculationParam param) {
            request = param;
            // Request id; the tests answer with the same 7 through onRouteResult.
            return 7;
        }

        @Override
        public void setRouteCalculateListener(RouteCalculateListener l, boolean isTempScene) {
            // The base registration still runs, so the stub keeps the listener without skipping
            // what the base class does with it.
            super.setRouteCalculateListener(l, isTempScene);
            listener = l;
        }

        /**
         * Left empty, so a cancel during a test makes no engine call.
         */
        @Override
        public void cancelCurrentRouteCalculate() {
        }
    }

    /** The screen: records what the presenter shows. */
    static class Screen implements RouteView {
        /**
         * Screen calls in the order they arrive; the third test compares the whole list.
         */
        final List<String> shown = new ArrayList<>();
        /**
         * Stays 0 until showRouteCalculateFail runs, so a nonzero value shows that a failure was
         * displayed.
         */
        int failCode;
        String failMsg;

        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        /**
         * No main view is given to the presenter in these tests.
         */
        public MainNaviViewApi getMainView() { return null; }
        public void showTempRouteCalculateSuccess(CommonPoiInfo s, CommonPoiInfo e, ArrayList<CommonPoiInfo> p, CalculateRouteExtraBean b) { shown.add("tempSuccess"); }
        public void onGlobalCalculateRouteBegin() { shown.add("begin"); }
        public void showRouteCalculateSuccess(CommonPoiInfo s, CommonPoiInfo e, ArrayList<CommonPoiInfo> p, CalculateRouteExtraBean b) { shown.add("success"); }
        public void showRouteCalculateFail(int errCode, String errMsg) { shown.add("fail"); failCode = errCode; failMsg = errMsg; }
        public void showLoading(String message, IDialogCloseCallback callback) { shown.add("loading"); }
        public void hideLoading() { shown.add("hideLoading"); }
        public void showRouteCalculateCancel() { shown.add("cancel"); }
        public void openFragment(String tag, Bundle bundle) { shown.add("open " + tag); }
        public void showToast(String msg) { shown.add("toast"); }
        public void showAddViaPointSuccess(CommonPoiInfo a, List<CommonPoiInfo> all) { shown.add("addVia"); }
        public void showRemoveViaPointSuccess(CommonPoiInfo r, List<CommonPoiInfo> all) { shown.add("removeVia"); }
        public void showAddViaPointsSuccess(List<CommonPoiInfo> a, List<CommonPoiInfo> all) { shown.add("addVias"); }
        public void onRoutePopupToPreciseDestination() { shown.add("precise"); }
    }

    private EngineRouteScene engine;
    private Screen screen;
    private RouteCalculatePresenter presenter;

    @Before
    public void setUp() throws Exception {
        // The engine SDK's service registry is set up as at the app's start, so its services (the
        // user assets that hold the car plate) answer.
        Field registry = TSDM.class.getDeclaredField("mServiceRegistry");
        registry.setAccessible(true);
        ((TsdmServiceRegistry) registry.get(TSDM.getInstance()))
                .initialize2(RuntimeEnvironment.getApplication(), null, null, null, null);
        // The app's configuration as the config service delivers it: a fuel car.
        ServiceManager.getInstance().getAdapterService().getConfigManager().init();
        // An empty NewSelvoFenInfo is stored under this key after the config manager's init has
        // run.
        EasyConfigHelper.saveConfigInfo("new_energy_config", new NewSelvoFenInfo());
        // A fresh SceneManager for each test, bound to the shared NaviSceneManager singleton.
        NaviSceneManager.getInstance().bindSceneManager(new SceneManager());
        // getRouteSceneController reads the engine field at call time, so a call made before the
        // engine is assigned below returns null.
        SceneMap sceneMap = new SceneMap(null, null, null, null) {
            @Override
            public RouteSceneController getRouteSceneController() {
                return engine;
            }
        };
        engine = new EngineRouteScene(sceneMap);
        // The default model is shared, so each setUp points it at the new map and no test sees an
        // earlier test's map.
        RouteCalculateModel.getDefault().setSceneMap(sceneMap);
        screen = new Screen();
        presenter = new RouteCalculatePresenter(screen, sceneMap);
    }

    /**
     * Takes latitude then longitude, but GeoCoordinate wants longitude first, so poi("Airport",
     * 40.08, 116.59) builds GeoCoordinate(116.59, 40.08); the name also serves as the POI id.
     */
    private static CommonPoiInfo poi(String name, double lat, double lng) {
        CommonPoiInfo poi = new CommonPoiInfo();
        poi.setPoiName(name);
        poi.setPoiId(name);
        poi.setCoordinate(new GeoCoordinate(lng, lat));
        return poi;
    }

    @Test
    public void planningSendsTheDestinationAndShowsTheEnginesFailure() {
        presenter.calculateRoute(poi("Start", 39.90, 116.40), poi("Airport", 40.08, 116.59), new ArrayList<>(), null);
        shadowOf(Looper.getMainLooper()).idle();

        // The request carries the destination POI's name, and the screen showed loading while
        // waiting.
        assertNotNull("the engine got a request", engine.request);
        assertEquals("Airport", engine.request.getDestination().getName());
        assertTrue(screen.shown.contains("loading"));
        // The listener is in place once the request is out, so the engine's answer can be
        // delivered through it.
        assertNotNull(engine.listener);

        // Failure code 3001 with a null result.
        engine.listener.onRouteResult(7, new ReturnMessage(3001, "no route"), null);
        shadowOf(Looper.getMainLooper()).idle();

        // The engine's code reaches the screen unchanged, and the loading view is hidden.
        assertEquals(3001, screen.failCode);
        assertTrue(screen.shown.contains("hideLoading"));
    }

    @Test
    public void callersErrorTextReplacesTheEnginesOnFailure() {
        CalculateRouteExtraBean extra = new CalculateRouteExtraBean();
        // Error text from the caller; the failure shown below carries it instead of the engine's
        // message.
        extra.setErrorMsg("Home is out of range");
        presenter.calculateRoute(poi("Start", 39.90, 116.40), poi("Home", 40.00, 116.30), new ArrayList<>(), extra);
        shadowOf(Looper.getMainLooper()).idle();

        engine.listener.onRouteResult(7, new ReturnMessage(3002, "engine text"), null);
        shadowOf(Looper.getMainLooper()).idle();

        // The code still comes from the engine; only the message is the caller's.
        assertEquals(3002, screen.failCode);
        assertEquals("Home is out of range", screen.failMsg);
    }

    @Test
    public void missingDestinationFailsWithoutAskingTheEngine() {
        // No destination and a null via list; no idle is needed because the failure is shown
        // synchronously.
        presenter.calculateRoute(poi("Start", 39.90, 116.40), null, null, null);

        // Rejected before any engine call: there is no request, the code is -1, and no loading was
        // shown, only hideLoading and then fail, in that order.
        assertNull(engine.request);
        assertEquals(-1, screen.failCode);
        assertEquals("[hideLoading, fail]", screen.shown.toString());
    }
}
