package com.tencent.map.geolocation.databus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.tencent.map.geolocation.routematch.bean.callback.MapMatchFeedbackInfo;
import com.tencent.tsdm.location.listener.IMapMatchFeedbackObserver;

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
 * The data bus runs on the location core's "th_loc_databus" thread once the location manager is
 * set up, so the map-match feedback that native route matching posts through it reaches an
 * observer registered with the app's location service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBusTest {

    @Test
    public void nativeMapMatchFeedbackReachesServiceObserver() throws Exception {
        LocationServiceImpl service = new LocationServiceImpl(RuntimeEnvironment.getApplication());
        final BlockingQueue<MapMatchFeedbackInfo> heard = new LinkedBlockingQueue<>();
        IMapMatchFeedbackObserver observer = heard::add;
        service.registerMapMatchFeedbackObserver(observer);

        // As native route matching hands its feedback (bus type 17) to Java.
        DataBus.getDataBus().notifyListenersByJni(17, "mmf:offroute=1".getBytes());
        MapMatchFeedbackInfo got = heard.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("mmf:offroute=1", new String(got.toByteArray()));
    }
}
