package com.tencent.navibiz.main;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.FloatingNaviView;
import com.tencent.navibiz.floatingwindow.FloatingWindowService;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.fragment.MainSettingFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;

import app.location2.LocationController;

/**
 * The floating window follows guidance when the app leaves the screen: during guidance, with the
 * floating-window switch on and the overlay permission given, moving the main screen to the
 * background shows the floating window with the guidance's distance, which keeps following it;
 * a finger's tap on the window brings the main screen back and the window goes; away again, the
 * window's close hides it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FloatingWindowTest {

    @Test
    public void leavingTheScreenDuringGuidanceShowsTheFloatingWindow() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The overlay permission is given; the user turns the floating window on in the settings.
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainSettingFragment settings = (MainSettingFragment) main.getCurrentFragment();
        settings.getView().findViewById(R.id.ll_setting_other).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SwitchView floatingSwitch = settings.otherFragment.floatingWindowSwitch;
        assertShown(floatingSwitch);
        floatingSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SettingManager.UserSettings.isOpenOverlaySwitch());
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/floating-setting.png"));
        main.popBackView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Guidance from Tiananmen to the airport, started from the route list.
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(116.40, 39.90));
        CommonPoiInfo airport = new CommonPoiInfo();
        airport.setPoiName("Airport");
        airport.setPoiId("airport");
        airport.setCoordinate(new GeoCoordinate(116.59, 40.08));
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(airport, null, new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ((RouteListFragment) main.getCurrentFragment()).startNavigationButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof NaviGuideFragment);
        FloatingWindowService service = main.floatingWindowBinder.getService();
        assertNull(service.naviView);

        // The main screen goes to the background: the floating window shows the distance to the
        // next turn, and follows the guidance.
        StartApp.mainController.pause().stop();
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FloatingNaviView window = service.naviView;
        assertNotNull(window);
        assertTrue(window.isAttachedToWindow());
        assertShown(window.distanceText);
        String distance = window.distanceText.getText() + " " + window.distanceUnitText.getText();
        StartApp.writePng(window.getRootView(), new File("target/journey/floating.png"));
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNotEquals(distance, window.distanceText.getText() + " " + window.distanceUnitText.getText());

        // A finger's tap on the window brings the main screen back, and the window goes.
        StartApp.fingerTap(window.distanceText);
        Intent back = shadowOf(main).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(MainUIActivity.class.getName(), back.getComponent().getClassName());
        StartApp.mainController.restart().start().newIntent(back).resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(service.naviView);
        assertFalse(window.isAttachedToWindow());

        // Away again, the window's close hides it, and the main screen stays away.
        StartApp.mainController.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window = service.naviView;
        StartApp.fingerTap(window.findViewById(R.id.iv_close));
        assertNull(service.naviView);
        assertFalse(window.isAttachedToWindow());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
