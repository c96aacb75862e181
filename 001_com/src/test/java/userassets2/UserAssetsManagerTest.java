/*
 * Drives UserAssetsManager.saveNaviJourneyInfo against the in-memory assets store and a fake
 * search engine, then reads the saved car tracks back through UserAssetsRepository. One test
 * checks how the trip's fields map onto the track, that via points without a coordinate are
 * dropped, and that a short drive adds nothing. The other checks that an unnamed start is saved
 * only after the position search answers and the main looper has been drained.
 */
package userassets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByPosCallback;
import com.tencent.pangu.searchbiz.SearchByPosParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchService;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.search.SearchServiceImpl;
import search3.SearchModel;
import userassets.LocalAssets;
import userassets.UserAssetsRepository;

/**
 * When a navigation ends, JourneyRecordManager hands the trip to this manager, which saves it in
 * the user's assets as a car track; a start without a name is named after the place the search
 * engine finds there, and a drive under 100 m is not kept.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAssetsManagerTest {
    /** The app's start binds the speech IPC service; the host answers with a null binder. */
    @Before
    public void settleStart() {
        try {
            // If a queued task throws, the idle stops there, so a second idle runs whatever was
            // still queued after it.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Installed after the looper settles so the proxy replaces the service the start set up;
        // it runs before each test, so each test starts with an empty store.
        LocalAssets.install();
    }

    /** The native engine: it keeps the request and callback, as the engine does. */
    static class Engine extends SearchService {
        /**
         * Kept so the test can check the queried position and later answer through the same
         * callback.
         */
        SearchByPosParam param;
        SearchByPosCallback callback;

        Engine() {
            super(null);
        }

        @Override
        public int searchByPos(SearchByPosParam p, SearchByPosCallback cb) {
            param = p;
            callback = cb;
            // 9 is the request id the test passes back to onResult.
            return 9;
        }
    }

    static RouteNode node(String name, double lng, double lat) {
        RouteNode node = new RouteNode();
        node.setName(name);
        node.setLocation(new GeoCoordinateZ(lng, lat, 0));
        return node;
    }

    /**
     * Only the distance changes between cases. A max speed of 72 km/h is what the first test
     * expects to read back as 20 m/s (72 / 3.6).
     */
    static DriveReport drive(float metres) {
        DriveReport report = new DriveReport();
        report.totalDistance = metres;
        report.totalTime = 600;
        report.maxSpeed = 72f;
        report.avgSpeed = 36f;
        return report;
    }

    static List<TrackCommonData> tracks() {
        // Saved trips are read back from the carTrack domain.
        return UserAssetsRepository.getInstance().getAssets("carTrack");
    }

    @Test
    public void finishedNavigationIsSavedAsACarTrack() {
        // One via point has a coordinate and one has none; only the first is expected in the
        // track's pass list.
        CommonPoiInfo via = new CommonPoiInfo();
        via.setPoiName("加油站");
        via.setCoordinate(new GeoCoordinate(116.42, 39.91));
        CommonPoiInfo viaWithoutPlace = new CommonPoiInfo();
        viaWithoutPlace.setPoiName("?");

        // Times are epoch milliseconds and the track keeps seconds: 1_700_000_600_000 −
        // 1_700_000_000_000 ms becomes 600 s.
        new UserAssetsManager().saveNaviJourneyInfo(node("家", 116.40, 39.90), node("公司", 116.48, 39.99),
                new GeoCoordinate(116.401, 39.901), new GeoCoordinate(116.479, 39.989),
                1_700_000_000_000L, 1_700_000_600_000L, drive(5200), Arrays.asList(via, viaWithoutPlace));

        TrackCommonData track = tracks().get(0);
        assertEquals("carTrack", track.domain);
        assertEquals("家", track.start.poiName);
        assertEquals("公司", track.end.poiName);
        // The expected value 39.989 comes from the fourth argument, the recorded end position, not
        // from the end node's 39.99.
        assertEquals(39.989, track.trackEnd.lat, 1e-9);
        assertEquals(5200, track.totalDistance);
        assertEquals(20.0, track.maxSpeed, 1e-9);       // 72 km/h
        assertEquals(1_700_000_600L - 1_700_000_000L, track.navEndTime - track.navStartTime);
        assertEquals(1, track.pass.size());
        assertEquals("加油站", track.pass.get(0).poiName);

        // An 80 m drive is under the 100 m floor, so nothing is added and the count stays 1.
        new UserAssetsManager().saveNaviJourneyInfo(node("家", 116.40, 39.90), node("超市", 116.40, 39.90),
                new GeoCoordinate(116.40, 39.90), new GeoCoordinate(116.40, 39.90),
                0, 60_000, drive(80), null);
        assertEquals(1, tracks().size());
    }

    @Test
    public void unnamedStartIsNamedAfterThePlaceFoundThere() {
        Engine engine = new Engine();
        UserAssetsManager manager = new UserAssetsManager();
        // With a search model over the fake engine wired in, the manager can ask for the place at
        // the start.
        manager.poiSearcher = new SearchModel();
        manager.poiSearcher.searchService = new SearchServiceImpl(engine);

        manager.saveNaviJourneyInfo(node("", 116.40, 39.90), node("公司", 116.48, 39.99),
                new GeoCoordinate(116.40, 39.90), new GeoCoordinate(116.48, 39.99),
                0, 600_000, drive(9000), null);
        // Nothing is stored until the search answers, and the query was sent for the start
        // position.
        assertTrue(tracks().isEmpty());
        assertEquals(39.90, engine.param.getPos().getLat(), 1e-9);

        SearchPoiResult found = new SearchPoiResult();
        PoiInfo place = new PoiInfo();
        place.poiName = "国贸大厦";
        place.poiId = "poi-42";
        found.poiList.add(place);
        // Answers as the engine would, with the request id 9 that searchByPos returned; idling the
        // main looper then lets the save that waits on this answer run.
        engine.callback.onResult(new ReturnMessage(0, "ok"), 9, engine.param, found);
        shadowOf(Looper.getMainLooper()).idle();

        TrackCommonData track = tracks().get(0);
        assertEquals("国贸大厦", track.start.poiName);
        assertEquals("poi-42", track.start.poiId);
    }
}
