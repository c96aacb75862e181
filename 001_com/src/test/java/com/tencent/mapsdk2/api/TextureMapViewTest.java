package com.tencent.mapsdk2.api;

import static org.junit.Assert.assertEquals;

import app.mapsdk.MapSdkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Asking the texture map view to redraw reaches the surface that draws the map.
 */
@RunWith(RobolectricTestRunner.class)
public class TextureMapViewTest {

    @Test
    public void requestRenderAsksTheSurfaceForAFrame() {
        // As the app's start hands the device identity to the map SDK before any map view.
        MapSdkHelper.setDeviceInfoProvider("car-1", "car-1", "car-1", "channel", "1.0");
        TextureMapView view = new TextureMapView(RuntimeEnvironment.getApplication());
        MapViewTest.RecordingSurface surface = new MapViewTest.RecordingSurface();
        view.mBaseMap.delegate.mapView = surface;

        view.requestRender();

        assertEquals(1, surface.renders);
    }
}
