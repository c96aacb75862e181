/*
 * Starts the adapter's common location on Robolectric's location manager and feeds it device
 * locations and an RMC sentence. It reads the mock code of each location the observer receives.
 * The order matters: a mock location first, then the RMC sentence and a real location, then a mock
 * location after setMockGpsEnable(true). The finally block resets the static switch for later
 * tests.
 */
package c.t.m.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Each device fix of the common location is checked for mocking before it reaches the observers:
 * a fix from a mock provider carries mock code 1, a real one that agrees with the receiver's RMC
 * sentence 0, and once the app enables mock GPS the check is off and a mock fix is no longer
 * flagged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationDispatcherTest {

    /**
     * Locations and NMEA sentences are queued because the adapter delivers them asynchronously;
     * poll with a timeout waits for each one.
     */
    private final BlockingQueue<TencentGeoLocation> fixes = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> nmea = new LinkedBlockingQueue<>();

    @Test
    public void deviceFixesCarryTheMockCheckResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setLocationEnabled(true);
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TencentLocationAdapter adapter = TencentLocationAdapter.getInstance(app);
        adapter.addLocationObserver(new TencentGeoLocationObserver() {
            @Override public void onGeoLocationChanged(TencentGeoLocation geoLocation) { fixes.add(geoLocation); }
            @Override public void onNmeaMsgChanged(String sentence) { nmea.add(sentence); }
            @Override public void onGNSSInfoChanged(TencentGnssInfo gnssInfo) { }
        });
        // An interval of 0 asks for updates without spacing.
        adapter.startCommonLocation(TencentLocationRequest.create().setInterval(0L), 1);
        // Waits up to 200 × 50 ms = 10 s for the adapter to register its GPS listener; simulated
        // locations sent before that would reach nobody.
        for (int i = 0; i < 200 && system.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Fails early if registration never happened, instead of timing out later on an empty
        // queue.
        assertTrue(!system.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());

        try {
            system.simulateLocation(fix(22.54, 113.93, true));
            assertEquals(1, nextMockCode());
            // The receiver's own RMC position, then a real fix at the same place.
            String rmc = "$GPRMC,083559.00,A,2233.000,N,11356.400,E,0.004,77.52,091202,,,A*57";
            system.simulateNmeaMessage(rmc, 0L);
            // Waiting for the sentence to reach the observer ensures it was handled before the
            // next location is sent.
            assertEquals(rmc, nmea.poll(5, TimeUnit.SECONDS));
            system.simulateLocation(fix(22.55, 113.94, false));
            assertEquals(0, nextMockCode());

            // This switch is static. Once on, a mock-flagged location is expected to get code 0.
            TencentLocationAdapter.setMockGpsEnable(true);
            system.simulateLocation(fix(22.56, 113.95, true));
            assertEquals(0, nextMockCode());
        } finally {
            // Resets the static switch even if an assertion fails, so it cannot leak into other
            // tests in the same JVM.
            TencentLocationAdapter.setMockGpsEnable(false);
        }
    }

    private int nextMockCode() throws InterruptedException {
        TencentGeoLocation got = fixes.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        // Cross-checks the two views of the result: isMockGps must be 1 exactly when getFakeReason
        // is non-zero.
        assertEquals(got.getLocation().getFakeReason() != 0 ? 1 : 0, got.getLocation().isMockGps());
        return got.getLocation().getFakeReason();
    }

    private static Location fix(double lat, double lng, boolean mock) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Each location gets the current time, so every simulated update carries a fresh
        // timestamp.
        fix.setTime(System.currentTimeMillis());
        fix.setMock(mock);
        return fix;
    }
}
