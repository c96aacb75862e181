package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import app.location2.LocationController;

/**
 * Route planning from the started app: a place handed to the navigation API (as the journey and
 * recommendation pages do) is planned from the car's position by the route scene, and the route
 * list page opens on the planned route with its distance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EngineRouteTest {

    @Test
    public void placeIsPlannedAndTheRouteListShowsIt() throws Exception {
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
        RouteListFragment list = (RouteListFragment) main.getCurrentFragment();
        // One route, about 25.7 km straight from Tiananmen to the airport.
        assertEquals(1, list.routeRecyclerView.getAdapter().getItemCount());
        TextView distance = list.routeRecyclerView.getChildAt(0).findViewById(R.id.tv_item_route_list_distance);
        assertTrue(distance.getText().toString(), distance.getText().toString().startsWith("26"));
    }
}
