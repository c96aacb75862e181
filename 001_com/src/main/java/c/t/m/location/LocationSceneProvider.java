/*
 * Process-wide singleton that takes in location scenes and route-match results, filters scene
 * transitions on a SceneHandler looper, and forwards accepted scenes to a registered scene
 * listener on a separate ListenerHandler looper. startup must run before dispatchScene or the
 * listener replay can reach a handler, and shutdown drops queued work and resets the scene
 * modules. onCarMatch and onRouteMatch share one set of accumulators (start point, start time,
 * summed distance, still and total fix counts), which grow while fixes meet their source and scene
 * conditions and are cleared otherwise. When elapsed time and distance pass a threshold,
 * checkGnssError applies a persisted one-hour limit and posts a GNSS-error message to the scene
 * handler, which notifies the listener and may start a GPS restart.
 */
package c.t.m.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.map.fusionlocation.TencentLocationSceneListener;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentLocationScene;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.PosPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationSceneProvider {

    /**
     * volatile is required so the double-checked locking in getInstance never publishes a
     * half-built instance.
     */
    public static volatile LocationSceneProvider instance;

    /**
     * Filled once by the constructor; startup and shutdown reset every module through
     * releaseScenes.
     */
    public HashMap<String, LocationModule> sceneMap = new HashMap<>();
    public TencentLocationSceneListener listener;
    public boolean started = false;

    public ListenerHandler listenerHandler;
    public SceneHandler sceneHandler;

    /**
     * Zero means not started; checkGnssError only notifies once more than 30 s have passed since
     * this time.
     */
    public volatile long startTime = 0;
    /**
     * Stays -1 until set; both the GNSS-error notification and the GPS restart require 1, and
     * setting 0 clears the outstanding-notification flag.
     */
    public volatile int naviType = -1;
    /**
     * When this is 1, onRouteMatch lowers its distance threshold from 1000 m to 500 m.
     */
    public volatile int routeMode = -1;

    public final void registerScenes() {
        sceneMap.put("SCENE_TUNEL", new SceneLocationReporter());
        sceneMap.put("SCENE_INOUT", new ScenePublisher());
        sceneMap.put("SCENE_UNDERPARK", new BuildingSceneReporter());
    }

    public final void releaseScenes() {
        try {
            // An exception from one module's reset is swallowed, and any modules after it in the
            // iteration are then not reset.
            for (Map.Entry<String, LocationModule> entry : sceneMap.entrySet()) {
                entry.getValue().reset();
            }
        } catch (Exception ignored) {}
    }

    public LocationSceneProvider() {
        registerScenes();
    }

    public static LocationSceneProvider getInstance() {
        if (instance == null) {
            synchronized (LocationSceneProvider.class) {
                if (instance == null) {
                    instance = new LocationSceneProvider();
                }
            }
        }
        return instance;
    }

    public void setRouteMode(int r) {
        Logger2.coreLog("txSceneProvider", "routeMode:" + r);
        routeMode = r;
    }

    public int getRouteMode() {
        return routeMode;
    }

    /**
     * Calling this again while started has no effect, and a failure is only logged. The new
     * SceneHandler binds to the given looper, so all scene filtering runs on that looper's thread.
     */
    public void startup(Looper looper) {
        try {
            if (started) {
                return;
            }
            sceneHandler = new SceneHandler(looper);
            started = true;
            releaseScenes();
            resetStats();
            startTime = System.currentTimeMillis();
            Logger2.coreLog("txSceneProvider", "startup");
        } catch (Exception e) {
            Logger2.error("txSceneProvider", "", e);
        }
    }

    /**
     * Queued scene and GNSS-error messages are removed before the handler is dropped, so none of
     * them run after shutdown; the GPS restarter is also stopped.
     */
    public void shutdown() {
        if (!started) {
            return;
        }
        started = false;
        startTime = 0;
        if (sceneHandler != null) {
            sceneHandler.removeCallbacksAndMessages(null);
        }
        sceneHandler = null;
        releaseScenes();
        resetStats();
        GpsRestarter.getInstance().stop();
        Logger2.coreLog("txSceneProvider", "shutdown");
    }

    /**
     * Callbacks still queued on the old listener handler are discarded. With a non-null listener
     * and looper, message 10001 asks the scene handler to replay its current scene, so the new
     * listener hears the present state at once. A null listener only clears the old one.
     */
    public void setSceneListener(TencentLocationSceneListener lis, Looper looper) {
        this.listener = lis;
        if (listenerHandler != null) {
            listenerHandler.removeCallbacksAndMessages(null);
        }
        listenerHandler = null;
        if (lis != null && looper != null) {
            listenerHandler = new ListenerHandler(looper);
            MessageSender.send(sceneHandler, 10001, 0, 0, null);
        }
        Logger2.coreLog("txSceneProvider", "setSceneListener");
    }

    public LocationModule getScene(String name) {
        return sceneMap.get(name);
    }

    /**
     * Scenes are ignored before startup, after shutdown or when null; accepted ones go to the
     * scene handler as message 10002, so transition filtering runs on its looper.
     */
    public synchronized void dispatchScene(TencentLocationScene scene) {
        try {
            if (!started || scene == null) {
                return;
            }
            MessageSender.send(sceneHandler, 10002, 0, 0, scene);
        } catch (Exception e) {
            Logger2.error("txSceneProvider", "", e);
        }
    }

    /**
     * 181/91 lies outside valid longitude/latitude ranges and marks that no start point exists;
     * the latitude checks against 90 below test for it.
     */
    public GeoCoordinate lastGeoCoordinate = new GeoCoordinate(181, 91);

    /**
     * Zero means no start time has been recorded; both match callbacks measure elapsed time from
     * this value, not from the previous fix.
     */
    public long lastTimestamp = 0;
    public int stillCount = 0;
    public int totalCount = 0;
    /**
     * Whole metres summed leg by leg; each leg's distance is narrowed to int by the compound
     * addition.
     */
    public int totalDistance = 0;
    /**
     * -1 means the last notification time has not yet been loaded from preferences.
     */
    public long gnssErrorTime = -1;
    /**
     * Once set, this blocks further notifications until setNaviType(0) clears it; resetStats
     * leaves it alone.
     */
    public boolean gnssErrorNotifying = false;
    public long duration = 0;
    public boolean carError = false;

    public boolean isCarError() {
        return carError;
    }

    public void setNaviType(int type) {
        naviType = type;
        if (type == 0) {
            resetGnssFlag();
        }

        Logger2.coreLog("txSceneProvider", "setNaviType:" + type);
    }

    public int getNaviType() {
        return naviType;
    }

    public final void resetGnssFlag() {
        gnssErrorNotifying = false;
        resetStats();
    }

    /**
     * Clears only the accumulators; gnssErrorTime and gnssErrorNotifying survive, so the rate
     * limit is kept.
     */
    public final void resetStats() {
        lastGeoCoordinate = new GeoCoordinate(181, 91);
        stillCount = 0;
        totalCount = 0;
        lastTimestamp = 0;
        totalDistance = 0;
        carError = false;
    }

    public void onCarMatch(MatchLocation loc) {
        // An empty match clears the accumulators here, unlike in onRouteMatch.
        if (loc.getRouteResult().isEmpty()) {
            Logger2.coreLog("GnssError", "routeMatch empty");
            resetStats();
            return;
        }
        PosPoint mp = loc.getRouteResult().get(0).getMatchPos();
        SceneHandler handler = sceneHandler;
        // Reads scene 0 when no handler exists or no scene has been applied yet.
        int scene = handler != null ? handler.getLocationScene() : 0;
        // The high-frequency Wi-Fi scan runs only while the match source type is 11.
        HighFreqWifiScan.getInstance().setEnabled(mp.getSourceType() == 11);
        // Accumulates only for source types 10 and 11 while the scene is neither 1 nor 4; any
        // other fix resets everything.
        if ((mp.getSourceType() == 10 || mp.getSourceType() == 11)
          && !(scene == 1 || scene == 4)) {
            GeoCoordinate point = mp.getGeoCoordinate();
            long time = 0;
            // Only a type-11 fix can set the start point; type-10 fixes add distance only after a
            // start exists. The start time is never advanced, so time is the total span since the
            // start, measured by the wall clock.
            if (lastTimestamp == 0 && mp.getSourceType() == 11) {
                lastTimestamp = System.currentTimeMillis();
                lastGeoCoordinate = new GeoCoordinate(point.getLng(), point.getLat());
            } else if (lastTimestamp != 0 && lastGeoCoordinate.getLat() < 90) {
                time = System.currentTimeMillis() - lastTimestamp;
                totalDistance += GeoDistance.distanceMeters(point.getLat(), point.getLng(), lastGeoCoordinate.getLat(), lastGeoCoordinate.getLng());
                lastGeoCoordinate = new GeoCoordinate(point.getLng(), point.getLat());
            }

            // The config value is in minutes and is converted to ms; for example, a configured 5
            // requires more than 300000 ms and more than 1000 m.
            boolean err = time > ConfigManager2.getInstance().getLong("car_gnss_disable_notify_minute") * 60000L
                    && totalDistance > 1000;

            duration = time;
            Logger2.coreLog("GnssError", "car,t:" + time + ",dis:" + totalDistance + ",er:" + err + ",src:" + mp.getSourceType());
            if (err) {
                checkGnssError();
                // The error is reported to GpsRequester on every qualifying fix, even when the
                // checkGnssError rate limit suppresses the user notification.
                GpsRequester.getInstance().reportGnssError(0);
            }
            carError = err;
        } else {
            Logger2.coreLog("GnssError", "car,reset:" + mp.getSourceType() + "," + scene);
            resetStats();
        }
    }

    public void onRouteMatch(MatchLocation loc) {
        // An empty result returns without clearing the accumulators.
        if (loc.getRouteResult().isEmpty()) {
            Logger2.coreLog("GnssError", "routeMatch empty");
            return;
        }
        TencentGeoLocation gl = loc.getLastTencentGeoLocation();
        TencentLocation l = gl.getLocation();
        List<MatchResult> results = loc.getRouteResult();
        MatchResult matchResult = results.get(0);
        SceneHandler handler = sceneHandler;
        int scene = handler != null ? handler.getLocationScene() : 0;
        // Given the first test, the middle clause reduces to accuracy not below 20, so this
        // accepts network fixes with accuracy of 20 or more outside scenes 1 and 4.
        if ("network".equals(l.getProvider())
                && (!"network".equals(l.getProvider()) || !(l.getAccuracy() < 20))
                && scene != 1 && scene != 4) {
            GeoCoordinate point = matchResult.getMatchPos().getGeoCoordinate();
            long time = 0;
            // Timing here uses the fix timestamp, not the wall clock; a stored sentinel point also
            // restarts the span.
            if (lastTimestamp == 0 || lastGeoCoordinate.getLat() > 90) {
                lastTimestamp = gl.getTimestamp();
                lastGeoCoordinate = new GeoCoordinate(point.getLng(), point.getLat());
            } else if (lastTimestamp != 0 && lastGeoCoordinate.getLat() < 90) {
                time = gl.getTimestamp() - lastTimestamp;
                totalDistance += GeoDistance.distanceMeters(point.getLat(), point.getLng(), lastGeoCoordinate.getLat(), lastGeoCoordinate.getLng());
                lastGeoCoordinate = new GeoCoordinate(point.getLng(), point.getLat());
            }
            // Every accepted fix is counted, the first one included, and a motion sub-type of 1 is
            // counted as still.
            totalCount++;
            int type = 0;
            if (l.getMotion() != null) {
                type = l.getMotion().getSubType();
            }

            if (type == 1) {
                stillCount++;
            }
            double meter = 1000;
            if (getRouteMode() == 1) {
                meter = 500;
            }
            // Uses integer division: with 5 fixes, totalCount / 2 is 2, so stillCount must be 0 or
            // 1; more than 180000 ms must also have passed and the distance must exceed the
            // threshold.
            boolean err = time > 180 * 1000 && totalDistance > meter && stillCount < totalCount / 2;
            duration = time;
            Logger2.coreLog("GnssError", "wb,t:" + time + ",dis:" + totalDistance + ",sta:" + stillCount + ",sum:" + totalCount + ",er:" + err);
            if (err) {
                checkGnssError();
            }
        } else {
            Logger2.coreLog("GnssError", "wb,reset:" + l.getProvider() + "," + scene + "," + l.getAccuracy());
            resetStats();
        }
    }

    /**
     * Loads the last notification time from preferences once, then notifies only when the config
     * flag is on, naviType is 1, no notification is outstanding, startup was over 30 s ago and the
     * last notification is over an hour old.
     */
    public final void checkGnssError() {
        long now = System.currentTimeMillis();
        if (gnssErrorTime == -1) {
            gnssErrorTime = (long) KvStore.get(KvStore.getPreferences(), "location_gnss_error_time", 0L);
            Logger2.coreLog("GnssError", "getFromSp:" + gnssErrorTime);
        }
        boolean enabled = ConfigManager2.getInstance().getBoolean("enable_gnss_error_callback");
        Logger2.coreLog("GnssError", "try,cc:" + enabled + ",nv:" + naviType + ",in:" + gnssErrorNotifying + ",dur:" + (now - gnssErrorTime) / 1000 + "s");
        boolean existError = enabled
                && naviType == 1
                && !gnssErrorNotifying
                && startTime != 0
                && now - startTime > 30 * 1000
                && now - gnssErrorTime > 3600 * 1000;

        if (existError) {
            gnssErrorNotifying = true;
            gnssErrorTime = now;
            // The in-memory time updates at once, but the persisted copy is written only when the
            // handler processes message 10003.
            MessageSender.send(sceneHandler, 10003);
        }
    }

    /**
     * The listener field is read at delivery time, so clearing the listener makes scenes that are
     * still queued get dropped.
     */
    public class ListenerHandler extends Handler {
        public ListenerHandler(@androidx.annotation.NonNull Looper looper) {
            super(looper);
        }

        public void dispatchListenerMessage(Message msg) {
            switch (msg.what) {
                case 50001:
                    TencentLocationSceneListener lis = listener;
                    TencentLocationScene scene = (TencentLocationScene) msg.obj;
                    if (lis != null) {
                        Logger2.coreLog("txSceneProvider", "callback Scene: " + scene);
                        lis.onLocationSceneChanged(scene);
                    }
                    break;
            }
        }

        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            try {
                dispatchListenerMessage(msg);
            } catch (Throwable e) {
                Logger2.error("txSceneProvider", "", e);
            }
        }
    }

    /**
     * Owns currentScene; scene filtering, listener replay and the GNSS-error steps all run in
     * order on the startup looper.
     */
    public class SceneHandler extends Handler {
        public TencentLocationScene currentScene;

        public SceneHandler(@androidx.annotation.NonNull Looper looper) {
            super(looper);
        }

        public int getLocationScene() {
            TencentLocationScene scene = currentScene;
            return scene == null ? 0 : scene.getLocationScene();
        }

        public void processMessage(Message msg) {
            switch (msg.what) {
                case 10002:
                    onSceneMessage(msg);
                    break;
                case 10001:
                    TencentLocationScene scene = currentScene;
                    if (Logger2.isEnabled()) {
                        Logger2.coreLog("txSceneProvider", "MSG_ID_SET_SCENE_LISTENER, " + scene);
                    }
                    if (scene != null) {
                        applyScene(scene);
                    }
                    break;
                // Persisting the time lets the one-hour limit in checkGnssError hold after a
                // restart, because that limit reloads from preferences.
                case 10003:
                    notifyUserGnssError();
                    long now = System.currentTimeMillis();
                    Logger2.coreLog("GnssError", "notifyUser:" + now);
                    KvStore.put(KvStore.getPreferences(), "location_gnss_error_time", now);
                    //开启进程间gps
                    boolean enabled = ConfigManager2.getInstance().getBoolean("enable_gps_req_in_new_process_when_broken");
                    boolean availability = DeviceIdProvider.isNetworkReady();
                    Logger2.error("LOC", "checkNewGpsProcess:" + enabled + "," + naviType + "," + availability + "," + AppState.getState());
                    // The GPS restart also needs naviType 1, a ready network and the app not in
                    // the background.
                    if (enabled && naviType == 1 && availability && AppState.getState() != AppState.AppStateType.BACKGROUND) {
                        GpsRestarter.getInstance().start(30000L);
                    }
                    break;
            }
        }

        /**
         * The first scene is always applied. After that, scene 1 accepts only 5, scene 4 accepts
         * only 3 or 6, and scenes 2, 3, 5, 6 and 7 accept any different scene; repeats are
         * dropped. A current scene outside 1–7 blocks every new scene, since the switch has no
         * default.
         */
        public final void onSceneMessage(Message msg) {
            TencentLocationScene ls = (TencentLocationScene) msg.obj;
            if (Logger2.isEnabled()) {
                Logger2.coreLog("txSceneProvider", "receive Scene, " + ls);
            }
            TencentLocationScene r = currentScene;
            if (Logger2.isEnabled()) {
                Logger2.coreLog("txSceneProvider", "last Scene, " + r);
            }

            if (r == null) {
                applyScene(ls);
                return;
            }
            int csc = r.getLocationScene();
            switch (csc) {
                case 1:
                    if (ls.getLocationScene() == 5) {
                        applyScene(ls);
                    }
                    break;
                case 2:
                    if (ls.getLocationScene() != 2) {
                        applyScene(ls);
                    }
                    break;
                case 3:
                    if (ls.getLocationScene() != 3) {
                        applyScene(ls);
                    }
                    break;
                case 4:
                    if (ls.getLocationScene() != 3
                            && ls.getLocationScene() != 6) {
                        break;
                    }
                    applyScene(ls);
                    break;
                case 5:
                    if (ls.getLocationScene() != 5) {
                        applyScene(ls);
                    }
                    break;
                case 6:
                    if (ls.getLocationScene() != 6) {
                        applyScene(ls);
                    }
                    break;
                case 7:
                    if (ls.getLocationScene() != 7) {
                        applyScene(ls);
                    }
                    break;
            }
        }

        /**
         * The listener is sent the deepCopy result, while currentScene keeps the object passed in;
         * scenes 5 and 3 are not logged.
         */
        public final void applyScene(TencentLocationScene ls) {
            TencentLocationScene n = ls.deepCopy();
            MessageSender.send(listenerHandler, 50001, 0, 0, n);
            currentScene = ls;
            boolean ignore = n.getLocationScene() != 5 && n.getLocationScene() != 3;
            if (ignore) {
                Logger2.coreLog("LocSc", n.getLocationScene() + "," + n.getLocationSceneDesc());
            }
        }

        /**
         * Scene 1001 goes straight to the listener and bypasses currentScene and the transition
         * filter, so the scene state stays unchanged.
         */
        public final void notifyUserGnssError() {
            TencentLocationScene ls = new TencentLocationScene();
            ls.setLocationScene(1001);
            MessageSender.send(listenerHandler, 50001, 0, 0, ls);
            Logger2.coreLog("LocSc", ls.getLocationScene() + "," + ls.getLocationSceneDesc()
                    + "," + NumberFormatter.format((double) totalDistance, 2) + "," + (duration / 1000) + "," + DeviceIdProvider.getNetworkType());
            GpsVendor.getInstance().notifyGpsError();
        }

        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            try {
                processMessage(msg);
            } catch (Throwable e) {
                Logger2.error("txSceneProvider", "", e);
            }
        }
    }
}
