package gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import app.garsaren.SystemLocationClient;
import app.image2.NavDataListener;

/**
 * The satellite precision of the system's GNSS: the system location client feeds each NMEA line of
 * the receiver to the analyzer, and the next GPS fix carries the DOPs of the GSA line. With no
 * GPS-only DOP yet, the mixed (GN) system's values are taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NmeaAnalyzerTest {

    @Test
    public void gsaDopsReachTheNextGpsFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final List<LocationSignal> heard = new ArrayList<>();
        SystemLocationClient client = new SystemLocationClient();
        client.addListener(new NavDataListener() {
            @Override public void onGsvChanged(GsvSignal gsvSignal) { }
            @Override public void onNmeaMsgChanged(String data) { }
            @Override public void onLocationChanged(LocationSignal signal) { heard.add(signal); }
        });
        client.setContext(app);

        // What the system's NMEA callback (registered by setContext) delivers from the receiver.
        client.nmeaListener.onNmeaMessage("$GNGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39", 0L);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setTime(1700000000000L);
        system.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        LocationSignal got = heard.get(0);
        assertNotNull(got);
        assertEquals(1.3f, got.getHdop(), 1e-6);
        assertEquals(2.5f, got.getPdop(), 1e-6);
        assertEquals(2.1f, got.getVdop(), 1e-6);
    }
}
