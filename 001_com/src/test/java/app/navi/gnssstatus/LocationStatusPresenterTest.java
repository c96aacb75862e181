package app.navi.gnssstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.GnssStatus;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The location-status screen: the main screen starts the GNSS status manager, the screen's
 * presenter registers on it, and each satellite status the system sends reaches the screen as
 * counts by constellation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocationStatusPresenterTest {
    GpsInfoBean shown;

    final LocationStatusView screen = new LocationStatusView() {
        public void onGnssStatusChanged(@NonNull GnssStatus gnssStatus) { }
        public void onGnssStarted() { }
        public void onLocationDataUpdated(LocationDataBean locationDataBean) { }
        public void onGpsInfoChanged(@NonNull GpsInfoBean gpsInfoBean) { shown = gpsInfoBean; }
        public void onGnssStopped() { }
    };

    @Test
    public void satelliteStatusReachesTheScreenCountedByConstellation() throws Exception {
        // A fresh manager, as a fresh process has: an earlier test's start left its own registered.
        LocationStatusManager.instance = new LocationStatusManager();
        LocationManager system = StartApp.launch().getSystemService(LocationManager.class);
        // As LocationStatusFragment does when it opens.
        new LocationStatusPresenter(screen).register();

        shadowOf(system).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 40f, 30f, 90f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 12, 35f, 30f, 90f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 14, 20f, 30f, 90f, true, true, false, false, 0f, false, 0f)
                .build());
        shadowOf(LocationStatusManager.getInstance().handler.getLooper()).idle();

        assertEquals(3, shown.getAllCount());
        assertEquals(2, shown.getUseCount());
        assertEquals(1, shown.getGpsCount());
        assertEquals(2, shown.getBdCount());
        assertEquals(3, shown.getSatelitesList().size());
    }
}
