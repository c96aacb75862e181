/*
 * Grants fine location permission to the Robolectric application, disables the GPS provider in the
 * shadow LocationManager, and starts GnssLocationClient2 with a LocationServiceInternal stub that
 * keeps only location signals. It then re-enables GPS, injects one fix through the shadow, and
 * idles the main looper so queued callbacks run. It expects exactly one LocationSignal carrying
 * the fix's coordinates. The order matters: the provider is off during init and turned on only
 * after it.
 */
package com.tencent.tsdm.location.signal.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.tsdm.location.LocationServiceInternal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Android GNSS client: GPS switched off when the client starts and switched on later still
 * brings its fixes to the location service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GnssLocationClient2Test {
    /**
     * Collects only what internalSetLocationSignal receives; the stub ignores every other signal
     * kind.
     */
    final List<LocationSignal> signals = new ArrayList<>();

    @Test
    public void gpsSwitchedOnAfterTheStartBringsItsFixes() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before init, so the only thing missing when the client starts is the enabled
        // provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager device = shadowOf(manager);
        // GPS is off when init runs, which is the starting state under test.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        GnssLocationClient2 client = new GnssLocationClient2();
        client.init(app, new LocationServiceInternal() {
            @Override public void internalSetLocationSignal(LocationSignal locationSignal) { signals.add(locationSignal); }
            @Override public void internalSetRTKSignal(RTKSignal rtkSignal) { }
            @Override public void internalSetSensorSignal(SensorSignal sensorSignal) { }
            @Override public void internalSetADSignal(ADFusionSignal adSignal) { }
            @Override public void internalSetVisionSignal(VisionSignal visionSignal) { }
            @Override public void internalSetGsvSignal(GsvSignal gsvSignal) { }
        });

        // the driver switches GPS on, and a fix comes
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setAccuracy(5f);
        // Wall time and elapsed-realtime nanos are both set to the current clock values, so the
        // fix carries present timestamps in both time bases.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        device.simulateLocation(fix);
        // Runs everything queued on the main looper, so a fix delivered there reaches the stub
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one signal: the single fix must arrive once, neither dropped nor duplicated.
        assertEquals(1, signals.size());
        // The 1e-9 tolerance means the coordinates must pass through unchanged.
        assertEquals(22.54, signals.get(0).getLatitude(), 1e-9);
        assertEquals(113.93, signals.get(0).getLongitude(), 1e-9);
    }
}
