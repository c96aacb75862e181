package com.tencent.rmonitor.looper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.tencent.bugly.common.looper.FrameManager;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.monitor.plugins.PluginFactory;

/**
 * The main-thread lag monitor the app's plugin factory makes: once started it times the gaps
 * between display frames; smooth frames count nothing, a main-thread stall longer than the lag
 * threshold (200 ms) counts one lag, and while the app is in the background a stall is not counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LooperMonitorTest {

    static void stallMainThread(long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }

    /** Six display frames 16 ms apart, as the screen hands them to the frame manager. */
    static void runFrames() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 6; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            FrameManager.Companion.doFrame(System.nanoTime());
        }
    }

    @Test
    public void mainThreadStallCountsAsLagOnlyInForeground() {
        ShadowChoreographer.setPaused(true); // frames come from runFrames only
        LifecycleCallback.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        LooperMonitor monitor = (LooperMonitor) new PluginFactory().createLooperPlugin("looper_stack");
        monitor.start();

        runFrames();
        assertEquals(0, monitor.detector.lagCount);

        stallMainThread(300);
        runFrames();
        assertEquals(1, monitor.detector.lagCount);

        stallMainThread(150); // under the threshold
        runFrames();
        assertEquals(1, monitor.detector.lagCount);

        page.pause().stop();
        runFrames();
        stallMainThread(300);
        runFrames();
        assertEquals(1, monitor.detector.lagCount);
    }
}
