/*
 * Registers fake clients on a new location binder, starts location, and hands a LocData reading
 * straight to the LocationClient singleton. The asserts follow with no waiting or looper idling,
 * so they expect the reading to reach the clients during that call. Each fake client returns its
 * own Binder from asBinder, which gives each registration a distinct identity.
 */
package com.tencent.taes.location.server;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;

import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.location.impl.LocationClient;
import com.tencent.taes.remote.api.location.bean.LocationBean;
import com.tencent.taes.remote.api.location.listener.ILocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import location3.LocData;

/**
 * The location service's binder, started as a client starts it: a fix the location engine hands
 * to LocationClient reaches the registered client as a bean with every value in its own field.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationBinderTest {

    @Test
    public void engineFixReachesClientWithAccuracyAltitudeCityDistrictInPlace() throws Exception {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        final List<LocationBean> received = new ArrayList<>();
        final IBinder clientBinder = new Binder();
        LocationBinder binder = new LocationBinder();
        binder.registerLocationInfoListener(new ILocationListener() {
            @Override
            public void onGpsStatusChange(boolean isGpsEnabled, boolean isGpsAvailable) {
            }

            @Override
            public void onLocationChange(LocationBean locationBean) {
                received.add(locationBean);
            }

            @Override
            public IBinder asBinder() {
                return clientBinder;
            }
        });
        // Started after registration with argument 0, and the reading is sent only after this
        // call.
        binder.startLocation(0);

        LocData fix = new LocData();
        fix.latitude = 22.54;
        fix.longitude = 113.93;
        fix.accuracy = 8.5f;
        fix.altitude = 36.0;
        fix.city = "深圳市";
        fix.district = "南山区";
        LocationClient.getInstance().notifyLocationChanged(fix);

        // One client and one reading give exactly one bean.
        assertEquals(1, received.size());
        LocationBean bean = received.get(0);
        assertEquals(22.54, bean.latitude, 1e-9);
        // 8.5 is exact as a float, so the 1e-9 tolerance still holds when the bean's value is
        // compared as a double.
        assertEquals(8.5, bean.accuracy, 1e-9);
        assertEquals(36.0, bean.altitude, 1e-9);
        assertEquals("深圳市", bean.city);
        assertEquals("南山区", bean.district);
    }

    @Test
    public void failingClientDoesNotKeepFixFromOtherClients() throws Exception {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        final List<String> received = new ArrayList<>();
        LocationBinder binder = new LocationBinder();
        // Two clients, a then b, each with its own Binder.
        for (final String name : new String[]{"a", "b"}) {
            final IBinder clientBinder = new Binder();
            // Each client takes the fix and then fails, as a client that is going away does.
            binder.registerLocationInfoListener(new ILocationListener() {
                @Override
                public void onGpsStatusChange(boolean isGpsEnabled, boolean isGpsAvailable) {
                }

                @Override
                public void onLocationChange(LocationBean locationBean) {
                    received.add(name);
                    throw new IllegalStateException("client " + name + " is gone");
                }

                @Override
                public IBinder asBinder() {
                    return clientBinder;
                }
            });
        }
        binder.startLocation(0);

        LocData fix = new LocData();
        fix.latitude = 22.54;
        fix.longitude = 113.93;
        // Must return normally: an exception from either client that escaped here would fail the
        // test.
        LocationClient.getInstance().notifyLocationChanged(fix);

        // Both names being recorded shows that the client after a failing one is still called. The
        // order of the two is not checked.
        assertEquals(2, received.size());
    }
}
