package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.setting.offlinedata.OfflineDataFragment;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.broadcast.NaviBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.favorite.FavoriteModel;
import app.location2.LocationController;
import app.navi.adapter.NaviInitializer;
import c.t.m.location.CoordTransform;
import obvevio.ObveVioManager;
import offlinedata.OfflineDataManager;
import userassets.LocalAssets;

/**
 * The engine reports itself ready at the start: Pangu's follow-ups have run (location, offline
 * data) and its initialisation ran to its end; another app's standard broadcast is served at once
 * with the stored home, and the offline data page opens from the main screen with its list; with
 * GPS on, the system's GPS fixes move the car.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EngineReadyTest {
    @Test
    public void engineReadyServesBroadcastsAndOfflineData() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        for (int i = 0; i < 100 && !OfflineDataManager.getInstance().isInitFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(NaviInitializer.mIsPanguReady);
        assertNotNull(ReflectionHelpers.getField(LocationController.getInstance(), "signalConfig"));
        // The engine's initialisation ran to its end, past Pangu's follow-ups (the voice engines,
        // which ask the main screen for its context): its last step set up the infrastructure,
        // the violation service's HTTP client among it.
        assertNotNull(ObveVioManager.getInstance().getClient());
        assertTrue(OfflineDataManager.getInstance().isInitFinished());

        // The home set on the home picker; another app asks for it (KEY_TYPE 1014, EXTRA_TYPE 0)
        // and gets it back (KEY_TYPE 1015) under its session tag at once: the app's receiver
        // re-posts a broadcast it can't serve yet on its dispatcher's handler, which stays empty.
        Handler retries = ReflectionHelpers.<NaviBroadcastReceiver>getField(NaviSdkManager.getInstance(),
                "naviReceiver").broadcastDispatcher.uiHandler;
        LocalAssets.install();
        FavoritePoi home = new FavoritePoi();
        home.setPoiId("2001");
        home.setPoiName("家");
        home.setCoordinate(new GeoCoordinate(116.30, 39.95));
        FavoriteModel.getInstance().addHome(home);
        send(new Intent("WECARNAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 1014)
                .putExtra("EXTRA_TYPE", 0).putExtra("TAG", "other-app-1"));
        List<Intent> replies = replies("other-app-1");
        assertTrue(replies.size() > 0);
        for (Intent reply : replies) {
            assertEquals(1015, reply.getIntExtra("KEY_TYPE", 0));
            assertEquals(1, reply.getIntExtra("RST", 0));
            assertEquals("家", reply.getStringExtra("POINAME"));
        }
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(retries, "hasMessagesOrCallbacks"));
        // A KEY_TYPE no handler serves is dropped: no answer, no retry.
        send(new Intent("WECARNAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", 1999).putExtra("TAG", "other-app-2"));
        assertEquals(0, replies("other-app-2").size());
        assertEquals(replies.size(), replies("other-app-1").size());
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(retries, "hasMessagesOrCallbacks"));

        main.openFragment("OfflineDataFragment", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        OfflineDataFragment page = (OfflineDataFragment) main.getCurrentFragment();
        assertTrue(page.isResumed());
        assertEquals(View.GONE, page.loadingLayout.getVisibility());
        assertTrue(page.expandableListView.isShown());
        assertTrue(page.downloadManagerView.isShown());

        // GPS on: the system's GPS fixes go to the route matcher, whose match result moves the
        // car to the last fix (in the map's coordinates).
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        double[] gcj = new double[2];
        for (int i = 0; i < 8; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(22.5400 + i * 0.0001);
            fix.setLongitude(114.0500);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            gps.simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            CoordTransform.convert(new double[]{fix.getLatitude(), fix.getLongitude()}, gcj);
        }
        GeoCoordinate car = LocationController.getInstance().getCurrentLocation2();
        assertEquals(gcj[0], car.getLat(), 1e-9);
        assertEquals(gcj[1], car.getLng(), 1e-9);
        PosPoint matched = LocationController.getInstance().getLastMatchLocation().getRoadMatchResult().getMatchPos();
        assertEquals(gcj[0], matched.getGeoCoordinate().getLat(), 1e-9);
        assertEquals(5f, matched.getPosAcc(), 1e-6);
    }

    private static void send(Intent intent) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static List<Intent> replies(String tag) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> tag.equals(intent.getStringExtra("TAG"))
                        && "WECARNAVIAUTO_STANDARD_BROADCAST_SEND".equals(intent.getAction()))
                .collect(Collectors.toList());
    }
}
