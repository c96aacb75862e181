package com.tencent.navibiz.main;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.search.main.SearchMainFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.fragment.MainSettingFragment;
import com.tencent.navibiz.setting.fragment.MainSettingFragment.SettingTabEnum;
import com.tencent.navibiz.widget.CommonButton;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.navi.guide.NaviSceneManager;
import c.t.m.location.CoordTransform;

/**
 * Driving without a route: with GPS on and fixes at driving speed, cruise starts by itself after
 * the user has left the home page alone for a while, and the home page shows the road the car is
 * on and its speed, following the fixes; the cruise buttons stand apart, without 组队集合 and 全屏,
 * where a finger's taps switch the broadcast and the map style, which 设置's 地图样式 then shows; a tap
 * on the search box stops cruise and home keeps none of its buttons; a style chosen in 设置 shows on
 * the next cruise's same buttons, whose map style's next tap switches to the other.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CruiseFromGpsTest {

    @Test
    public void gpsFixesAtDrivingSpeedStartCruiseShowingTheRoadAndSpeed() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertFalse(NaviSceneManager.getInstance().isCruiseScene());

        // East along 深南大道 (22.5400 on the map) at 20 m/s, one fix a second.
        double lng = 114.0510;
        for (int i = 0; i < 16; i++, lng += metresToLng(20)) {
            drive(gps, 22.5400, lng, 20, 90);
        }
        assertTrue(NaviSceneManager.getInstance().isCruiseScene());
        assertEquals("深南大道", text(main.roadNameView, R.id.tv_road_name));
        TextView speed = main.allSpeedViewHolder.getAllSpeedView().currentSpeedView.speedText;
        assertEquals("72", speed.getText().toString());
        assertShown(main.roadNameView.findViewById(R.id.tv_road_name));
        assertShown(speed);
        View all = main.allSpeedViewHolder.getAllSpeedView();
        View home = main.getCurrentFragment().getView();
        // Speed and km/h stand clear of the home page's column (search bar and cards).
        assertFalse(rect(all) + " under " + rect(home), Rect.intersects(rect(all), rect(home)));
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/cruise.png"));

        assertCruiseButtons(main);
        // A tap on 巡航播报 turns cruise's broadcast off, the next one on again; the button tells which.
        CommonButton tts = main.findViewById(R.id.iv_cruise_tts);
        ILocalDataStore store = LocalDataStoreUtils.getLocalDataStore("CruiseModeAdapter");
        StartApp.fingerTap(tts);
        assertFalse(store.getBool("key_cruise_tts_mode", true));
        assertEquals(main.getString(R.string.cruise_tts_silence), tts.getText());
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/cruise-tts-off.png"));
        StartApp.fingerTap(tts);
        assertTrue(store.getBool("key_cruise_tts_mode", true));
        assertEquals(main.getString(R.string.cruise_tts_broadcast), tts.getText());
        // The map style's button starts with the mode in force (车道级, 0); a tap switches it to 经典 (1).
        CommonButton style = main.findViewById(R.id.iv_map_style);
        assertEquals(0, SettingManager.NaviSettings.getNaviModeFeature());
        assertEquals("车道级", style.getText());
        StartApp.fingerTap(style);
        assertEquals(1, SettingManager.NaviSettings.getNaviModeFeature());
        assertEquals("经典地图", style.getText());

        // Left onto 益田路 (114.0550), north at 15 m/s: the road and the speed follow.
        double lat = 22.5400;
        for (int i = 0; i < 6; i++, lat += metresToLat(15)) {
            drive(gps, lat, 114.0550, 15, 0);
        }
        assertEquals("益田路", text(main.roadNameView, R.id.tv_road_name));
        assertEquals("54", speed.getText().toString());
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/cruise-turn.png"));

        // A tap on the search box stops cruise: its road and speed go, the search opens.
        StartApp.fingerTap(main.findViewById(R.id.tv_search_tips));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(NaviSceneManager.getInstance().isCruiseScene());
        assertFalse(speed.isShown());
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof SearchMainFragment);

        // Back home by the search's back icon: none of cruise's buttons stays, as before cruise.
        StartApp.fingerTap(main.getCurrentFragment().getView().findViewById(R.id.iv_back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int id : CRUISE_BUTTONS) {
            View button = main.findViewById(id);
            assertTrue(button + " on home", button == null || !button.isShown());
        }
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/cruise-ended.png"));

        // 设置's 地图样式 shows 经典, the style chosen in cruise.
        StartApp.fingerTap(main.findViewById(R.id.iv_setting));
        View navi = ((MainSettingFragment) main.getCurrentFragment()).getFragmentByTab(SettingTabEnum.MAP_NAVI).getView();
        assertShown(navi.findViewById(R.id.map_style_switch_normal_navi));
        assertTrue(navi.findViewById(R.id.map_style_switch_normal_navi).isSelected());
        assertFalse(navi.findViewById(R.id.map_style_switch_hd_navi).isSelected());
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/cruise-map-style-setting.png"));

        // 车道级 chosen there and 设置 left by its back: back in cruise (north on 益田路, which starts
        // again a minute after a page is left), the button shows 车道级, and its next tap switches to 经典 (1).
        StartApp.fingerTap(navi.findViewById(R.id.map_style_switch_hd_navi));
        assertEquals(0, SettingManager.NaviSettings.getNaviModeFeature());
        StartApp.fingerTap(main.getCurrentFragment().getView().findViewById(R.id.iv_back));
        for (int i = 0; i < 80 && !NaviSceneManager.getInstance().isCruiseScene(); i++, lat += metresToLat(15)) {
            drive(gps, lat, 114.0550, 15, 0);
        }
        drive(gps, lat, 114.0550, 15, 0);
        assertTrue(NaviSceneManager.getInstance().isCruiseScene());
        assertShown(speed);
        assertCruiseButtons(main);
        style = main.findViewById(R.id.iv_map_style);
        assertShown(style);
        assertEquals("车道级", style.getText());
        StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/cruise-map-style-from-setting.png"));
        StartApp.fingerTap(style);
        assertEquals(1, SettingManager.NaviSettings.getNaviModeFeature());
        assertEquals("经典地图", style.getText());
    }

    /** The cruise panel's buttons, 组队集合 and 全屏 last. */
    private static final int[] CRUISE_BUTTONS = {R.id.iv_cruise_tts, R.id.iv_weather_search, R.id.iv_switch_map,
            R.id.iv_map_style, R.id.iv_group_meet, R.id.iv_full_screen};

    /** Cruise's buttons stand apart, so a finger reaches each one; 组队集合 and 全屏 are not shown. */
    private static void assertCruiseButtons(MainUIActivity main) {
        List<Rect> rects = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View button = main.findViewById(CRUISE_BUTTONS[i]);
            assertShown(button);
            Rect rect = rect(button);
            for (Rect other : rects) {
                assertFalse(button + " " + rect + " on " + other, Rect.intersects(rect, other));
            }
            rects.add(rect);
        }
        assertFalse("组队集合", main.findViewById(R.id.iv_group_meet).isShown());
        assertFalse("全屏", main.findViewById(R.id.iv_full_screen).isShown());
    }

    /** The view's bounds in the window. */
    private static Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** One GPS fix at the map position (lat, lng), as the car's receiver gives it (WGS-84). */
    private static void drive(ShadowLocationManager gps, double lat, double lng, float mps, float bearing)
            throws InterruptedException {
        // The app moves a fix onto the map's coordinates; the fix is where that lands on (lat, lng).
        double[] wgs = {lat, lng};
        double[] map = new double[2];
        for (int i = 0; i < 3; i++) {
            CoordTransform.convert(wgs, map);
            wgs[0] += lat - map[0];
            wgs[1] += lng - map[1];
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(wgs[0]);
        fix.setLongitude(wgs[1]);
        fix.setSpeed(mps);
        fix.setBearing(bearing);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        gps.simulateLocation(fix);
        // The app's clocks: the main looper's, and the wall clock that its auto-cruise reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static double metresToLng(double metres) {
        return metres / (6371000 * Math.PI / 180 * Math.cos(Math.toRadians(22.54)));
    }

    private static double metresToLat(double metres) {
        return metres / (6371000 * Math.PI / 180);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
