package com.tencent.map.geolocation.routematch.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tencent.map.geolocation.databus.DataBus;
import com.tencent.pangu.mapbase.common.hd.HighFreqLoc;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;
import com.tencent.tsdm.location.listener.IHighFreqLocInfoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.location3.LocationServiceImpl;

/**
 * The high-frequency (10 Hz) position of the car icon: a listener registered with the app's
 * location service gets, on the service's thread, each high-frequency fix the location engine
 * hands to the data bus, and nothing more once it has unregistered. The plain Application keeps
 * the app's own start threads away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosMatchResultImplTest {

    @Test
    public void engineHighFreqFixReachesServiceListenerUntilUnregistered() throws Exception {
        LocationServiceImpl service = new LocationServiceImpl(RuntimeEnvironment.getApplication());
        final BlockingQueue<HighFreqLoc> heard = new LinkedBlockingQueue<>();
        IHighFreqLocInfoListener listener = heard::add;
        service.registerHighFreqLocInfoListener(listener);

        DataBus.getDataBus().notifyListenersByJniDirect(14, fix(22.54012, 113.93021, 16.5f));
        HighFreqLoc got = heard.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(22.54012, got.getLatitude(), 1e-9);
        assertEquals(113.93021, got.getLongitude(), 1e-9);
        assertEquals(16.5f, got.getSpeed(), 1e-6);

        service.unregisterHighFreqLocInfoListener(listener);
        DataBus.getDataBus().notifyListenersByJniDirect(14, fix(22.54020, 113.93030, 16.5f));
        assertNull(heard.poll(1, TimeUnit.SECONDS));
    }

    private static HighFreqLocResult fix(double lat, double lng, float speed) {
        HighFreqLocResult result = new HighFreqLocResult();
        result.setLatitude(lat);
        result.setLongitude(lng);
        result.setSpeed(speed);
        return result;
    }
}
