package com.tencent.wecarnavi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.selectpoint.MapSelectPointFragment;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.journey.JourneyDetailFragment;
import com.tencent.naviusercenter.recordtrack.MarkLocationFragment;
import com.tencent.naviusercenter.recordtrack.RecordTrackFragment;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * A place marked while 越野地图 records (标记位置, its name from the map's pick) is on the track's
 * 行程详情, and a tap on its marker opens its page with its name. A class of its own: each start of
 * the app is a new process (its own JVM), as RecordTrackTest's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrackMarkTest {

    @Test
    public void aMarkedPlaceOpensFromTheTracksDetail() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        RecordTrackTest.tap(main.findViewById(com.tencent.navibiz.R.id.cl_user_info));
        RecordTrackTest.tap(main.findViewById(R.id.cl_off_road_map));
        RecordTrackTest.tap(main.findViewById(R.id.btn_start_record));
        RecordTrackTest.drive(gps, 4);

        // 标记位置: the place the map's pick names is marked on the track.
        RecordTrackTest.tap(main.findViewById(R.id.btn_mark_location));
        StartApp.waitFor("map pick", () -> main.getCurrentFragment() instanceof MapSelectPointFragment
                && ((MapSelectPointFragment) main.getCurrentFragment()).mTitleView.length() > 0);
        MapSelectPointFragment pick = (MapSelectPointFragment) main.getCurrentFragment();
        String name = pick.mTitleView.getText().toString();
        RecordTrackTest.tap(pick.mActionButton);
        StartApp.waitFor("marked", () -> main.getCurrentFragment() instanceof RecordTrackFragment);
        RecordTrackTest.drive(gps, 4);
        RecordTrackTest.tap(main.findViewById(R.id.btn_stop_record));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        StartApp.waitFor("行程详情", () -> main.getCurrentFragment() instanceof JourneyDetailFragment
                && mark((JourneyDetailFragment) main.getCurrentFragment(), name) != null);

        // The map's tap on the mark's marker (the engine hands the layer the marker under the
        // finger) opens the mark's page with its name.
        JourneyDetailFragment detail = (JourneyDetailFragment) main.getCurrentFragment();
        Marker marker = mark(detail, name);
        detail.trackHistoryLayer.handleMarkerClick(marker, (MarkerPoiInfo) marker.getTag(), 960, 360);
        StartApp.waitFor("the mark's page", () -> main.getCurrentFragment() instanceof MarkLocationFragment);
        View page = main.getCurrentFragment().getView();
        StartApp.waitFor("its name", () -> StartApp.withText(page, name) != null && StartApp.withText(page, name).getWidth() > 0);
        StartApp.assertShown(main, "track-mark", StartApp.withText(page, name));
    }

    /** The marker of the track's mark of this name on 行程详情's track layer. */
    private static Marker mark(JourneyDetailFragment detail, String name) {
        if (detail.trackHistoryLayer == null) {
            return null;
        }
        for (Marker marker : detail.trackHistoryLayer.getMarkerList()) {
            if (marker.getTag() instanceof MarkerPoiInfo && ((MarkerPoiInfo) marker.getTag()).getPoiInfo() != null
                    && name.equals(((MarkerPoiInfo) marker.getTag()).getPoiInfo().getPoiName())) {
                return marker;
            }
        }
        return null;
    }
}
