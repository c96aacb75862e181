package app.location.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.signal.base.adapter.ILocationIntf;
import com.tencent.signal.base.adapter.bean.LocationSignalImpl;
import com.tencent.signal.base.adapter.listener.ILocationSignalListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.filter2.BaseFilter;

/**
 * A car maker's signal plugin feeding the app: once the plugin loader hands over the maker's
 * location interface, the plugin hub registers with it, and each location the maker's plugin sends
 * reaches the app's listener as the app's own location bean with the same values. The maker's
 * interface (an APK of the car) is answered here by a proxy that keeps the registered listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationSignalPluginTest {

    @Test
    public void makerLocationReachesAppListener() {
        final List<ILocationSignalListener> makerSide = new ArrayList<>();
        ILocationIntf intf = (ILocationIntf) Proxy.newProxyInstance(ILocationIntf.class.getClassLoader(),
                new Class<?>[]{ILocationIntf.class}, (proxy, method, args) -> {
                    if (method.getName().equals("registerLocationListener")) {
                        makerSide.add((ILocationSignalListener) args[0]);
                    }
                    return null;
                });
        final List<LocationSignal> heard = new ArrayList<>();
        LocationSignalPlugin plugin = new LocationSignalPlugin();
        plugin.addListener(new BaseFilter() {
            @Override
            public void onLocationChanged(LocationSignal signal) {
                heard.add(signal);
            }
        });
        // What the loader's callback (onLocationIntfReady) does.
        plugin.locationIntf = intf;
        plugin.initLocationIntf(RuntimeEnvironment.getApplication());

        LocationSignalImpl fix = new LocationSignalImpl();
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setSpeed(54f);
        fix.setSatelliteNum(9);
        for (ILocationSignalListener l : makerSide) {
            l.onLocationChanged(fix);
        }

        assertEquals(1, heard.size());
        LocationSignal got = heard.get(0);
        assertNotNull(got);
        assertEquals(31.23, got.getLatitude(), 1e-9);
        assertEquals(121.47, got.getLongitude(), 1e-9);
        assertEquals(54f, got.getSpeed(), 1e-6);
        assertEquals(9, got.getSatelliteNum());
    }
}
