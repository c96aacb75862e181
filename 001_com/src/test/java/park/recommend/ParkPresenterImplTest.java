/*
 * Tests ParkPresenterImpl's change-destination action with a proxy view and a stubbed route
 * calculator. The proxy logs each call's name and arguments into two parallel lists. The
 * calculator records the destination and answers success or failure at once. The presenter helper
 * sets the selected car park and the source page before each run, so a test can compare where the
 * route was planned to and which view calls followed. The lists and routedTo are fields, so they
 * keep what every presenter built within one test did.
 */
package park.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.navi.view.RouteCalculateModel;
import com.tencent.wecarnavi.StartApp;

import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.PoiInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The recommended-parking page: tapping "change destination" plans a route to the chosen car park
 * and opens its route page (the engine route callback is answered here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ParkPresenterImplTest {
    /**
     * calls and args share indexes: args.get(i) holds the argument array of the call named
     * calls.get(i), or null for a call without arguments.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private RouteNode routedTo;

    @Before
    public void start() throws Exception {
        StartApp.launch();
    }

    private ParkPresenterImpl presenter(String from, boolean routeOk) throws Exception {
        ParkView view = (ParkView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ParkView.class},
                (p, m, a) -> {
                    calls.add(m.getName());
                    args.add(a);
                    // getContext is the only call answered with a real object, the application;
                    // calls returning boolean get false, and every other call gets null.
                    if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        ParkPresenterImpl presenter = new ParkPresenterImpl(view);
        presenter.routeCalculator = new RouteCalculateModel() {
            @Override
            public void calculateDirectRoute(RouteNode start, RouteNode dest, IRouteCalculateCallback cb, CalculateRouteExtraBean b) {
                routedTo = dest;
                // The callback runs before calculateDirectRoute returns, so the test can assert
                // the outcome right after onChangeDestination.
                if (routeOk) cb.onRouteCalculateSuccess(); else cb.onRouteCalculateFailure(1, 2, "no route");
            }
        };
        PoiInfo park = new PoiInfo();
        park.setPoiId("park1");
        park.setPoiName("North Car Park");
        park.setCoordinate(new GeoCoordinate(116.40, 39.90));
        // The selected car park fixes the id and name that the planned route's destination must
        // carry.
        presenter.selectedPoi = park;
        presenter.fromSource = from;
        return presenter;
    }

    @Test
    public void changeDestinationPlansRouteToParkAndOpensRoutePage() throws Exception {
        presenter("fromRecommendParkView", true).onChangeDestination();

        assertEquals("park1", routedTo.getUid());
        assertEquals("North Car Park", routedTo.getName());
        // lastIndexOf picks the latest openFragment call, whose first argument is the fragment
        // name and whose second is the Bundle passed with it.
        int i = calls.lastIndexOf("openFragment");
        assertEquals("RouteListFragment", args.get(i)[0]);
        Bundle out = (Bundle) args.get(i)[1];
        assertEquals("park1", ((PoiInfo) out.getParcelable("endNode")).getPoiId());
        assertEquals("fromRecommendParkView", out.getString("from"));
        assertTrue(calls.contains("hideLoading"));
    }

    @Test
    public void routeFailureShowsMessageAndOtherPagesOpenPicker() throws Exception {
        presenter("fromRecommendParkView", false).onChangeDestination();
        // The message handed to the failure callback is the text the toast is asked to show.
        assertEquals("no route", args.get(calls.lastIndexOf("showToast"))[0]);
        assertTrue(!calls.contains("openFragment"));

        // routedTo is reset so that null afterwards shows the second presenter never asked for a
        // route; calls still holds the first run's entries, so the picker check covers both runs.
        routedTo = null;
        // Coming from a page other than the recommended-parking view, changing destination opens
        // the picker instead of planning a route.
        presenter("fromPoiDetail", true).onChangeDestination();
        assertNull(routedTo);
        assertTrue(calls.contains("showDestinationPicker"));
    }
}
