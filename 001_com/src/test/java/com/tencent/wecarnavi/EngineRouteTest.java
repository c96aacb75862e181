package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;

/**
 * Route planning from the started app: a place handed to the navigation API (as the journey and
 * recommendation pages do) is planned from the car's position by the route scene, and the route
 * list page opens on the planned route.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EngineRouteTest {

    @Test
    public void placeIsPlannedAndTheRouteListOpens() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The car stands at Tiananmen (the app's debug start position, as no location engine runs here).
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(116.40, 39.90));
        CommonPoiInfo airport = new CommonPoiInfo();
        airport.setPoiName("Airport");
        airport.setPoiId("airport");
        airport.setCoordinate(new GeoCoordinate(116.59, 40.08));

        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(airport, null, new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(main.getCurrentFragment() instanceof RouteListFragment);
        // The route the app reads back from its route scene: about 25.9 km straight, at 60 km/h.
        RoutePlanVisitor[] plan = new RoutePlanVisitor[1];
        NaviSceneManager.getInstance().getRouteScene().asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resource) {
                plan[0] = resource.getCurrentRoutePlan();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        RouteVisitor route = plan[0].getRoute(plan[0].getRouteIdList().get(0));
        assertEquals(25900, route.getLength(), 200);
        assertEquals(route.getLength() * 3.6 / 60, route.getFirstEtaSeconds(), 1);
    }
}
