package com.tencent.map.geolocation.routematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.tencent.map.geolocation.databus.DataBus;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchLocationInfo;
import com.tencent.pangu.mapbase.common.PosPoint;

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
 * Route matching as the app's location service joins it: a listener of matched locations (the
 * car marker's) registered with the service gets, on the service's thread, the road-matched
 * position that the location engine hands to the data bus. The plain Application keeps the app's
 * own start threads away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TencentRouteMatcherTest {

    @Test
    public void engineMatchResultReachesServiceListenerWithMatchedPosition() throws Exception {
        LocationServiceImpl service = new LocationServiceImpl(RuntimeEnvironment.getApplication());
        final BlockingQueue<MatchLocation> heard = new LinkedBlockingQueue<>();
        service.registerMatchLocationListener(heard::add);

        // The engine's result: the raw fix, and the same fix matched onto the road.
        MatchLocationInfo info = new MatchLocationInfo();
        info.setOriginPos(point(22.54012, 113.93021));
        info.getRoadResult().setMatchPos(point(22.54000, 113.93000));
        DataBus.getDataBus().notifyListenersByJniDirect(7, info);

        MatchLocation got = heard.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        GeoCoordinate matched = got.getRoadMatchResult().getMatchPos().getGeoCoordinate();
        assertEquals(22.54000, matched.getLat(), 1e-9);
        assertEquals(113.93000, matched.getLng(), 1e-9);
        assertEquals(22.54012, got.getOriginPos().getGeoCoordinate().getLat(), 1e-9);
    }

    static PosPoint point(double lat, double lng) {
        GeoCoordinate coordinate = new GeoCoordinate();
        coordinate.setLat(lat);
        coordinate.setLng(lng);
        PosPoint point = new PosPoint();
        point.setGeoCoordinate(coordinate);
        return point;
    }
}
