/*
 * Grants fine-location permission, turns on location and the GPS provider in the shadow
 * LocationManager, and registers an observer that queues every fix it receives. It then starts the
 * adapter's common location. The test waits until the adapter's own thread has registered with the
 * GPS provider before simulating a fix. Finally it checks that the fix arrives with status 0,
 * shifted coordinates and unchanged accuracy.
 */
package com.tencent.map.fusionlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The location adapter as the app's location service starts it: a GPS fix of the system's
 * location service reaches the adapter's observers as a fix in GCJ-02, the coordinates the map uses
 * in China.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentLocationAdapterTest {

    @Test
    public void gpsFixReachesObserverShiftedToGcj02() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission, the location switch and the GPS provider are all enabled before starting, so
        // that the adapter's request can register with the provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setLocationEnabled(true);
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        final BlockingQueue<TencentGeoLocation> heard = new LinkedBlockingQueue<>();
        TencentLocationAdapter adapter = TencentLocationAdapter.getInstance(app);
        adapter.addLocationObserver(new TencentGeoLocationObserver() {
            @Override
            public void onGeoLocationChanged(TencentGeoLocation geoLocation) {
                heard.add(geoLocation);
            }

            @Override
            public void onNmeaMsgChanged(String nmea) {
            }

            @Override
            public void onGNSSInfoChanged(TencentGnssInfo gnssInfo) {
            }
        });
        // An interval of 0 asks for updates with no delay between them.
        adapter.startCommonLocation(TencentLocationRequest.create().setInterval(0L), 1);
        // The request reaches the system's GPS provider on the adapter's own thread.
        for (int i = 0; i < 200 && system.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty(); i++) {
            // Polls for up to 200 × 50 ms = 10 s until a GPS listener exists, because a fix
            // simulated before registration would reach no one.
            Thread.sleep(50);
        }

        // A WGS-84 fix in Shenzhen.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setAccuracy(6f);
        fix.setTime(System.currentTimeMillis());
        system.simulateLocation(fix);

        TencentGeoLocation got = heard.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(0, got.getStatus());
        TencentLocation location = got.getLocation();
        // From the input, latitude drops by 0.0030359 and longitude rises by 0.0048641, each
        // checked to within 1e-6.
        assertEquals(22.5369641, location.getLatitude(), 1e-6);
        assertEquals(113.9348641, location.getLongitude(), 1e-6);
        // The accuracy passes through the shift unchanged.
        assertEquals(6f, location.getAccuracy(), 1e-6);
    }
}
