package c.t.m.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The car's own positioning and the device's GNSS in the location SDK: while the device has no
 * GPS fix, a location signal of the car reaches the adapter's observers (shifted to GCJ-02 unless
 * the car already gives GCJ-02, its km/h speed in m/s); once the device's GPS has a fix, car signals are dropped. The receiver's
 * satellite status reaches the observers as counts of satellites in view and used in the fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationDispatcher2Test {

    private final BlockingQueue<TencentGeoLocation> fixes = new LinkedBlockingQueue<>();
    private final BlockingQueue<TencentGnssInfo> gnss = new LinkedBlockingQueue<>();

    @Test
    public void carSignalServesUntilGpsFixAndSatelliteStatusIsCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setLocationEnabled(true);
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TencentLocationAdapter adapter = TencentLocationAdapter.getInstance(app);
        adapter.addLocationObserver(new TencentGeoLocationObserver() {
            @Override public void onGeoLocationChanged(TencentGeoLocation geoLocation) { fixes.add(geoLocation); }
            @Override public void onNmeaMsgChanged(String nmea) { }
            @Override public void onGNSSInfoChanged(TencentGnssInfo gnssInfo) { gnss.add(gnssInfo); }
        });
        adapter.startCommonLocation(TencentLocationRequest.create().setInterval(0L), 1);
        for (int i = 0; i < 200 && system.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty(); i++) {
            Thread.sleep(50);
        }

        // A WGS-84 fix of the car in Shenzhen at 36 km/h.
        adapter.setLocationSignal(carSignal(22.54, 113.93, 36f, 0));
        TencentGeoLocation got = fixes.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        TencentLocation location = got.getLocation();
        assertEquals(22.5369641, location.getLatitude(), 1e-6);
        assertEquals(113.9348641, location.getLongitude(), 1e-6);
        assertEquals(10f, location.getSpeed(), 1e-4);

        // A signal the car already gives in GCJ-02 is not shifted again.
        adapter.setLocationSignal(carSignal(22.5369641, 113.9348641, 36f, 1));
        got = fixes.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(22.5369641, got.getLocation().getLatitude(), 1e-7);
        assertEquals(113.9348641, got.getLocation().getLongitude(), 1e-7);

        // The device's own GPS fix; from now on the car's signal is not used.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.55);
        fix.setLongitude(113.94);
        fix.setTime(System.currentTimeMillis());
        system.simulateLocation(fix);
        assertNotNull(fixes.poll(10, TimeUnit.SECONDS));
        adapter.setLocationSignal(carSignal(22.60, 114.00, 36f, 0));
        assertNull(fixes.poll(1, TimeUnit.SECONDS));

        // Three satellites in view, two of them used in the fix.
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 4, 30f, 45f, 90f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 9, 30f, 45f, 90f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 20f, 10f, 90f, true, true, false, false, 0f, false, 0f)
                .build();
        system.simulateGnssStatus(status);
        TencentGnssInfo info = gnss.poll(10, TimeUnit.SECONDS);
        assertNotNull(info);
        assertEquals(3, info.satelliteNum);
        assertEquals(2, info.usedSatelliteNum);
    }

    /** The car's location signal as the vehicle service hands it over; other values are zero. */
    private static LocationSignal carSignal(double lat, double lng, float speedKmh, int encrypted) {
        return (LocationSignal) Proxy.newProxyInstance(LocationSignal.class.getClassLoader(),
                new Class<?>[]{LocationSignal.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getLatitude": return lat;
                        case "getLongitude": return lng;
                        case "getSpeed": return speedKmh;
                        case "getAccuracy": return 5f;
                        case "getIsEncrypted": return encrypted;
                        case "getTimestamp": return System.currentTimeMillis();
                        case "hashCode": return System.identityHashCode(p);
                        case "equals": return p == a[0];
                        case "toString": return "carSignal";
                        default:
                            Class<?> t = m.getReturnType();
                            if (t == double.class) return 0d;
                            if (t == float.class) return 0f;
                            if (t == long.class) return 0L;
                            return 0;
                    }
                });
    }
}
