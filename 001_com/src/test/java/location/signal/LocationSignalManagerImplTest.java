package location.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.taes.cloudres.CloudResManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.config.ConfigManagerAdapter;
import app.filter2.BaseFilter;
import app.util.AppUtils2;

/**
 * The location signals as the engine's mediator starts them (the adapter service's location
 * manager: init with the location mode, then register its listener): on a car whose signal config
 * takes GNSS from the system rather than from the engine, a GPS fix of the system's location
 * service reaches the listener as a GPS signal with the fix's values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationSignalManagerImplTest {

    @Test
    public void systemGpsFixReachesMediatorAsGpsSignal() throws Exception {
        Application app = startWithSystemGnss();
        ShadowLocationManager system = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        final BlockingQueue<LocationSignal> heard = new LinkedBlockingQueue<>();
        LocationSignalManagerImpl manager = LocationSignalManagerImpl.getInstance();
        manager.init(app, 1);
        manager.registerLocationSignalListener(new BaseFilter() {
            @Override
            public void onLocationChanged(LocationSignal signal) {
                heard.add(signal);
            }
        });

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setSpeed(12.5f);
        fix.setAccuracy(6f);
        fix.setTime(1700000000000L);
        system.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        LocationSignal got = heard.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(0, got.getType());
        assertEquals(22.54, got.getLatitude(), 1e-9);
        assertEquals(113.93, got.getLongitude(), 1e-9);
        assertEquals(45f, got.getSpeed(), 1e-4); // 12.5 m/s in km/h
        assertEquals(6f, got.getAccuracy(), 1e-6);
        assertEquals(1700000000000L, got.getTimestamp());
    }

    @Test
    public void uninitAfterStartWithTheDefaultFilterReleasesIt() throws Exception {
        Application app = startWithSystemGnss();

        // The default filter type, so only the default filter exists when the mediator stops.
        LocationSignalManagerImpl manager = new LocationSignalManagerImpl();
        manager.init(app, 1);
        manager.registerLocationSignalListener(new BaseFilter());
        manager.uninit();

        assertNull(manager.baseSignalImpl);
        assertNull(manager.filterSignal);
        assertNull(manager.fixedFrameFilterSignal);
    }

    /** The app with a signal config that takes GNSS from the system, read as the start reads it. */
    private static Application startWithSystemGnss() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils2.setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        File config = new File(app.getFilesDir(), "config/location_signal_config.json");
        config.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(config)) {
            out.write("{\"usePanGuLocationGNSS\":false}".getBytes(StandardCharsets.UTF_8));
        }
        // What initCloudRes does at the start: the cloud configs, then the app's config reader.
        CloudResManager.getInstance().init(null, "device-1", "");
        ConfigManagerAdapter.getInstance().init();
        return app;
    }
}
