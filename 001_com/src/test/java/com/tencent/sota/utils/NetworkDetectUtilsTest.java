/*
 * Sets the shadow connectivity service to wifi only and registers a listener on the detector
 * singleton. It then flips wifi and sends connectivity broadcasts. After each main-looper idle it
 * checks how many times the listener ran and what the status-bar flag reads. The mobile entry is
 * cleared, so wifi alone decides the state.
 */
package com.tencent.sota.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The OTA module's network watch (what retries a failed update check or download): a burst of
 * system connectivity broadcasts is checked once, the listeners are told, and the status-bar state
 * follows the wifi/mobile connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkDetectUtilsTest {

    /**
     * Replaces the wifi entry. Only the state and the detailed state follow the flag; the subtype
     * stays 0 and the info is marked available either way.
     */
    static void setWifi(ConnectivityManager cm, boolean connected) {
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    @Test
    public void connectivityBurstIsCheckedOnceAndFollowsTheConnection() {
        Application host = RuntimeEnvironment.getApplication();
        app.core.AppContextProvider.application = host; // as TxMapApplication sets it
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        setWifi(cm, false);

        NetworkDetectUtils detect = NetworkDetectUtils.getInstance();
        List<Boolean> heard = new ArrayList<>();
        // Each call appends the Boolean it is given, so the list records both the number of calls
        // and the order of the results.
        detect.registerNetworkListener(heard::add);
        // With wifi down and no mobile entry, the flag is false before any broadcast is sent.
        assertFalse(detect.isNetworkAvailableForStatusBar());

        setWifi(cm, true);
        for (int i = 0; i < 3; i++) {
            host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // All three broadcasts are queued before this single idle, so they arrive as one burst. A
        // single listener call shows that the burst is checked once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertTrue(detect.isNetworkAvailableForStatusBar());

        setWifi(cm, false);
        host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
        assertFalse(detect.isNetworkAvailableForStatusBar());
        // The listeners hear the state each check found: connected, then disconnected.
        assertEquals(Arrays.asList(true, false), heard);
    }
}
