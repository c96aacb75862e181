package com.tencent.rmonitor.pagelaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.monitor.plugins.PluginFactory;

/**
 * The page-launch monitor the app's plugin factory makes: once started, a page opened while the
 * app runs is timed from its creation to its window's first focus, and when the app goes to the
 * background the page is reported ("page_launch" metric) with that full launch cost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageLaunchMonitorTest {

    @Test
    public void pageIsReportedWithItsLaunchCostWhenAppGoesBackground() throws Exception {
        LifecycleCallback.init(RuntimeEnvironment.getApplication());
        ((PageLaunchPlugin) new PluginFactory().createPagePlugin("page_launch")).start();

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        page.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        page.windowFocusChanged(false);
        page.windowFocusChanged(true);
        page.pause().stop();

        ReportData report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            for (ReportData data : ReporterMachine.INSTANCE.pendingReports) {
                if ("page_launch".equals(data.eventName)) {
                    report = data;
                }
            }
            Thread.sleep(20);
        }
        JSONObject launch = report.params.getJSONObject("Attributes")
                .getJSONArray("page_launch_infos").getJSONObject(0);
        assertEquals(Activity.class.getName(), launch.getString("page"));
        long cost = launch.getLong("full_launch_cost");
        assertTrue("cost " + cost, cost >= 250L && cost < 400L); // first focus, not the later refocus
    }
}
