/*
 * Plays a small recorded track through GpsSimulator and checks what the listeners receive. A
 * config fetcher is installed first, the track is written to a temporary file, and a Proxy
 * listener collects each delivered fix. The replay runs on its own thread, so the test advances
 * the shadow clock and sleeps in real time until the simulator reports it has stopped. It then
 * checks the fixes' count, coordinates, speeds in km/h and millisecond timestamps.
 */
package app.placeholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.ConfigManagerAdapter;
import datafetch.ConfigDataFetch;

/**
 * Location simulation, as LocationSignalManagerImpl.startSimulateLocationSignal drives it: a
 * recorded GPS track is played back point by point to the registered location-signal listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsSimulatorTest {

    /** The cloud config: the sensor option lets GPS points through. */
    static class Configs implements ConfigDataFetch {
        public void saveConfigInfo(String fileName, BaseConfigInfo configInfo) { }

        /**
         * Only the sensor config file gets a default LocSensorOption; every other name reads as
         * absent.
         */
        public BaseConfigInfo getConfigInfo(String fileName, Class<? extends BaseConfigInfo> cls) {
            return "loc_sensor_config".equals(fileName) ? new LocSensorOption() : null;
        }

        public void delete(String fileName) { }

        public void clearRearDoorInfo() { }
    }

    @Test
    public void recordedTrackIsPlayedBackToTheListeners() throws Exception {
        ConfigManagerAdapter.getInstance().dataFetch = new Configs();
        File track = File.createTempFile("track", ".csv");
        // lon, lat, accuracy, bearing, speed (m/s), -, time (s), quality; a bad row is skipped
        Files.write(track.toPath(), ("116.30,39.98,5.0,90.0,10.0,0,1600000000.5,1\n"
                + "\n"
                + "116.31,x,5.0,90.0,10.0,0,1600000001.0,1\n"
                + "  116.32,39.99,4.0,91.0,12.5,0,1600000002.0,1  \n").getBytes(StandardCharsets.UTF_8));

        // Copy-on-write because the replay thread adds fixes while the test thread reads the list.
        List<LocationSignal> fixes = new CopyOnWriteArrayList<>();
        ILocationSignalListener listener = (ILocationSignalListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ILocationSignalListener.class}, (p, m, a) -> {
                    if ("onLocationChanged".equals(m.getName())) {
                        fixes.add((LocationSignal) a[0]);
                    }
                    // equals answers by identity, so the simulator can tell that the repeated
                    // registration below is the same listener; every other method returns null.
                    return "equals".equals(m.getName()) ? (Object) (p == a[0]) : null;
                });
        GpsSimulator simulator = new GpsSimulator();
        simulator.stop();
        simulator.setSpeedFactor(50);
        simulator.setSource(RuntimeEnvironment.getApplication(), track.getPath());
        simulator.addListener(listener);
        simulator.addListener(listener); // a second registration is not a second delivery
        simulator.start();

        // The replay thread waits on the device clock, which the host moves on here.
        for (int i = 0; i < 100 && simulator.isSimulating(); i++) {
            // At most 100 rounds of 20 ms real sleep plus 20 ms of shadow time. The loop ends as
            // soon as the replay stops, and the next assertion checks that it did.
            Thread.sleep(20);
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
        assertFalse(simulator.isSimulating());
        // Four lines give two fixes: the blank line and the row whose latitude is x are dropped,
        // and the row with surrounding spaces is still read.
        assertEquals(2, fixes.size());
        LocationSignal first = fixes.get(0);
        assertEquals(116.30, first.getLongitude(), 1e-9);
        assertEquals(39.98, first.getLatitude(), 1e-9);
        // 10 m/s in the track times 3.6 gives 36 km/h.
        assertEquals(36.0, first.getSpeed(), 1e-3); // km/h
        assertEquals(90.0, first.getBearing(), 1e-6);
        // The track time 1600000000.5 s becomes 1600000000500 ms.
        assertEquals(1600000000500L, first.getTimestamp());
        LocationSignal second = fixes.get(1);
        assertEquals(116.32, second.getLongitude(), 1e-9);
        // The trimmed row's 12.5 m/s times 3.6 gives 45 km/h.
        assertEquals(45.0, second.getSpeed(), 1e-3);
        assertTrue(second.getTimestamp() > first.getTimestamp());
        // The temporary file is removed only when every assertion above passes.
        track.delete();
    }

    @Test
    public void westernHemisphereTrackIsPlayedBack() throws Exception {
        ConfigManagerAdapter.getInstance().dataFetch = new Configs();
        File track = File.createTempFile("track", ".csv");
        // a negative longitude is a plain track row, not the navi layout
        Files.write(track.toPath(), ("-122.40,37.78,5.0,90.0,10.0,0,1600000000.5,1\n"
                + "-122.41,37.79,5.0,90.0,10.0,0,1600000001.0,1\n").getBytes(StandardCharsets.UTF_8));
        List<LocationSignal> fixes = new CopyOnWriteArrayList<>();
        ILocationSignalListener listener = (ILocationSignalListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ILocationSignalListener.class}, (p, m, a) -> {
                    if ("onLocationChanged".equals(m.getName())) {
                        fixes.add((LocationSignal) a[0]);
                    }
                    return "equals".equals(m.getName()) ? (Object) (p == a[0]) : null;
                });
        GpsSimulator simulator = new GpsSimulator();
        simulator.stop();
        simulator.setSpeedFactor(50);
        simulator.setSource(RuntimeEnvironment.getApplication(), track.getPath());
        // Registered once here, so each fix arrives once and two rows give two fixes.
        simulator.addListener(listener);
        simulator.start();
        for (int i = 0; i < 100 && simulator.isSimulating(); i++) {
            Thread.sleep(20);
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
        assertEquals(2, fixes.size());
        assertEquals(-122.40, fixes.get(0).getLongitude(), 1e-9);
        assertEquals(37.78, fixes.get(0).getLatitude(), 1e-9);
        track.delete();
    }
}
