/*
 * Drives start, stop and restart of the adapter's common location against Robolectric's location
 * manager. awaitGps polls until the GPS listener is registered or gone. While running, a GSA
 * sentence must reach the observer and the satellite analysis. After stopping, neither sentences
 * nor locations may arrive. After restarting, both flow again.
 */
package c.t.m.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.tencent.map.geolocation.util.NmeaAnalysis;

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
 * Starting and stopping the common location of the location SDK: while it runs, the receiver's
 * NMEA sentences reach the observers and the satellite analysis; stopping it releases the
 * device's GPS and its NMEA feed, and starting it again takes them up again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationManagerImplTest {

    private final BlockingQueue<String> nmea = new LinkedBlockingQueue<>();
    private final BlockingQueue<TencentGeoLocation> fixes = new LinkedBlockingQueue<>();

    @Test
    public void stopReleasesGpsAndNmeaAndStartTakesThemAgain() throws Exception {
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

        // Registration of the GPS listener happens asynchronously, so awaitGps follows every start
        // and stop.
        adapter.startCommonLocation(TencentLocationRequest.create().setInterval(0L), 1);
        awaitGps(system, true);
        String gsa = "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39";
        // In the GSA sentence the last three values are PDOP, HDOP and VDOP (2.5, 1.3, 2.1), so
        // the analysis is expected to hold an HDOP of 1.3.
        system.simulateNmeaMessage(gsa, 0L);
        assertEquals(gsa, nmea.poll(60, TimeUnit.SECONDS));
        assertEquals(1.3f, NmeaAnalysis.getInstance().getSatelliteSystem(0).getHdop(), 1e-6);

        adapter.stopCommonLocation();
        awaitGps(system, false);
        // Both inputs go in after the listener is gone; the adapter must not pass either on.
        system.simulateNmeaMessage("$GPGSV,1,1,03*70", 0L);
        system.simulateLocation(fix(22.54, 113.93));
        // The 500 ms wait for NMEA also covers the location, so the location poll needs only 100
        // ms more.
        assertNull(nmea.poll(500, TimeUnit.MILLISECONDS));
        assertNull(fixes.poll(100, TimeUnit.MILLISECONDS));

        adapter.startCommonLocation(TencentLocationRequest.create().setInterval(0L), 1);
        awaitGps(system, true);
        system.simulateLocation(fix(22.55, 113.94));
        // A location arriving after restart shows the GPS listener was registered again, not just
        // the NMEA feed.
        assertNotNull(fixes.poll(60, TimeUnit.SECONDS));
        system.simulateNmeaMessage(gsa, 0L);
        assertEquals(gsa, nmea.poll(60, TimeUnit.SECONDS));
    }

    /**
     * Loops while the listener set's emptiness still equals taken. With taken true it waits until
     * a listener exists; with false, until none do. The limit is 1200 × 50 ms = 60 s.
     */
    private static void awaitGps(ShadowLocationManager system, boolean taken) throws InterruptedException {
        for (int i = 0; i < 1200 && system.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty() == taken; i++) {
            Thread.sleep(50);
        }
        // Fails if the wanted state was never reached within the limit.
        assertTrue(system.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty() != taken);
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
