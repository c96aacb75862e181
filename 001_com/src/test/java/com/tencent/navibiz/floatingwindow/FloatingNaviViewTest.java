package com.tencent.navibiz.floatingwindow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The floating navigation window shown over other apps: the panel the window service adds
 * follows the guidance the navigation shares (next turn distance, nearest camera) and drops the
 * camera when none is in range.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingNaviViewTest {

    /** Runs the queued UI tasks; the app's binds to other apps' services fail here. */
    static void idle() {
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException absentService) {
                // next task
            }
        }
    }

    @Test
    public void panelFollowsSharedGuidance() {
        FloatingNaviView panel = new FloatingNaviView(RuntimeEnvironment.getApplication());
        NaviInfoSharedManager shared = NaviInfoSharedManager.getInstance();

        // as the guide panel's presenter shares each guidance update: icon, distance, unit, road
        shared.setRouteInfo(0, "300", "米", "长安街");
        // as the guidance handler shares the nearest speed camera ahead
        shared.setRecommendInfo("1.2", "公里");
        idle();
        assertEquals("300", panel.distanceText.getText().toString());
        assertEquals("米", panel.distanceUnitText.getText().toString());
        assertEquals("1.2", panel.electronicEyeDistanceText.getText().toString());
        assertEquals("公里", panel.cameraDistanceUnitText.getText().toString());
        assertEquals(View.VISIBLE, panel.electronicEyeIcon.getVisibility());

        shared.setRecommendInfo("", "");
        idle();
        assertEquals(View.INVISIBLE, panel.electronicEyeIcon.getVisibility());
        assertEquals(View.INVISIBLE, panel.electronicEyeDistanceText.getVisibility());

        // a window opened later shows the current guidance at once
        FloatingNaviView reopened = new FloatingNaviView(RuntimeEnvironment.getApplication());
        idle();
        assertEquals("300", reopened.distanceText.getText().toString());
    }
}
