package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.recommendation.park.RecommendParkListCardView;
import com.tencent.navibiz.navi.recommendation.park.RecommendParkListFragment;
import com.tencent.navibiz.navi.recommendation.park.UploadParkInfoCardView;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;

/**
 * The park upload card (issue 119): guided to the parking recommended near 华强北充电站 (as
 * EngineRouteTest chooses it), at its arrival guidance shows the card asking to report the park.
 * It guides, so it is the only start of the app in its class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ParkUploadCardTest {

    /**
     * By finger: the recommended parking's card, its list, 去这里 to 岗厦停车场, arrival; the upload
     * card shows its icon, title and two worded buttons, and its ok takes the card away.
     */
    @Test
    public void arrivalAtTheChosenParkShowsTheUploadCard() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The car stands at the city centre, 2.6 km from the charging station.
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        CommonPoiInfo station = new CommonPoiInfo();
        station.setPoiName("华强北充电站");
        station.setPoiId("P009");
        station.setCoordinate(new GeoCoordinate(114.042579, 22.562068));
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(station, null, new Bundle());
        StartApp.waitFor("route list", () -> StartApp.top(main) instanceof RouteListFragment);
        StartApp.fingerTap(((RouteListFragment) StartApp.top(main)).startNavigationButton);
        StartApp.waitFor("guidance", () -> StartApp.top(main) instanceof NaviGuideFragment);
        NaviGuideFragment guide = (NaviGuideFragment) StartApp.top(main);

        // The parking card comes near the station; its list's 去这里 guides to 岗厦停车场.
        RecommendParkListCardView card = guide.cardController.getRecommendParkListCardView();
        StartApp.waitFor("parking card", () -> card.isShowing() && card.recClickLayout.isShown());
        StartApp.fingerTap(card.recClickLayout);
        StartApp.waitFor("parking list", () -> main.getCurrentFragment() instanceof RecommendParkListFragment
                && ((RecommendParkListFragment) main.getCurrentFragment()).mRecommendParkListRV.getChildCount() > 0);
        StartApp.fingerTap(((RecommendParkListFragment) main.getCurrentFragment()).mRecommendParkListRV.getChildAt(0)
                .findViewById(R.id.ll_action));
        StartApp.waitFor("guidance to the park", () -> main.getCurrentFragment() instanceof NaviGuideFragment);
        assertEquals("岗厦停车场", NaviSceneManager.getInstance().getCurrentDestinationName());

        // At its arrival the upload card shows its icon, title and two worded buttons.
        UploadParkInfoCardView upload = guide.cardController.getUploadParkInfoCardView();
        StartApp.waitFor("arrival", () -> main.getMainSceneMap().getNaviSceneController().isArrivedDestination());
        StartApp.waitFor("upload card", () -> upload.isShowing() && upload.okButton.isShown());
        assertNotNull(upload.iconView.getDrawable());
        assertFalse(upload.okButton.getText().toString().isEmpty());
        assertFalse(upload.cancelButton.getText().toString().isEmpty());
        StartApp.assertShown(main, "guide-park-upload-card", upload.iconView, upload.titleView,
                upload.okButton, upload.cancelButton);

        // Its ok, by finger, takes the card away.
        StartApp.fingerTap(upload.okButton);
        StartApp.waitFor("upload card gone", () -> !upload.isShowing());
        assertTrue(main.getCurrentFragment() instanceof NaviGuideFragment);
    }
}
