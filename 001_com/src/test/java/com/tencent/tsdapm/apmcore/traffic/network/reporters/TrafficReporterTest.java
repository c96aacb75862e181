package com.tencent.tsdapm.apmcore.traffic.network.reporters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.tsdapm.apmcore.TSDAPM;
import com.tencent.tsdapm.apmcore.config.Config;
import com.tencent.tsdapm.apmcore.data.HighFrequencyRequestData;
import com.tencent.tsdapm.apmcore.data.PerformanceData;
import com.tencent.tsdapm.apmcore.data.PerformanceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network2.NetworkRecord;

/**
 * The traffic monitor's record sink, as the network tracker hands it each finished request: the
 * same GET sent 5 times within 10 s (the default threshold) is reported once as a high-frequency
 * request to the reporter TSDAPM was set up with.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class TrafficReporterTest {

    @Test
    public void sameRequestFiveTimesInTheWindowIsReportedOnce() throws Exception {
        List<PerformanceData<?>> reports = new CopyOnWriteArrayList<>();
        TSDAPM.init(new Config.Builder().useExternalReporter(reports::add)
                .build("wecar", "channel", "1.0", RuntimeEnvironment.getApplication()));

        // The app has been up a minute, so the 10 s window starts well after the clock's zero.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        TrafficReporter reporter = new TrafficReporter();
        for (int i = 0; i < 6; i++) {
            NetworkRecord record = new NetworkRecord();
            record.requestUrl = "https://api.example/route";
            record.requestMethod = "GET";
            record.startTime = ShadowSystem.currentTimeMillis();
            reporter.getNetworkListener().onJavaNetworkCallBack(record);
        }
        for (int i = 0; i < 200 && reports.isEmpty(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);

        assertEquals(1, reports.size());
        assertEquals(PerformanceType.HIGH_FREQUENCY_REQUEST, reports.get(0).getType());
        HighFrequencyRequestData data = (HighFrequencyRequestData) reports.get(0).getData();
        assertEquals(5, data.getRequestCount());
        assertEquals("https://api.example/route", data.getUrl());
    }
}
