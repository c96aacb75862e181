package c.t.m.location;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Traffic saved for one URL is read back for that URL only.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficMonitorTest {

    @Test
    public void savedTrafficOfOneUrlIsNotReadForAnother() {
        SharedPreferences sp = RuntimeEnvironment.getApplication()
                .getSharedPreferences("traffic-test", Context.MODE_PRIVATE);
        TrafficMonitor.TrafficRecord first =
                new TrafficMonitor.TrafficRecord(sp, "m", "https://a.example/loc", "4g");
        first.addTraffic(600, 400, false);
        first.expire();

        TrafficMonitor.TrafficRecord second =
                new TrafficMonitor.TrafficRecord(sp, "m", "https://b.example/loc", "4g");
        TrafficMonitor.TrafficRecord firstAgain =
                new TrafficMonitor.TrafficRecord(sp, "m", "https://a.example/loc", "4g");

        // network type, then today's cell upload, cell download, wifi upload and wifi download
        assertEquals("4g,0,0,0,0", second.serialize());
        assertEquals("4g,600,400,0,0", firstAgain.serialize());
    }
}
