package com.tencent.txmapsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The map's host pauses and resumes: the map's rendering is paused with it and runs again once
 * the host resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class MapEngineControllerTest {

    @Test
    public void renderingPausesWithHostAndRunsAgainOnResume() {
        MapEngineController controller = new MapEngineController(null, null, 0, 0, null);
        controller.engine = new NativeMapEngine(controller, null);
        MapGLRenderer renderer = new MapGLRenderer(null);
        controller.setRenderer(renderer);

        controller.onPause();
        assertTrue(renderer.isPaused());
        controller.onResume();
        assertFalse(renderer.isPaused());
    }
}
