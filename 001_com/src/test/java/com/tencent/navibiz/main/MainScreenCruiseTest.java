package com.tencent.navibiz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.wecarnavi.StartApp;
import com.tencent.wecarnavi.business.scene.dispatcher.CruiseSceneEventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import ui.dialog.TwoButtonNoTitleDialog;

/**
 * The main screen in cruise: the cruise scene's road name and speed limit reach the road name view
 * over the map and the exit-navigation button asks before leaving; in guidance the small map shows
 * and hides and a map style change carries the guidance on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenCruiseTest {

    @Test
    public void cruiseShowsTheCurrentRoadAndItsSpeedLimitOnTheMainScreen() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The events the engine sends to the cruise scene's listener (the app's dispatcher).
        CruiseSceneEventDispatcher engine = ReflectionHelpers.getField(main.getPanguSDKManager().getSceneManager(),
                "mCruiseSceneEventDispatcher");

        engine.onCurrentRoadNameUpdate("长安街");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.roadNameView.isShown());
        assertEquals("长安街", ((TextView) main.roadNameView.findViewById(R.id.tv_road_name)).getText().toString());

        // A segment on a road limited to 60 km/h shows the limit beside the name.
        engine.onSegmentUpdate(segment(60));
        shadowOf(Looper.getMainLooper()).idle();
        TextView limit = main.roadNameView.findViewById(R.id.road_limit_speed_iv);
        assertEquals(View.VISIBLE, limit.getVisibility());
        assertEquals(main.getString(R.string.road_name_view_limit_speed_text, 60), limit.getText().toString());

        // A segment without a known limit (0) takes the badge away; a road without a name reads
        // as the current road.
        engine.onSegmentUpdate(segment(0));
        engine.onCurrentRoadNameUpdate(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, limit.getVisibility());
        assertEquals("当前道路", ((TextView) main.roadNameView.findViewById(R.id.tv_road_name)).getText().toString());

        // The exit-navigation button asks first; cancelling closes the question.
        main.getMainBtnViewApi().setNaviExitBtnVisibility(View.VISIBLE);
        main.findViewById(R.id.iv_exit_navi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TwoButtonNoTitleDialog ask = (TwoButtonNoTitleDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(main.getString(R.string.exit_navi_dialog_title), ask.contentView.getText().toString());
        ask.performRightClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());

        // In guidance, the small map comes and goes over the map; choosing the classic map style
        // carries the guidance on, and the guidance screen loads it.
        main.openFragment("NaviGuideFragment", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        NaviGuideFragment guide = (NaviGuideFragment) main.getCurrentFragment();
        guide.showSmallMap();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rsl_eagle_eye).getVisibility());
        guide.hideSmallMap();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.rsl_eagle_eye).getVisibility());
        guide.getMapModeController().onLaneSwitchChange(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isShowLoading());
    }

    private static GuidanceUpdateInfo<RouteGuidanceUpdateInfo> segment(int limitSpeedKmph) {
        RouteGuidanceUpdateInfo item = new RouteGuidanceUpdateInfo();
        item.limitSpeedKmph = limitSpeedKmph;
        GuidanceUpdateInfo<RouteGuidanceUpdateInfo> update = new GuidanceUpdateInfo<>();
        update.guidanceInfo = new ArrayList<>();
        update.guidanceInfo.add(item);
        return update;
    }
}
