package app.garsaren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import app.image2.NavDataListener;

/**
 * The system GPS source of the location plugins (LocationHub and the others): with location
 * permission it listens to the GPS provider and its NMEA output, and each GPS fix reaches the
 * listeners as a location signal carrying the fix and the HDOP of the last NMEA GSA sentence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemLocationClientTest {
    final List<LocationSignal> fixes = new ArrayList<>();
    final List<String> nmea = new ArrayList<>();

    @Test
    public void gpsFixReachesTheListenersWithTheNmeaHdop() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager device = shadowOf(manager);
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        SystemLocationClient client = new SystemLocationClient();
        client.addListener(new NavDataListener() {
            @Override public void onGsvChanged(GsvSignal gsvSignal) { }
            @Override public void onNmeaMsgChanged(String data) { nmea.add(data); }
            @Override public void onLocationChanged(LocationSignal signal) { fixes.add(signal); }
        });
        client.setContext(app);

        String gsa = "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39";
        device.simulateNmeaMessage(gsa, 1000L);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setSpeed(12.5f);
        fix.setTime(1700000000000L);
        device.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, nmea.size());
        assertEquals(gsa, nmea.get(0));
        assertEquals(1, fixes.size());
        LocationSignal signal = fixes.get(0);
        assertEquals(0, signal.getType()); // a GPS fix
        assertEquals(22.54, signal.getLatitude(), 1e-9);
        assertEquals(113.93, signal.getLongitude(), 1e-9);
        assertEquals(45f, signal.getSpeed(), 1e-4); // 12.5 m/s in km/h
        assertEquals(1.3f, signal.getHdop(), 1e-6);
        assertEquals(1700000000000L, signal.getTimestamp());

        // once cleared, fixes no longer arrive
        client.clearContext();
        device.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
    }
}
