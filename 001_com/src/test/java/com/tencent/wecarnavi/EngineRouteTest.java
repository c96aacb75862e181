package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.recommendation.park.RecommendParkListCardView;
import com.tencent.navibiz.navi.recommendation.park.RecommendParkListFragment;
import com.tencent.navibiz.navi.recommendation.park.UploadParkInfoCardView;
import com.tencent.navibiz.route.routedetail.RouteDetailFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import ui.dialog.TwoButtonNoTitleDialog;

/**
 * Route planning from the started app: the first guidance, to a place with parking near it, shows
 * the parking recommended near arrival; a place handed to the navigation API (as the journey and
 * recommendation pages do) is planned from the car's position by the route scene, the route
 * list page opens on the planned route with its time and distance, a tap on the route opens its
 * detail page, navigation started from the list is guided with the next turn and a falling
 * remaining distance, the exit button and its dialog stop it back to the home page, and a second
 * one is guided to arrival, whose count-down ends it back there; guided to a place with parking
 * near it, the parking recommended near arrival is chosen and guided to, where the card asking to
 * report the park takes the driver's answer and the summary's back ends the guidance. Each window
 * is written to target/journey/STEP.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EngineRouteTest {

    @Test
    public void placeIsPlannedAndTheRouteListShowsIt() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // No thread may throw during guidance: each uncaught exception is kept, then handed on.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            uncaught.add(e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
        // The first guidance after the start shows the parking recommended near its destination;
        // the exit button and its dialog's exit stop it, back on the home page.
        parkingIsRecommendedNearTheStation(main);
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/guide-park-card-first.png"));
        main.findViewById(R.id.iv_exit_navi).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getExitNaviDialog().leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof EntryFragment);
        // Past guidance's start and its dialog the app keeps the density it set at its start for
        // the 720 px screen (ScreenAdaptManager: 0.8): settings' rows, down to 车头向上, stand inside it.
        assertEquals(0.8f, main.getApplication().getResources().getDisplayMetrics().density, 0f);
        main.findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View headUp = main.findViewById(R.id.tv_navi_visual_head_up);
        int[] at = new int[2];
        headUp.getLocationOnScreen(at);
        assertShown(headUp);
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/settings-after-guide.png"));
        assertTrue(at[1] + " + " + headUp.getHeight(), at[1] + headUp.getHeight() <= 720);
        main.popBackView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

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
        // The distance has its own view in the compact layout, else it follows the time in the title.
        TextView distance = list.routeRecyclerView.getChildAt(0).findViewById(R.id.tv_item_route_list_distance);
        TextView title = list.routeRecyclerView.getChildAt(0).findViewById(R.id.tv_item_route_list_title);
        String shown = distance.getVisibility() == View.VISIBLE ? distance.getText().toString()
                : title.getText().toString().substring(title.getText().toString().lastIndexOf('·') + 1);
        assertTrue(shown, shown.startsWith("26"));
        assertShown(title);
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/route-list.png"));

        // A tap on the chosen route opens its details: from the car's position straight to the airport.
        StartApp.fingerTap(list.routeRecyclerView.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof RouteDetailFragment);
        RouteDetailFragment detail = (RouteDetailFragment) main.getCurrentFragment();
        // Two rows, the car's position and the airport, around the one straight leg of about 25.7 km.
        assertEquals(2, detail.contentRecycler.getAdapter().getItemCount());
        String leg = detail.getArguments().getStringArrayList("routeDetailList").get(0);
        assertTrue(leg, leg.contains("\"length\": 257"));
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/route-detail.png"));
        // The back icon shows the other routes again and, once the map has done so, goes back.
        StartApp.fingerTap(detail.titleBackIcon);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof RouteListFragment);
        list = (RouteListFragment) main.getCurrentFragment();

        // The car's GPS is on and the app may read it, as navigation's start checks.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        list.startNavigationButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        NaviGuideFragment guide = (NaviGuideFragment) main.getCurrentFragment();
        // The remaining distance falls as the position moves along the route; the page takes at
        // most one update each 300 ms of wall time.
        int before = guide.cardController.getEtaView().routeGuidanceInfo.totalRemainDistance;
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        int after = guide.cardController.getEtaView().routeGuidanceInfo.totalRemainDistance;
        assertTrue(before + " -> " + after, before > 20000 && after < before);
        // The page shows the next turn with the distance to it, and (on the landscape screen's
        // horizontal ETA card) the remaining distance and time.
        assertShown(guide.getGuideView().actionText);
        assertShown(guide.getGuideView().distanceText);
        assertShown(guide.cardController.getEtaNoConditionView().distanceText);
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/guide.png"));

        // Stopping half way with the exit button and its dialog's exit returns to the home page.
        View exit = main.findViewById(R.id.iv_exit_navi);
        assertShown(exit);
        exit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TwoButtonNoTitleDialog dialog = main.getExitNaviDialog();
        assertTrue(dialog.isShowing());
        StartApp.writePng(dialog.getWindow().getDecorView(), new File("target/journey/guide-exit.png"));
        // The dialog's title stands above its buttons.
        int[] titleAt = new int[2], buttonAt = new int[2];
        dialog.contentView.getLocationOnScreen(titleAt);
        dialog.leftButton.getLocationOnScreen(buttonAt);
        assertShown(dialog.contentView);
        assertShown(dialog.leftButton);
        assertTrue(titleAt[1] + " " + buttonAt[1], titleAt[1] + dialog.contentView.getHeight() <= buttonAt[1]);
        dialog.leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof EntryFragment);
        assertNoGuidanceButton(main, "home-after-exit");

        // A second navigation is guided to the end: the app takes the arrival.
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(airport, null, new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((RouteListFragment) main.getCurrentFragment()).startNavigationButton.performClick();
        for (int i = 0; i < 200 && !main.getMainSceneMap().getNaviSceneController().isArrivedDestination(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(main.getMainSceneMap().getNaviSceneController().isArrivedDestination());
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        // The arrival's summary card stands in the window: its back is what a finger reaches at its centre.
        View back = ((NaviGuideFragment) main.getCurrentFragment()).getNaviSummaryAndParkingRecView().backButton;
        StartApp.waitFor("the arrival summary", back::isShown);
        back.getLocationInWindow(at);
        assertEquals(back, StartApp.top(main.getWindow().getDecorView(), at[0] + back.getWidth() / 2f, at[1] + back.getHeight() / 2f));
        // The arrival count-down ends the navigation by itself, back to the home page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof EntryFragment);
        assertNoGuidanceButton(main, "home-after-arrival");

        parkingNearTheDestinationIsRecommendedAndChosen(main);
        assertEquals(List.of(), uncaught);
    }

    /**
     * Guided to 华强北充电站, past half the way and within the recommendation distance that the
     * engine's cloud configuration gives, the page shows the recommended parking near it (岗厦停车场,
     * 161 m away); a tap on the card lists it, whose back returns to guidance with its exit button,
     * and 去这里 guides there instead, to arrival, where the card asking to report the park shows
     * and the summary's back ends the guidance.
     */
    private static void parkingNearTheDestinationIsRecommendedAndChosen(MainUIActivity main) throws Exception {
        RecommendParkListCardView card = parkingIsRecommendedNearTheStation(main);

        // Its list shows the parking; 去这里 makes it the destination, back on the guidance page.
        card.recClickLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof RecommendParkListFragment);
        View row = ((RecommendParkListFragment) main.getCurrentFragment()).mRecommendParkListRV.getChildAt(0);
        TextView name = row.findViewById(R.id.recommend_park_name_tv);
        assertEquals("岗厦停车场", name.getText().toString());
        assertShown(name);
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/guide-park-list.png"));
        // Its back closes it: guidance shows its exit button again. The list is opened anew.
        ((RecommendParkListFragment) main.getCurrentFragment()).getView().findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        assertShown(main.findViewById(R.id.iv_exit_navi));
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/guide-park-list-closed.png"));
        card.recClickLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        row = ((RecommendParkListFragment) main.getCurrentFragment()).mRecommendParkListRV.getChildAt(0);
        View go = row.findViewById(R.id.ll_action);
        assertShown(go);
        go.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        assertEquals("岗厦停车场", NaviSceneManager.getInstance().getCurrentDestinationName());
        assertFalse(main.getMainSceneMap().getNaviSceneController().isArrivedDestination());
        for (int i = 0; i < 60 && !main.getMainSceneMap().getNaviSceneController().isArrivedDestination(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(main.getMainSceneMap().getNaviSceneController().isArrivedDestination());
        assertEquals("岗厦停车场", NaviSceneManager.getInstance().getCurrentDestinationName());

        // At its arrival the card asking to report the park shows its name, icon and two buttons;
        // a finger on 是 hides it and reports the park open to the report server.
        UploadParkInfoCardView upload = ((NaviGuideFragment) main.getCurrentFragment()).cardController.uploadParkInfoCardView;
        assertEquals("岗厦停车场" + main.getString(R.string.upload_park_info_title_suffix), upload.titleView.getText().toString());
        assertShown(upload.titleView);
        assertShown(upload.iconView);
        assertShown(upload.okButton);
        assertShown(upload.cancelButton);
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/guide-park-upload.png"));
        StartApp.fingerTap(upload.okButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", EngineUserReportShadows.status("P014"));
        assertFalse(upload.isShown());

        // The arrival's summary card shows there too: a finger on its back ends the guidance,
        // back on the home page, before the count-down would.
        View back = ((NaviGuideFragment) main.getCurrentFragment()).getNaviSummaryAndParkingRecView().backButton;
        StartApp.waitFor("the park arrival's summary", back::isShown);
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/guide-park-arrival.png"));
        StartApp.fingerTap(back);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof EntryFragment);
    }

    /** Guided to 华强北充电站, the page shows the card of the parking recommended near it. */
    private static RecommendParkListCardView parkingIsRecommendedNearTheStation(MainUIActivity main) throws Exception {
        // The car stands at the city centre, 2.6 km from the charging station.
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        CommonPoiInfo station = new CommonPoiInfo();
        station.setPoiName("华强北充电站");
        station.setPoiId("P009");
        station.setCoordinate(new GeoCoordinate(114.042579, 22.562068));
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(station, null, new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ((RouteListFragment) main.getCurrentFragment()).startNavigationButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NaviGuideFragment guide = (NaviGuideFragment) main.getCurrentFragment();

        // The recommendation card comes once the car is near the station.
        RecommendParkListCardView card = guide.cardController.getRecommendParkListCardView();
        for (int i = 0; i < 30 && !card.isShowing(); i++) {
            Thread.sleep(350);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(card.isShowing());
        int remain = guide.cardController.getEtaView().routeGuidanceInfo.totalRemainDistance;
        assertTrue(String.valueOf(remain), remain > 0 && remain <= 2000);
        assertEquals("终点停车场推荐", card.titleView.getText().toString());
        assertShown(card.titleView);
        // A city route has no highway: no highway card shows.
        assertFalse(guide.cardController.getHighwayView().isShown());
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/guide-park-card.png"));
        return card;
    }

    /** None of the buttons that guidance puts into the main screen's buttons shows on the home page. */
    private static void assertNoGuidanceButton(MainUIActivity main, String step) {
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/" + step + ".png"));
        List<String> shown = new ArrayList<>();
        int row = main.getResources().getIdentifier("flow_navi_btns", "id", main.getPackageName());
        for (int id : ((Flow) main.findViewById(row)).getReferencedIds()) {
            View button = main.findViewById(id);
            if (button != null && button.isShown()) {
                shown.add(main.getResources().getResourceEntryName(id));
            }
        }
        assertEquals(step, List.of(), shown);
    }
}
