/*
 * Feeds a LocationFilter with location fixes, status codes, Wi-Fi scans, server hints, model
 * events, activity events and a one-second tick. The post methods, callable from any thread,
 * enqueue messages on the provider's handler. handleMessage then passes each payload to the filter
 * on that handler's thread, so the filter sees events in order on one thread. The filter starts
 * and stops the tick through gpsListener, and its output arrives through trackerCallback into
 * lastLocation. running, set in onStartup and cleared in onShutdown, makes the post methods and
 * getLastLocation no-ops while stopped.
 */
package c.t.m.location;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * gps,wifi,wifilock 一体化 定位
 *
 */

public class GpsScanWifiLockProvider extends BaseProvider implements DirectionSource {
    /**
     * Volatile so a value set from another thread is seen by readers.
     */
    public volatile int naviType;

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public LocationFilter wifiLockTracker;
    public LocationFilter.LocationCallback trackerCallback;

    public boolean running = false;
    public Location lastLocation;

    public LocationContext core;

    public GpsScanWifiLockProvider(LocationContext _core) {
        core = _core;
        // Instance field initializers run before the constructor body, so gpsListener is already
        // set when it is passed here.
        wifiLockTracker = new LocationFilter(gpsListener);
        trackerCallback = new LocationFilter.LocationCallback() {
            @Override
            public void deliver(Location location) {
                lastLocation = location;
            }
        };
        wifiLockTracker.setCallback(trackerCallback);

    }


    public LocationHost gpsListener = new LocationHost() {

        @Override
        public void start() {
            // The first tick is sent with no delay; each tick then schedules the next one.
            MessageSender.sendDelayed(getHandler(), 1803, 0L);
        }

        @Override
        public void stop() {
            MessageSender.removeMessages(getHandler(), 1803);
        }
    };

    @Override
    public void onNativeActivity(ActivityEvent event) {

    }

    @Override
    public int onStartup(Looper looper) {
        // Registers for activity events and resets the filter before running is set, so posts are
        // accepted only once the filter is reset.
        ArDetector.getInstance(core.context).addListener(this);
        wifiLockTracker.resetState();
        running = true;
        return 0;
    }

    @Override
    public void onActivityUpdate(ActivityEvent evt) {

        // Activity updates go through the handler so the filter receives them on its own thread,
        // in order with the other events.
        MessageSender.send(getHandler(), 1808, 0, 0, evt);

    }

    @Override
    public void onActivityChanged(ActivityEvent event) {

    }

    @Override
    public String getName() {
        return "GpsScanWlanLockCore";
    }

    @Override
    public void onShutdown() {
        // The filter is stopped and running is cleared, so later posts are dropped and
        // getLastLocation returns null.
        wifiLockTracker.stop();
        ArDetector.getInstance(core.context).removeListener(this);
        running = false;
    }


    @Override
    public void handleMessage(Message msg) throws Exception {
        switch (msg.what) {
            case 1801: {
                wifiLockTracker.onLocation((Location) msg.obj);
                break;
            }
            case 1803: {
                // Removing pending ticks before sending the next keeps at most one tick queued,
                // giving a one-second period.
                MessageSender.removeMessages(getHandler(), 1803);
                MessageSender.sendDelayed(getHandler(), 1803, 1000L);
                wifiLockTracker.onTick();
                break;
            }
            case 1804: {
                int status = msg.arg1;
                wifiLockTracker.onStatus(status);
                break;
            }
            case 1805: {
                List<ScanResult> scanResults = (List<ScanResult>) msg.obj;
                if (scanResults == null || scanResults.size() <= 0) {
                    break;
                }
                List<LocationFilter.ApInfo> list = new ArrayList<LocationFilter.ApInfo>();
                for (int i = 0; i < scanResults.size(); i++) {
                    ScanResult scanRst = scanResults.get(i);
                    if (scanRst == null) continue;
                    String bssid = scanRst.BSSID;
                    int rss = scanRst.level;
                    // ScanResult.timestamp is in microseconds since boot, so the age is in
                    // seconds. With now at 5000 s and a timestamp of 4,990,000,000 µs, timeSec is
                    // 10; a non-positive timestamp gives -1.
                    long nowSec = SystemClock.elapsedRealtime() / 1000;
                    long tstmp = scanRst.timestamp;
                    int timeSec = (tstmp > 0) ? (int) (nowSec - (tstmp / 1000 / 1000)) : -1;
                    LocationFilter.ApInfo ap = new LocationFilter.ApInfo(bssid, rss, timeSec);
                    list.add(ap);
                }
                wifiLockTracker.onApScan(list);
                break;
            }
            case 1806: {
                String content = (String) msg.obj;
                JSONObject root = null;
                try {
                    root = new JSONObject(content);
                    if (root.has("content")) {
                        JSONObject o = root.getJSONObject("content");
                        int fix = o.optInt("wififix", 0);
                        // A hint is passed on only when wififix is 1, all four keys are present
                        // and both coordinates are positive. It is formatted as "mac,lat,lng,th".
                        if (fix == 1 && o.has("lat") && o.has("lng") && o.has("mac") && o.has("th")) {
                            double lat = o.optDouble("lat", -1);
                            double lng = o.optDouble("lng", -1);
                            String macs = o.optString("mac", "");
                            int th = o.optInt("th", 0);
                            if (lat > 0 && lng > 0) {
                                String format = macs + "," + lat + "," + lng + "," + th;
                                wifiLockTracker.onHint(format);
                                // Returning here skips the null hint below; every rejected or
                                // unparsable message reaches it instead.
                                return;
                            }
                        }
                    }
                } catch (JSONException ignore) {
                }

                wifiLockTracker.onHint((String) null);
                break;
            }
            case 1807: {
                ModelEvent event = (ModelEvent) msg.obj;
                wifiLockTracker.onModelState(event);
                break;
            }
            case 1808: { // AR 事件
                ActivityEvent event = (ActivityEvent) msg.obj;
                wifiLockTracker.onArEvent(event);
                break;
            }
            case 1809: {
                int arg1 = msg.arg1;
                int arg2 = msg.arg2;
                wifiLockTracker.onEvent(arg1, arg2);
                break;
            }
        }
    }

    public Location getLastLocation() {
        if (!running) return null;
        // In navigation mode the stored fix is discarded as well as withheld, so it is not
        // returned after navigation ends.
        if (RouteMatchProxy.naviModeOn) {
            lastLocation = null;
        }
        return lastLocation;
    }

    public void postHint(String line) {
        // Each post method drops its input while the provider is not running.
        if (!running) return;
        MessageSender.send(getHandler(), 1806, 0, 0, line);
    }

    public void postLocation(Location location) {
        if (!running) return;
        MessageSender.send(getHandler(), 1801, 0, 0, location);
    }

    public void postStatus(int status) {
        if (!running) return;
        MessageSender.send(getHandler(), 1804, status, 0, null);
    }

    public void postScanResults(List<ScanResult> results) {
        if (!running) return;
        MessageSender.send(getHandler(), 1805, 0, 0, results);
    }

    public void postModelEvent(ModelEvent event) {
        if (!running) return;
        MessageSender.send(getHandler(), 1807, 0, 0, event);
    }

}
