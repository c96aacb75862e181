package com.tencent.mapsdk2.api;

import static org.junit.Assert.assertEquals;

import com.tencent.txmapsdk.EmptyMapView;

import app.mapsdk.MapSdkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Asking the map view to redraw reaches the surface that draws the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

    @Test
    public void requestRenderAsksTheSurfaceForAFrame() {
        // As the app's start hands the device identity to the map SDK before any map view.
        MapSdkHelper.setDeviceInfoProvider("car-1", "car-1", "car-1", "channel", "1.0");
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        RecordingSurface surface = new RecordingSurface();
        view.mBaseMap.delegate.mapView = surface;

        view.requestRender();

        assertEquals(1, surface.renders);
    }

    /** The surface under the map, counting the frames asked of it. */
    static class RecordingSurface extends EmptyMapView {
        int renders;

        @Override
        public void requestRender() {
            renders++;
        }
    }
}
