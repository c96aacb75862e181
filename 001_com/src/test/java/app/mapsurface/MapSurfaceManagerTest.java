package app.mapsurface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mapstyle.MapStyleViewImpl;
import app.mapview.MapController;

/**
 * A client of the map-surface SDK (a dashboard or HUD map) sets its surface's style mode: below 1000
 * 0 is day and any other value night, which switches the map's style, base layer and indoor style;
 * from 1000 on the value is a style index plus 1000, shown as is. The surface's map (the engine's
 * view) is answered by a proxy that records the calls it gets and computes day style 3, night 7.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSurfaceManagerTest {
    final List<String> map = new ArrayList<>();

    @Test
    public void clientSwitchesSurfaceToNightThenToExplicitStyle() {
        MapController engineView = (MapController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MapController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("calcMapStyleIndex")) {
                        return (Boolean) args[4] ? 3 : 7;
                    }
                    if (method.getName().startsWith("setMap")) {
                        map.add(method.getName() + Arrays.toString(args));
                    }
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? (Object) false : r == int.class ? (Object) 0
                            : r == float.class ? (Object) 0f : null;
                });
        MapSurfaceManager manager = new MapSurfaceManager(RuntimeEnvironment.getApplication());
        TxMapSurface surface = new TxMapSurface(1, 1, null);
        surface.cameraHelper = new MapStyleViewImpl(engineView);
        manager.surfacesById.put(1L, surface);

        assertTrue(manager.setStyleMode(1, 1));
        assertEquals(Arrays.asList("setMapStyle[7, false, 200]", "setMapMode[1]"), map);

        map.clear();
        assertTrue(manager.setStyleMode(1, 0));
        assertEquals(Arrays.asList("setMapStyle[3, false, 200]", "setMapMode[0]"), map);

        map.clear();
        assertTrue(manager.setStyleMode(1, 1005));
        assertEquals(Arrays.asList("setMapStyle[5, true, 200]"), map);
    }
}
