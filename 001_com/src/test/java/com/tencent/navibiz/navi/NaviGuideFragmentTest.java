package com.tencent.navibiz.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.eta.EtaView;
import com.tencent.navibiz.navi.guide.GuideView;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.wecarnavi.StartApp;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;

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
        View page = android.view.LayoutInflater.from(main).inflate(R.layout.fragment_navi_guide, null);
        GuideView guide = page.findViewById(R.id.gv);
        guide.setNaviView(fragment);
        guide.setGuideTopBottomV(new View(main));
        fragment.cardController.guideView = guide;
        fragment.cardController.initGuideThenView(page);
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
}
