package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.location2.LocationController;

/**
 * Other apps' standard broadcasts drive navigation in the started app: direct navigation (1008)
 * to a place is planned by the route scene and guided, the remaining time and distance (1010)
 * come back from the guidance, a new place during guidance is guided in its stead, and stop
 * (1003) ends it back on the home page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NaviBroadcastTest {

    @Test
    public void otherAppsStartQueryAndStopNavigation() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The car stands at Tiananmen, its GPS on and readable, as navigation's start checks.
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(116.40, 39.90));
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The car's feature config has the route list's start button count down to guidance.
        SettingManager.NaviSettings.setStartNaviBtnCountdownAnim(true);

        // Before any navigation, the remaining time and distance can't be had.
        send(new Intent("WECARNAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 1010)
                .putExtra("EXTRA_TYPE", 0).putExtra("TAG", "remain-0"));
        assertEquals(1, reply("remain-0").getIntExtra("FEEDBACK_CODE", -1));

        // Direct navigation to the airport (GCJ02): the route list counts down and starts
        // guidance by itself; the remaining distance is what is left of the ~25.7 km straight
        // route, with its time.
        goTo(main, 40.08, 116.59, "Airport", "go-1");
        assertRemaining("remain-1", 20000, 25800);

        // A new place during guidance: the guidance stops, the new route is planned and guided,
        // what is left of its ~4.3 km from the car.
        goTo(main, 39.865, 116.3785, "北京南站", "go-2");
        assertRemaining("remain-2", 2000, 4400);

        // Stop navigation: the guidance ends back on the home page.
        send(new Intent("WECARNAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 1003)
                .putExtra("EXTRA_OPERA", 1).putExtra("TAG", "stop-1"));
        assertEquals(0, reply("stop-1").getIntExtra("FEEDBACK_CODE", -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof EntryFragment);
    }

    /**
     * Direct navigation to a place: the app replies and brings its screen up with the place,
     * which the system hands to the running screen; its route list then starts guidance.
     */
    private static void goTo(MainUIActivity main, double lat, double lon, String name, String tag) throws InterruptedException {
        send(new Intent("WECARNAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 1008)
                .putExtra("LAT", lat).putExtra("LON", lon).putExtra("COORD", 1)
                .putExtra("POINAME", name).putExtra("TAG", tag));
        assertEquals(0, reply(tag).getIntExtra("FEEDBACK_CODE", -1));
        Intent started = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(MainUIActivity.class.getName(), started.getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, started));
        waitFor(main, RouteListFragment.class);
        waitFor(main, NaviGuideFragment.class);
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void waitFor(MainUIActivity main, Class<?> page) throws InterruptedException {
        for (int i = 0; i < 30 && !page.isInstance(main.getCurrentFragment()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(main.getCurrentFragment()), page.isInstance(main.getCurrentFragment()));
    }

    /** The remaining time and distance (1010) of the guided route, its distance between the bounds. */
    private static void assertRemaining(String tag, int min, int max) throws InterruptedException {
        send(new Intent("WECARNAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 1010)
                .putExtra("EXTRA_TYPE", 0).putExtra("TAG", tag));
        Intent remain = reply(tag);
        assertEquals(0, remain.getIntExtra("FEEDBACK_CODE", -1));
        int distance = remain.getIntExtra("DISTANCE", 0);
        assertTrue(String.valueOf(distance), distance > min && distance < max);
        assertTrue(remain.getIntExtra("TIME", 0) > 0);
    }

    private static void send(Intent intent) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static Intent reply(String tag) {
        List<Intent> replies = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> tag.equals(intent.getStringExtra("TAG"))
                        && "WECARNAVIAUTO_STANDARD_BROADCAST_FEEDBACK".equals(intent.getAction()))
                .collect(Collectors.toList());
        // The app's two standard receivers answer alike.
        assertTrue(replies.size() > 0);
        assertEquals(1, replies.stream().map(intent -> intent.getIntExtra("FEEDBACK_CODE", -1)).distinct().count());
        return replies.get(replies.size() - 1);
    }
}
