/*
 * Robolectric journeys through the user centre's off-road map, driven by clicks, finger taps and
 * simulated GPS fixes. drive feeds fixes through the shadow location manager, with the static lng
 * carrying the car's position from one call to the next. idle advances the main looper in
 * real-time slices so that asynchronous work can finish. Assertions check fragment types, texts
 * and on-screen bounds, and assertShown saves a window screenshot for each step. The GPS provider
 * must be enabled before any fix is simulated, and a recording must be started before driving
 * makes the figures grow.
 */
package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.journey.JourneyDetailFragment;
import com.tencent.naviusercenter.journey.JourneySettingFragment;
import com.tencent.naviusercenter.recordtrack.RecordTrackFragment;
import com.tencent.naviusercenter.trajectory.TrajectoryRouteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.time.Duration;

import c.t.m.location.CoordTransform;

/**
 * The user centre's 越野地图 records a drive, answered by the track recorder's stand-in
 * (EngineTrackShadows) from GPS fixes: started, its distance and time grow; paused, they hold;
 * going on adds to them; with fixes coming in the page shows no GPS-weak state; finished, its
 * report shows each figure and label inside the screen, and the track is listed in 轨迹路线's 越野 tab,
 * its row's words inside the list and a tap on it opening 行程详情; 导入轨迹 shows its empty state;
 * 行程设置 shows its rows, its back takes a tap and its 自动记录行程 switch turns over; its threshold set
 * by a drag shows again on reopening and is what following the track reads. Opened, 越野地图 is not
 * in record mode until its recording starts.
 * Windows go to target/journey/track-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RecordTrackTest {

    /**
     * Longitude of the next fix; drive advances it by 20 m after each fix. It is static, so each
     * drive continues east from where the last one stopped, including a drive in another test run
     * earlier in this JVM.
     */
    private static double lng = 114.0510;

    @Test
    public void offRoadMapRecordsPausesGoesOnAndKeepsTheTrack() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        // Fixes simulated while the provider is disabled would not be delivered, so this comes
        // before any drive.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        // Lets the fragment transaction started by the click run before the next view is looked
        // up.
        idle(1000);
        main.findViewById(R.id.cl_off_road_map).performClick();
        idle(1000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof RecordTrackFragment);
        View start = main.findViewById(R.id.btn_start_record);
        assertShown(main, "track-start", start, main.findViewById(R.id.tv_title), main.findViewById(R.id.iv_back_src));

        // Started, with the car driving east at 20 m/s: the distance (km) and the time grow, and
        // with GPS fixes coming in the state reads recording, not GPS weak.
        start.performClick();
        // Eight fixes 20 m apart span seven intervals, 140 m, which is enough for the km check
        // below.
        drive(gps, 8);
        TextView distance = main.findViewById(R.id.tv_distance);
        TextView duration = main.findViewById(R.id.tv_duration);
        TextView state = main.findViewById(R.id.state_text);
        // km parses the whole text as a double, so any unit or extra text in tv_distance fails
        // with NumberFormatException.
        assertTrue(distance.getText().toString(), km(distance) >= 0.1);
        assertNotEquals("00:00:00", duration.getText().toString());
        assertEquals(main.getString(R.string.user_record_track_state_recording), state.getText().toString());
        assertShown(main, "track-recording", distance, duration, state, main.findViewById(R.id.btn_pause_continue));

        // Paused, driving on leaves them as they were at the pause.
        main.findViewById(R.id.btn_pause_continue).performClick();
        idle(500);
        // Joined with a space so that split(" ")[0] below recovers the distance that was shown at
        // the pause.
        String recorded = distance.getText() + " " + duration.getText();
        // lng still advances by 60 m here, so the resumed stretch starts away from where the pause
        // was made.
        drive(gps, 3);
        assertEquals(recorded, distance.getText() + " " + duration.getText());
        assertShown(main, "track-paused", distance, main.findViewById(R.id.tv_pause_continue));

        // Going on adds the next stretch.
        main.findViewById(R.id.btn_pause_continue).performClick();
        drive(gps, 8);
        assertTrue(distance.getText() + " after " + recorded, km(distance) > Double.parseDouble(recorded.split(" ")[0]));

        // Finished and kept: its report shows.
        main.findViewById(R.id.btn_stop_record).performClick();
        idle(500);
        // Clicks the left button of the most recently shown dialog, the one raised by the stop
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        // Polls up to 100 times at 200 ms each, about 20 s, stopping as soon as the detail page is
        // current.
        for (int i = 0; i < 100 && !(main.getCurrentFragment() instanceof JourneyDetailFragment); i++) {
            idle(200);
        }
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof JourneyDetailFragment);
        View report = main.getCurrentFragment().getView();
        TextView reported = report.findViewById(R.id.tv_distance);
        // The reported distance must parse as a plain number and reach at least 200.
        assertTrue(reported.getText().toString(), Double.parseDouble(reported.getText().toString()) >= 200);
        int[] shown = {R.id.tv_title, R.id.tv_start_name, R.id.tv_end_name, R.id.tv_time_sum_min, R.id.tv_time_sum_min_tips,
                R.id.tv_time_tips, R.id.tv_distance_unit, R.id.tv_distance_tips, R.id.tv_avg_speed, R.id.tv_avg_speed_tips,
                R.id.tv_max_speed, R.id.tv_max_speed_tips, R.id.tv_total_ascent, R.id.btn_go_to_start};
        // One extra slot holds the reported distance at index 0, so the ids fill indexes 1 to
        // shown.length. Each id's view is cast to TextView, so every listed view must be a
        // TextView or a subclass of it.
        View[] views = new View[shown.length + 1];
        views[0] = reported;
        for (int i = 0; i < shown.length; i++) {
            views[i + 1] = report.findViewById(shown[i]);
            assertTrue(String.valueOf(views[i + 1]), ((TextView) views[i + 1]).length() > 0);
        }
        assertShown(main, "track-report", views);

        // The track is listed in 轨迹路线's 越野 tab.
        report.findViewById(R.id.iv_back).performClick();
        // After back from the report, the user centre is opened again to reach the journey
        // history.
        idle(1000);
        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        idle(1000);
        main.findViewById(R.id.cl_history_journey).performClick();
        idle(1000);
        // Its consent dialog, in its box: target/journey/track-consent.png.
        assertTrue(StartApp.writePng(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new File("target/journey/track-consent.png")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        idle(1000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof TrajectoryRouteFragment);
        View offRoad = main.findViewById(R.id.tv_tab_off_road);
        offRoad.performClick();
        idle(1000);
        RecyclerView list = null;
        // Searches for the list again on every pass, because the shown RecyclerView may appear
        // only after the tab loads. The loop ends at the first list that has rows, or after 50
        // passes.
        for (int i = 0; i < 50 && (list == null || list.getChildCount() == 0); i++) {
            idle(200);
            list = shownList(main.getCurrentFragment().getView());
        }
        // Exactly one row is expected, so a duplicate or missing track fails here.
        assertTrue(String.valueOf(list), list != null && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        TextView info = row.findViewById(R.id.tv_drive_info);
        assertTrue(info.getText().toString(), info.getText().toString().contains("驾车"));
        View[] words = {info, row.findViewById(R.id.tv_start_point), row.findViewById(R.id.tv_end_point),
                row.findViewById(R.id.tv_time), row.findViewById(R.id.dot_start_point), row.findViewById(R.id.dot_end_point)};
        // Each word view's screen rectangle must lie inside the list's rectangle. Touching an edge
        // is allowed.
        assertWithin(list, words);
        assertShown(main, "track-list", offRoad, main.findViewById(R.id.tv_tab_journey), main.findViewById(R.id.btn_record_track),
                main.findViewById(R.id.cl_journey_setting), row);
        assertShown(main, "track-list", words);

        // A finger's tap on the row opens its 行程详情; back returns to the list.
        tap(info);
        for (int i = 0; i < 50 && !(main.getCurrentFragment() instanceof JourneyDetailFragment); i++) {
            idle(200);
        }
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof JourneyDetailFragment);
        assertShown(main, "track-row-detail", main.getCurrentFragment().getView().findViewById(R.id.tv_start_name));
        tap(main.getCurrentFragment().getView().findViewById(R.id.iv_back));
        idle(1000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof TrajectoryRouteFragment);

        // 导入轨迹 opens with its empty state.
        main.findViewById(R.id.tv_tab_imported_trajectory).performClick();
        idle(1000);
        View page = main.getCurrentFragment().getView();
        assertShown(main, "track-imported", page.findViewById(R.id.empty_refresh_layout), page.findViewById(R.id.tv_imported_desc),
                page.findViewById(R.id.cl_imported_step_1), page.findViewById(R.id.iv_imported_step_2), page.findViewById(R.id.iv_imported_step_3));

        // 行程设置 shows its rows with their words; its back icon takes the finger's tap.
        main.findViewById(R.id.cl_journey_setting).performClick();
        idle(1000);
        View setting = main.getCurrentFragment().getView();
        int[] rows = {R.id.tv_record_journey, R.id.tv_record_journey_des, R.id.tv_sync_journey, R.id.tv_sync_journey_des,
                R.id.tv_track_deviate_title, R.id.tv_track_deviate_subtitle, R.id.tv_clear_journey, R.id.tv_clear};
        // Three slots beyond the text rows hold the two switches and the threshold seek bar.
        View[] shownRows = new View[rows.length + 3];
        for (int i = 0; i < rows.length; i++) {
            shownRows[i] = setting.findViewById(rows[i]);
            assertTrue(String.valueOf(shownRows[i]), ((TextView) shownRows[i]).length() > 0);
        }
        SwitchView record = setting.findViewById(R.id.sv_record_journey);
        shownRows[rows.length] = record;
        shownRows[rows.length + 1] = setting.findViewById(R.id.sv_sync_journey);
        shownRows[rows.length + 2] = setting.findViewById(R.id.seek_track_deviate_threshold);
        assertShown(main, "journey-setting", shownRows);

        // A finger's drag on its threshold bar sets it; left and reopened, 行程设置 shows it again.
        TextView subtitle = (TextView) shownRows[5];
        String before = subtitle.getText().toString();
        View bar = setting.findViewById(R.id.seek_track_deviate_threshold);
        // Drags along the bar by a quarter of its width, which must change the subtitle.
        StartApp.fingerSwipe(bar, bar.getWidth() / 4f);
        String dragged = subtitle.getText().toString();
        assertNotEquals(before, dragged);
        tap(setting.findViewById(R.id.iv_back));
        idle(1000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof TrajectoryRouteFragment);
        tap(main.findViewById(R.id.cl_journey_setting));
        idle(1000);
        setting = main.getCurrentFragment().getView();
        SeekBar seek = setting.findViewById(R.id.seek_track_deviate_threshold);
        subtitle = setting.findViewById(R.id.tv_track_deviate_subtitle);
        // Converts the reopened bar's progress into the threshold value. The subtitle must end
        // with a space followed by that number.
        int threshold = JourneySettingFragment.progressToThreshold(seek.getProgress());
        assertEquals(dragged, subtitle.getText().toString());
        assertTrue(dragged, dragged.endsWith(" " + threshold));
        assertShown(main, "journey-setting-reopened", seek, subtitle);

        // Its 自动记录行程 switch turns over by a tap, once its dialog is confirmed.
        record = setting.findViewById(R.id.sv_record_journey);
        // The switch must start checked; the tap and the dialog's left button must turn it off.
        assertTrue(record.isChecked());
        tap(record);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        idle(500);
        assertTrue(!record.isChecked());

        // Back in the user centre, 跟随轨迹 from the track's 行程详情 reads the dragged threshold.
        tap(main.findViewById(R.id.cl_history_journey));
        // Opening the journey history shows the consent dialog again, and it is agreed to here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        idle(1000);
        tap(main.findViewById(R.id.tv_tab_off_road));
        // waitFor repeats the check until it holds. shownList is searched afresh on each call.
        StartApp.waitFor("track row", () -> shownList(main.getCurrentFragment().getView()) != null
                && shownList(main.getCurrentFragment().getView()).getChildCount() == 1);
        tap(shownList(main.getCurrentFragment().getView()).getChildAt(0).findViewById(R.id.tv_drive_info));
        StartApp.waitFor("行程详情", () -> main.getCurrentFragment() instanceof JourneyDetailFragment);
        tap(main.getCurrentFragment().getView().findViewById(R.id.btn_follow_track));
        StartApp.waitFor("跟随轨迹", () -> main.getCurrentFragment() instanceof RecordTrackFragment
                && ((RecordTrackFragment) main.getCurrentFragment()).followController != null);
        // The follow controller's threshold must equal the value read back from the reopened bar.
        assertEquals(threshold, ((RecordTrackFragment) main.getCurrentFragment()).followController.deviationThreshold);
    }

    @Test
    public void offRoadMapIsInRecordModeOnlyOnceItsRecordingStarts() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        idle(1000);
        main.findViewById(R.id.cl_off_road_map).performClick();
        idle(1000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof RecordTrackFragment);
        assertFalse(ServiceManager.getInstance().getUserCenterService().getOffRoadMapManager().isInFreeRecordTrackMode());
        main.findViewById(R.id.btn_start_record).performClick();
        // Continues from whatever lng the earlier tests in this JVM left.
        drive(gps, 2);
        assertTrue(ServiceManager.getInstance().getUserCenterService().getOffRoadMapManager().isInFreeRecordTrackMode());
    }

    /** A finger's tap at the middle of the view, through its window. */
    static void tap(View view) throws InterruptedException {
        StartApp.fingerTap(view);
        idle(500);
    }

    /**
     * Compares screen rectangles, so both views must already be laid out. A view of zero size at
     * the parent's corner passes.
     */
    private static void assertWithin(View parent, View... views) {
        int[] p = new int[2];
        parent.getLocationOnScreen(p);
        for (View view : views) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            assertTrue(view + " outside " + parent, at[0] >= p[0] && at[1] >= p[1]
                    && at[0] + view.getWidth() <= p[0] + parent.getWidth() && at[1] + view.getHeight() <= p[1] + parent.getHeight());
        }
    }

    /** The track list shown under the page's tabs. */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static double km(TextView view) {
        return Double.parseDouble(view.getText().toString());
    }

    /**
     * Moves wall time and the looper's clock forward together in 100 ms slices, so background
     * threads and posted tasks both progress. millis is rounded up to the next 100: idle(150) runs
     * two slices, and idle(0) runs none.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Each view must be shown, have a non-zero size and fit inside a 1920×720 screen. The decor
     * view is then written to target/journey/STEP.png, and a second call with the same step
     * replaces the file.
     */
    private static void assertShown(MainUIActivity main, String step, View... views) {
        for (View view : views) {
            assertTrue(step + ": " + view + " " + view.getWidth() + "x" + view.getHeight(),
                    view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            assertTrue(step + ": " + view + " off screen", at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= 1920 && at[1] + view.getHeight() <= 720);
        }
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/" + step + ".png")));
    }

    /** Fixes a second apart along 22.5400, 20 m each (WGS-84, as the car's receiver gives them). */
    static void drive(ShadowLocationManager gps, int fixes) throws InterruptedException {
        for (int i = 0; i < fixes; i++, lng += 20 / (6371000 * Math.PI / 180 * Math.cos(Math.toRadians(22.54)))) {
            double[] wgs = {22.5400, lng};
            double[] map = new double[2];
            // Inverts CoordTransform.convert by fixed-point iteration. Each round adds the gap
            // between the wanted map point (22.5400, lng) and the converted point back onto the
            // input. After three rounds, the WGS fix converts close to the intended map point.
            for (int j = 0; j < 3; j++) {
                CoordTransform.convert(wgs, map);
                wgs[0] += 22.5400 - map[0];
                wgs[1] += lng - map[1];
            }
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(wgs[0]);
            fix.setLongitude(wgs[1]);
            // A speed of 20 m/s eastward (bearing 90) matches fixes 20 m and one second apart.
            fix.setSpeed(20);
            fix.setBearing(90);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            gps.simulateLocation(fix);
            // One second of idling per fix keeps the fix times and the recording's clock in step.
            idle(1000);
        }
    }
}
