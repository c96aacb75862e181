/*
 * Wires the app's singletons by hand, then sends a phone route with a destination and no pass
 * points through MobileRouteSyncHelper. setUp drains the main looper, initializes the TSDM
 * registry through reflection, and installs the config, SDK and scene managers. It then installs a
 * SceneMap whose route controller records the request. The test checks that the recorded request
 * names the phone's destination and that the view was asked to show loading.
 */
package app.zenmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.TsdmServiceRegistry;
import com.tencent.wecarnavi.business.PanguSDKManager;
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
import app.util.AppUtils2;

/**
 * A route sent from the phone outside navigation is planned from the car's location to the
 * phone's destination.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileRouteSyncHelperTest {

    /** The engine side of the route scene: it accepts requests and keeps the last one. */
    static class EngineRouteScene extends RouteSceneController {
        /**
         * Last parameter passed to requestRoute; stays null until a request arrives, which the
         * first assertion relies on.
         */
        RouteCalculationParam request;

        EngineRouteScene(SceneMap sceneMap) {
            super(null, sceneMap);
        }

        @Override
        public long requestRoute(RouteCalculationParam param) {
            request = param;
            // Fixed return value; the test reads only the stored parameter, not this result.
            return 7;
        }

        @Override
        public void cancelCurrentRouteCalculate() {
        }
    }

    private EngineRouteScene engine;
    /**
     * Names of the view calls in order, filled by the RouteSyncView below.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app's start binds the speech IPC service; the host answers with a null binder.
        try {
            // The first idle may throw when the null binder is used. The second idle then runs
            // whatever stayed queued on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The registry is private, so reflection reaches it to call initialize2 with the
        // application and no other arguments.
        Field registry = TSDM.class.getDeclaredField("mServiceRegistry");
        registry.setAccessible(true);
        ((TsdmServiceRegistry) registry.get(TSDM.getInstance()))
                .initialize2(RuntimeEnvironment.getApplication(), null, null, null, null);
        ServiceManager.getInstance().getAdapterService().getConfigManager().init();
        // An empty NewSelvoFenInfo is saved under the "new_energy_config" key before any route
        // logic reads it.
        EasyConfigHelper.saveConfigInfo("new_energy_config", new NewSelvoFenInfo());
        // The SDK managers as the app's start creates them; the car's location is read through them.
        AppUtils2.setPanguSDKManager(new PanguSDKManager());
        NaviSceneManager.getInstance().bindSceneManager(new SceneManager());
        // The getter reads the engine field each time it is called. So assigning engine after this
        // object is built, as the next step does, still works.
        SceneMap sceneMap = new SceneMap(null, null, null, null) {
            @Override
            public RouteSceneController getRouteSceneController() {
                return engine;
            }
        };
        engine = new EngineRouteScene(sceneMap);
        // Route requests go through this model's scene map, so it must be the map above for the
        // engine to see them.
        RouteCalculateModel.getDefault().setSceneMap(sceneMap);
    }

    @Test
    public void phoneRouteWithoutPassPointsIsPlanned() {
        // Each callback only records its name, letting the test check which UI steps the helper
        // took.
        MobileRouteSyncHelper helper = new MobileRouteSyncHelper(new MobileRouteSyncHelper.RouteSyncView() {
            public void showLoadingById(int strId) { shown.add("loading"); }
            public void hideLoading() { shown.add("hideLoading"); }
            public void openFragment(String tag, Bundle bundle) { shown.add("open " + tag); }
            public void popBackViewToTag(String tag) { shown.add("back " + tag); }
            public void showToast(String msg) { shown.add("toast"); }
        });
        MobileZenmeVioInfo info = new MobileZenmeVioInfo();
        info.dest.setName("Airport");
        info.dest.setLocation(new GeoCoordinate(116.59, 40.08));
        // Null pass points are the case under test: the route is still expected to be planned.
        info.pass = null;

        helper.syncRouteWithSource(info, true);
        // Runs the work the helper posted to the main looper; without it engine.request could
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the engine got a request", engine.request);
        assertEquals("Airport", engine.request.getDestination().getName());
        // Only the presence of "loading" is checked, not its position or a later hideLoading.
        assertTrue(shown.contains("loading"));
    }
}
