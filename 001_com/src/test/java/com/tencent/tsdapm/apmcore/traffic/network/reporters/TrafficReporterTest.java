package com.tencent.tsdapm.apmcore.traffic.network.reporters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.tsdapm.apmcore.TSDAPM;
import com.tencent.tsdapm.apmcore.config.Config;
import com.tencent.tsdapm.apmcore.data.HighFrequencyRequestData;
import com.tencent.tsdapm.apmcore.data.PerformanceData;
import com.tencent.tsdapm.apmcore.data.PerformanceType;
import com.tencent.tsdapm.apmcore.data.TrafficAnomalyData;

import org.junit.Before;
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
 * request to the reporter TSDAPM was set up with, and one download past the traffic threshold is
 * reported as a traffic anomaly.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class TrafficReporterTest {
    // TSDAPM keeps its first init, so every case reports to this one list.
    private static final List<PerformanceData<?>> reports = new CopyOnWriteArrayList<>();

    @Before
    public void initTsdapm() {
        reports.clear();
        TSDAPM.init(new Config.Builder().useExternalReporter(reports::add)
                .build("wecar", "channel", "1.0", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void sameRequestFiveTimesInTheWindowIsReportedOnce() throws Exception {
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

    @Test
    public void downloadOverTheTrafficThresholdIsReportedAsAnAnomaly() throws Exception {
        // A day into the drive, one 40 MB download goes past the default 30 MB in 10 minutes.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        NetworkRecord record = new NetworkRecord();
        record.requestUrl = "https://api.example/offline/city.dat";
        record.requestMethod = "GET";
        record.startTime = ShadowSystem.currentTimeMillis();
        record.responseBodyLength = 40L * 1024 * 1024;
        record.responseLength = record.responseBodyLength + 512;
        new TrafficReporter().getNetworkListener().onJavaNetworkCallBack(record);
        for (int i = 0; i < 200 && reports.isEmpty(); i++) {
            Thread.sleep(10);
        }

        assertEquals(1, reports.size());
        assertEquals(PerformanceType.TRAFFIC_ANOMALY, reports.get(0).getType());
        assertEquals(40L * 1024 * 1024, ((TrafficAnomalyData) reports.get(0).getData()).getTraffic());
    }
}
