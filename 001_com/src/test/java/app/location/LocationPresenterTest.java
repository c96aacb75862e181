/*
 * Launches the app, registers a LocationPresenter whose listener queues what it hears, then reads
 * the location manager's private mPosMatchResultListener by reflection and feeds it two built
 * fixes: one whose matched point is inside the country and one whose matched point lies outside
 * it.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import c.t.m.location.MatchLocationData;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.ExtraInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.tsdm.location.listener.IMatchLocationListener;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util.AppUtils2;

/**
 * The location panel's presenter, registered with the app's location controller, gets the
 * road-matched fix the location service hands to the app's location manager, with the
 * availability flag; a match outside the country is replaced by the raw fix it came with.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocationPresenterTest {
    /**
     * Blocking queues let the test wait with a timeout, since the fix may reach the listener on
     * another thread.
     */
    final BlockingQueue<MatchLocation> heard = new LinkedBlockingQueue<>();
    final BlockingQueue<Boolean> available = new LinkedBlockingQueue<>();

    @Test
    public void matchedFixReachesPanelOutOfCountryFallsBackToRawFix() throws Exception {
        StartApp.launch();
        // As LocationStatusView does.
        new LocationPresenter(new LocationChangeListener() {
            public void onSceneResult(int type, LocMappedSceneResult scene, boolean isAvailable) {
                available.add(isAvailable);
            }
            public void onLocationChanged(MatchLocation location) { heard.add(location); }
        }).register();
        // The listener the app's location manager gave the location service.
        IMatchLocationListener service = ReflectionHelpers.getField(
                AppUtils2.getPanguSDKManager().getLocationManager(), "mPosMatchResultListener");

        // The matched and raw positions differ slightly, so the asserts can tell which one the
        // panel got.
        service.onMatchLocationChanged(fix(22.54000, 113.93000, 22.54012, 113.93021));
        MatchLocation got = heard.poll(5, TimeUnit.SECONDS);
        // True comes from the extra info's locationAvailable, which fix sets to 1.
        assertTrue(available.poll(1, TimeUnit.SECONDS));
        GeoCoordinate shown = got.getRoadMatchResult().getMatchPos().getGeoCoordinate();
        // An in-country match is passed on as matched, not swapped for the raw fix.
        assertEquals(22.54000, shown.getLat(), 1e-9);
        assertEquals(113.93000, shown.getLng(), 1e-9);

        // A match out of the country: the raw fix's position is shown instead.
        service.onMatchLocationChanged(fix(0.5, 10.0, 31.23000, 121.47000));
        // The second fix's matched point is at latitude 0.5, longitude 10.0, outside the country,
        // while its raw fix is inside it.
        got = heard.poll(5, TimeUnit.SECONDS);
        shown = got.getRoadMatchResult().getMatchPos().getGeoCoordinate();
        // The raw position comes through the same getRoadMatchResult().getMatchPos() path that the
        // matched one used.
        assertEquals(31.23000, shown.getLat(), 1e-6);
        assertEquals(121.47000, shown.getLng(), 1e-6);
    }

    /**
     * The raw position goes both into the match info's origin and into the last geo location, so
     * either source gives the same fallback.
     */
    static MatchLocationData fix(double lat, double lng, double rawLat, double rawLng) {
        MatchLocationData data = new MatchLocationData();
        data.matchLocationInfo.setOriginPos(point(rawLat, rawLng));
        data.matchLocationInfo.getRoadResult().setMatchPos(point(lat, lng));
        ExtraInfo extra = new ExtraInfo();
        extra.setLocationAvailable(1);
        data.matchLocationInfo.setExtraInfo(extra);
        data.setLastTencentGeoLocation(new TencentGeoLocation(point(rawLat, rawLng)));
        return data;
    }

    /**
     * Wraps a latitude and longitude pair in the PosPoint shape that the match info's setters
     * take.
     */
    static PosPoint point(double lat, double lng) {
        GeoCoordinate coordinate = new GeoCoordinate();
        coordinate.setLat(lat);
        coordinate.setLng(lng);
        PosPoint point = new PosPoint();
        point.setGeoCoordinate(coordinate);
        return point;
    }
}
