/*
 * Launches the app's main screen and starts a local HttpServer on a free port that records each
 * request path and answers 404. It replays a wifi-to-mobile handover to every NetworkCallback
 * registered with the shadow ConnectivityManager. It then feeds the map engine's callback bridge a
 * fetch for a URL on that server and waits up to 10 s for the path to arrive. The server is
 * stopped in finally, so the port is released even when an assertion fails.
 */
package com.tencent.txmapsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The main screen's map keeps fetching its data when the car moves from wifi to mobile data: the
 * mobile network comes up, then wifi is lost, and a data request of the engine still goes out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NetworkCallbackMonitorTest {

    @Test
    public void mapDataStillLoadsAfterWifiGivesWayToMobileData() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        TencentMap map = main.txMapView.mapView.getMap();
        final BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port; the chosen one is read back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // Length -1 sends a 404 with no body; only the arrival of the request matters here,
            // not the answer.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            Network wifi = null;
            Network mobile = null;
            // Takes the wifi and mobile networks the shadow lists, by their legacy type. A later
            // network of the same type replaces an earlier one, and a type that is missing leaves
            // its variable null.
            for (Network network : connectivity.getAllNetworks()) {
                if (connectivity.getNetworkInfo(network).getType() == ConnectivityManager.TYPE_WIFI) {
                    wifi = network;
                } else if (connectivity.getNetworkInfo(network).getType() == ConnectivityManager.TYPE_MOBILE) {
                    mobile = network;
                }
            }
            // Mobile becomes available before wifi is lost, so for a moment both are up, as in a
            // handover.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onAvailable(mobile);
            }
            // The network is removed from the shadow before onLost is sent, so any callback that
            // queries connectivity already sees wifi gone.
            shadowOf(connectivity).removeNetwork(wifi);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onLost(wifi);
            }

            // The engine asks for a file of map data (callback 3, message 3: fetch this URL).
            String url = "http://localhost:" + server.getAddress().getPort() + "/mapdata";
            // The URL travels as UTF-8 bytes in the data argument, with null as the last argument.
            map.getMapEngine().engineBridge.dispatchCallback(3, 0, 0, 0, url.getBytes(StandardCharsets.UTF_8), null);
            // poll returns null after 10 s, so a request that never went out fails as a mismatch
            // between null and the path.
            assertEquals("/mapdata", asked.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
