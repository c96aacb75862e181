package com.tencent.taeslog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The log cleaner TaesLog starts with its log root, with the keep time the cloud config pushes
 * (seconds): at the ten-minute check a log file older than that is deleted, a younger one kept.
 * The package is instrumented, so the cleaner reads Robolectric's clock (about 0 ms at start,
 * 600100 ms at the check); the file times are set on that clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaesLogExpiredFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logOlderThanConfiguredKeepTimeIsDeletedAtTenMinuteCheck() throws Exception {
        File root = tmp.newFolder("taeslog");
        File sub = new File(root, "navi");
        assertTrue(sub.mkdirs());
        File old = new File(sub, "old.log");
        File young = new File(sub, "young.log");
        assertTrue(old.createNewFile());
        assertTrue(young.createNewFile());
        assertTrue(old.setLastModified(1000));      // ~599 s old at the check
        assertTrue(young.setLastModified(500000));  // ~100 s old at the check

        // as in a fresh process: an app start run earlier in this sandbox may have set TaesLog up
        TaesLog.sInit = Log.sInit = false;
        TaesLog.checker = null;
        TaesLog.init(RuntimeEnvironment.getApplication(), root.getPath());
        TaesLog.updateConfig("{\"config\":[{\"maxAliveTime\":300}]}");
        shadowOf(TaesLog.checker.mThread.getLooper()).idleFor(Duration.ofMinutes(10));

        assertFalse(old.exists());
        assertTrue(young.exists());
    }
}
