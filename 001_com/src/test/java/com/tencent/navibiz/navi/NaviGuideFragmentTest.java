package com.tencent.navibiz.navi;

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

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.eta.EtaView;
import com.tencent.navibiz.navi.guide.GuideView;
import com.tencent.navibiz.navi.highway.HighSpeedInfoBoardFragment;
import com.tencent.navibiz.navi.highway.HighwayInfoAdapter;
import com.tencent.navibiz.navi.highway.HighwayView;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.wecarnavi.StartApp;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;

import app.highway.HighwayInfoPresenter;
import app.location2.LocationController;
import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviSceneManager;

/**
 * Guidance: the guidance screen's presenter registers its navigation listener on the scene
 * manager, and the engine's guidance updates reach the screen's guide panel through it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NaviGuideFragmentTest {

    @Test
    public void engineGuidanceUpdateShowsNextTurnOnTheGuidePanel() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The guidance screen with its guide and ETA cards (the cards its layout holds).
        NaviGuideFragment fragment = new NaviGuideFragment();
        GuideView guide = android.view.LayoutInflater.from(main).inflate(R.layout.fragment_navi_guide, null).findViewById(R.id.gv);
        guide.setNaviView(fragment);
        guide.setGuideTopBottomV(new View(main));
        fragment.cardController.guideView = guide;
        fragment.cardController.etaView = new EtaView(main, null);
        fragment.cardController.etaView.setNaviView(fragment);
        fragment.cardController.etaNoConditionView = new EtaView(main, null);
        NaviGuidePresenter presenter = new NaviGuidePresenter(fragment, main.getIMapView(), main, false,
                main.getMainSceneMap());
        // As NaviActionHandler.startNavi2 does before the engine starts guiding.
        presenter.getNaviSceneController().registerNaviListener(presenter.getNaviListenerHolder().getListener());

        // The engine's update: turn right (type 3) in 1.5 km onto Chang'an Avenue.
        RouteGuidanceUpdateInfo next = new RouteGuidanceUpdateInfo();
        next.nextIntersectionType = 3;
        next.nextSpecialAccType = -1;
        next.spType = 1;
        next.newRemainDistance = 1500;
        next.newRoadName = "长安街";
        next.totalRemainDistance = 23000;
        next.remainSeconds = 1800;
        GuidanceUpdateInfo<RouteGuidanceUpdateInfo> update = new GuidanceUpdateInfo<>();
        update.guidanceInfo = new ArrayList<>();
        update.guidanceInfo.add(next);
        NaviSceneManager.getInstance().sceneManager.getNaviSceneEventDispatcher().onSegmentUpdateHighFreq(update);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1.5", ((TextView) guide.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("公里", ((TextView) guide.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("长安街", ((TextView) guide.findViewById(R.id.tv_road_name)).getText().toString());
        assertEquals("去往", ((TextView) guide.findViewById(R.id.tv_action)).getText().toString());
    }

    /**
     * A two-finger move of the map during guidance reaches the guidance screen (through the activity's map
     * presenter), leaves the locked camera and starts the 20 s auto-back; when it ends the camera
     * follows the car again and the next move is handled again.
     */
    @Test
    public void mapDragDuringGuidanceComesBackToTheCarAfterTwentySeconds() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The guidance screen opened on top of the page stack, as starting guidance does.
        main.openFragment("NaviGuideFragment", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        NaviGuideFragment fragment = (NaviGuideFragment) main.getCurrentFragment();
        MapEventController map = main.getMainSceneMap().getMap().getMapEventController();

        // Nothing in the tree enters locked mode yet; the move is handled only from it.
        fragment.lockedMode = true;
        main.getMainSceneMap().getCameraViewController().setFreeMode();
        map.onTwoFingerDown(null);
        map.onTwoFingerUp(null);
        assertFalse(fragment.isLockedMode());
        assertTrue(fragment.isCounting());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertFalse(fragment.isCounting());
        assertFalse(main.getMainSceneMap().getCameraViewController().isFreeMode());

        fragment.lockedMode = true;
        map.onTwoFingerDown(null);
        map.onTwoFingerUp(null);
        assertFalse(fragment.isLockedMode());
        assertTrue(fragment.isCounting());
    }

    /**
     * A guidance from Tiananmen to the airport passes the route stand-in's service areas and toll
     * gate (its highways.json): the highway card shows 来广营服务区 ahead with its distance, which falls
     * as the car moves; past it the card shows the toll gate, and a finger's tap on the card opens
     * its board, which lists what is ahead (the toll gate, then 首都机场服务区); its back returns to
     * guidance.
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
        StartApp.waitFor("service area card", () -> card.isShown()
                && "来广营服务区".equals(card.firstItemView.titleView.getText().toString()));
        int before = shown.highwayInfos.get(0).distance;
        StartApp.assertShown(main, "highway-card", card.firstItemView.titleView, card.firstItemView.distanceView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(before + " -> " + shown.highwayInfos.get(0).distance, shown.highwayInfos.get(0).distance < before);

        // Past it, the toll gate is the first ahead; the card's tap opens the board listing what is ahead.
        StartApp.waitFor("past the service area", () -> card.isShown()
                && "机场高速收费站".equals(card.firstItemView.titleView.getText().toString()));
        StartApp.fingerTap(card);
        assertTrue(String.valueOf(StartApp.top(main)), StartApp.top(main) instanceof HighSpeedInfoBoardFragment);
        HighSpeedInfoBoardFragment board = (HighSpeedInfoBoardFragment) StartApp.top(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, board.listView.getChildCount());
        HighwayInfoAdapter.HighwayInfoAdapterViewHolder toll =
                (HighwayInfoAdapter.HighwayInfoAdapterViewHolder) board.listView.findViewHolderForAdapterPosition(0);
        HighwayInfoAdapter.HighwayInfoAdapterViewHolder area =
                (HighwayInfoAdapter.HighwayInfoAdapterViewHolder) board.listView.findViewHolderForAdapterPosition(1);
        assertEquals("机场高速收费站", toll.titleView.getText().toString());
        assertEquals("首都机场服务区", area.titleView.getText().toString());
        StartApp.assertShown(main, "highway-board", board.backView, toll.titleView, toll.distanceView,
                area.titleView, area.distanceView);

        StartApp.fingerTap(board.backView);
        assertTrue(String.valueOf(StartApp.top(main)), StartApp.top(main) instanceof NaviGuideFragment);
    }
}
