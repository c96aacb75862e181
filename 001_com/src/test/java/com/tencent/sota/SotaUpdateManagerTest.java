/*
 * Runs the update manager singleton through one failed check and then the retry that a
 * connectivity broadcast brings. Checks are counted by a log hook that matches only the
 * request-URL line for the upgrade-check path. The hook and the app context are set before the
 * manager is fetched and built, so the first request is counted. The await helper runs the main
 * looper between polls.
 */
package com.tencent.sota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tencent.sota.utils.log.ISotaLog;
import com.tencent.sota.utils.log.SotaLogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppContextProvider;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The OTA update check as the app's version-update manager starts it (no safe check, own folder):
 * with the update server out of reach the check fails (state -1), and when the system then reports
 * a network change the check is sent again, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SotaUpdateManagerTest {
    /**
     * Atomic, so that a count made on whatever thread logs the request is seen by the test
     * thread's reads.
     */
    final AtomicInteger checks = new AtomicInteger();

    /**
     * Polls at most 1000 times, 20 ms apart (about 20 s in all), and idles the main looper on each
     * pass. On a timeout it returns quietly and leaves the asserts below it to fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedCheckIsSentAgainWhenTheNetworkChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.application = app; // as TxMapApplication sets it
        SotaLogUtil.setLog(new ISotaLog() {
            public void d(String tag, String message) { }
            public void e(String tag, String message) {
                if (message.startsWith("Request Url: ") && message.contains("/sota/v2/checkApkUpgrade")) {
                    checks.incrementAndGet();
                }
            }
            public void e(String tag, String message, Throwable throwable) { }
            public void i(String tag, String message) { }
            public void v(String tag, String message) { }
            public void w(String tag, String message) { }
        });
        SotaUpdateManager sota = SotaUpdateManager.getInstance();
        sota.getParamsBuilder().setApplication(app).setChannel("navi").setWecarId("car-1").setDeviceId("car-1")
                .setUserId("").setSafeCheck(false).setDir(app.getCacheDir() + "/sota").setNotAutoReTryDownload()
                .build();

        await(() -> sota.getCurrentState() == -1);
        assertEquals(-1, sota.getCurrentState());
        assertEquals(1, checks.get());

        // Robolectric queues the broadcast on the main looper, and the idling inside await
        // delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits on both conditions, so the second check's count and its failed end state are seen
        // together.
        await(() -> checks.get() == 2 && sota.getCurrentState() == -1);
        assertEquals(2, checks.get());
        assertEquals(-1, sota.getCurrentState());
    }
}
