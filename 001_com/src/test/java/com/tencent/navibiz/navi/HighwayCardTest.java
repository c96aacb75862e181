package com.tencent.navibiz.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.highway.HighSpeedInfoBoardFragment;
import com.tencent.navibiz.navi.highway.HighwayInfoAdapter;
import com.tencent.navibiz.navi.highway.HighwayView;
import com.tencent.navibiz.navi.yaw.YawView;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import app.highway.HighwayInfoPresenter;
import app.location2.LocationController;

/**
 * Guidance's highway card (issue 111): a guided route past service areas and a toll gate shows
 * them on the card and on its board. It guides, so it is the only start of the app in its class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HighwayCardTest {

    /**
     * A guidance from Tiananmen to the airport passes the route stand-in's service areas and toll
     * gate (its highways.json): the highway card shows 来广营 (the card drops 服务区 from a title)
     * ahead with its distance, which falls as the car moves, beside the car's speed; a finger's
     * tap on the card opens its board, which lists what is ahead, nearest first; its back returns
     * to guidance.
     */
    @Test
    public void guidancePastAServiceAreaShowsTheHighwayCardAndItsBoard() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The car stands at Tiananmen (the app's debug start position, as no location engine runs here).
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(116.40, 39.90));
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        CommonPoiInfo airport = new CommonPoiInfo();
        airport.setPoiName("Airport");
        airport.setPoiId("airport");
        airport.setCoordinate(new GeoCoordinate(116.59, 40.08));
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(airport, null, new Bundle());
        StartApp.waitFor("route list", () -> StartApp.top(main) instanceof RouteListFragment);
        StartApp.fingerTap(((RouteListFragment) StartApp.top(main)).startNavigationButton);
        StartApp.waitFor("guidance", () -> StartApp.top(main) instanceof NaviGuideFragment);
        NaviGuideFragment guide = (NaviGuideFragment) StartApp.top(main);
        HighwayView card = guide.cardController.getHighwayView();
        HighwayInfoPresenter shown = (HighwayInfoPresenter) card.presenter;

        // The card shows the service area ahead, with its distance, falling as the car moves.
        StartApp.waitFor("service area card", () -> card.isShown() && card.getHeight() > 0
                && "来广营".equals(card.firstItemView.titleView.getText().toString()));
        int before = shown.highwayInfos.get(0).distance;
        String shownBefore = card.firstItemView.distanceView.getText().toString();
        // The car's receiver gives a fix at its speed, 60 km/h: beside the card the speed display
        // shows the car's speed, as the engine reports it (issue 127: hidden for height before).
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.90);
        fix.setLongitude(116.40);
        fix.setSpeed(60 / 3.6f);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        CurrentSpeedView speed = guide.cardController.getAllSpeedView().currentSpeedView;
        StartApp.waitFor("the car's speed", () -> "60".equals(speed.speedText.getText().toString()));
        StartApp.assertShown(main, "highway-card", card.firstItemView.titleView, card.firstItemView.distanceView, speed.speedText);
        assertTrue("the card's title shows its words whole: " + card.firstItemView.titleView.getWidth(),
                card.firstItemView.titleView.getPaint().measureText("来广营") <= card.firstItemView.titleView.getWidth());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(before + " -> " + shown.highwayInfos.get(0).distance, shown.highwayInfos.get(0).distance < before);
        assertTrue(shownBefore, !shownBefore.equals(card.firstItemView.distanceView.getText().toString()));

        // The card takes the touch at its centre; its tap opens the board listing what is ahead, nearest first.
        int[] at = new int[2];
        card.getLocationInWindow(at);
        assertSame(card, StartApp.top(main.getWindow().getDecorView(), at[0] + card.getWidth() / 2f, at[1] + card.getHeight() / 2f));
        StartApp.fingerTap(card);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof HighSpeedInfoBoardFragment);
        HighSpeedInfoBoardFragment board = (HighSpeedInfoBoardFragment) main.getCurrentFragment();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, board.listView.getChildCount());
        HighwayInfoAdapter.HighwayInfoAdapterViewHolder area =
                (HighwayInfoAdapter.HighwayInfoAdapterViewHolder) board.listView.findViewHolderForAdapterPosition(0);
        HighwayInfoAdapter.HighwayInfoAdapterViewHolder toll =
                (HighwayInfoAdapter.HighwayInfoAdapterViewHolder) board.listView.findViewHolderForAdapterPosition(1);
        assertEquals("来广营服务区", area.titleView.getText().toString());
        assertEquals("机场高速收费站", toll.titleView.getText().toString());
        StartApp.assertShown(main, "highway-board", board.backView, area.titleView, area.distanceView,
                toll.titleView, toll.distanceView);

        StartApp.fingerTap(board.backView);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        StartApp.waitFor("guidance with its card", card::isShown);
        StartApp.assertShown(main, "highway-back", card.firstItemView.titleView);

        // A finger on the map beside the card (issue 119) leaves guidance on top: the card takes taps only where it is drawn.
        card.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 1500, at[1] + card.getHeight() / 2f, 0);
            main.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);

        // The engine tells of a deviation (issue 119): the yaw card shows its rerouting tip in the window.
        guide.presenter.getNaviListenerHolder().getListener().onDeviationBegin();
        StartApp.waitFor("yaw card", () -> guide.cardController.getYawView().isShown() && guide.cardController.getYawView().getHeight() > 0);
        YawView yaw = guide.cardController.getYawView();
        StartApp.assertShown(main, "guide-yaw", yaw.loadingView, yaw.bigTipView, yaw.smallTipView);
        assertTrue("the yaw card's tips have words", yaw.bigTipView.getText().length() > 0 && yaw.smallTipView.getText().length() > 0);
        guide.cardController.getYawView().getLocationInWindow(at);
        assertTrue(at[1] + " in 720", at[1] + guide.cardController.getYawView().getHeight() <= 720);
        // Its reroute fails: the card says so in words.
        guide.presenter.getNaviListenerHolder().getListener().onYawEnd(new ReturnMessage(1, "fail"), null);
        StartApp.waitFor("yaw failure", () -> yaw.errorTipView.isShown() && yaw.errorTipView.getHeight() > 0);
        StartApp.assertShown(main, "guide-yaw-error", yaw.bigTipView, yaw.errorTipView);
        assertTrue("the failure has words", yaw.errorTipView.getText().length() > 0);
    }
}
