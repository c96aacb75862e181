/*
 * Picks one device-specific GPS helper per process and keeps the latest satellite counts, last fix
 * and the wall-clock times of both, for subclasses to report to the platform. getInstance builds
 * the HonorGpsVendor, OppoGpsVendor or DefaultGpsVendor variant by device brand on first use.
 * Callers feed state through updateSatelliteStatus and onLocationUpdate, and fire events through
 * beforeGpsRestart, notifyGpsError and sendUnusualEvent. Those wrappers call the overridable hooks
 * and swallow anything they throw. HonorGpsVendor turns restart and error events into timeout
 * commands sent to the location manager. OppoGpsVendor forwards unusual events to a settings
 * client, at most once a minute per event key.
 */
package c.t.m.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class GpsVendor {

    /**
     * Fields are volatile because they are written from the GPS callbacks and read when a vendor
     * builds its report bundles.
     */
    public volatile int satelliteCount;
    public volatile int usedSatelliteCount;
    public volatile long satelliteUpdateTime;
    public volatile Location lastLocation;
    public volatile long locationUpdateTime;

    public static class DefaultGpsVendor extends GpsVendor {
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built vendor to
     * other threads.
     */
    public static volatile GpsVendor instance = null;

    /**
     * reset is overridable and runs here before any subclass field initializer, so an override
     * must not touch subclass fields.
     */
    public GpsVendor() {
        reset();
    }

    /**
     * The brand check runs once; later calls return the cached vendor even if conditions change.
     */
    public static GpsVendor getInstance() {
        if (instance == null) {
            synchronized (GpsVendor.class) {
                if (instance == null) {
                    if (DeviceParams.isBrand("honor")) {
                        instance = new HonorGpsVendor();
                    } else if (DeviceParams.isBrand("OPPO")) {
                        instance = new OppoGpsVendor();
                    } else {
                        instance = new DefaultGpsVendor();
                    }
                }
            }
        }
        return instance;
    }

    public void onGpsRestart() {
    }

    /**
     * Any Throwable from the hook is caught and only logged in debug mode, so a vendor hook never
     * fails the restart path.
     */
    public void beforeGpsRestart() {
        try {
            onGpsRestart();
        } catch (Throwable t) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("TxGpsVendorInter", "doOperateBeforeGpsRestartImpl() error", t);
            }
        }
    }

    public void onGpsError() {
    }

    /**
     * Same guard as beforeGpsRestart: errors from onGpsError are swallowed.
     */
    public void notifyGpsError() {
        try {
            onGpsError();
        } catch (Throwable t) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("TxGpsVendorInter", "notifyGpsErrorEventToVendorImpl() error", t);
            }
        }
    }

    public void onUnusualEvent(Bundle bundle) {
    }

    /**
     * Same guard: a null or malformed bundle that makes onUnusualEvent throw is swallowed.
     */
    public void sendUnusualEvent(Bundle bundle) {
        try {
            onUnusualEvent(bundle);
        } catch (Throwable t) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("TxGpsVendorInter", "sendUnusualEventToVendorImpl() error", t);
            }
        }
    }

    /**
     * The time stamp is wall-clock millis; HonorGpsVendor reports it in its "sate_info" field.
     */
    public void updateSatelliteStatus(int satelliteCount, int usedSatelliteCount) {
        this.satelliteCount = satelliteCount;
        this.usedSatelliteCount = usedSatelliteCount;
        this.satelliteUpdateTime = System.currentTimeMillis();
    }

    public void onLocationUpdate(Location location) {
        this.lastLocation = location;
        this.locationUpdateTime = System.currentTimeMillis();
    }

    public void reset() {
        this.satelliteCount = 0;
        this.usedSatelliteCount = 0;
        this.satelliteUpdateTime = 0;
        this.lastLocation = null;
        this.locationUpdateTime = 0;
    }

    public static class HonorGpsVendor extends GpsVendor {
        /**
         * Holds bundles sent since the last error dump, capped at 20; the copy-on-write list lets
         * onGpsError iterate while sendTimeout adds from another thread.
         */
        public final List<Bundle> sentBundles = new CopyOnWriteArrayList();

        /**
         * The 2000 ms window compares against the previous update's time, read before super
         * overwrites it, so it needs two updates within 2 s.
         */
        @Override
        public void onLocationUpdate(Location location) {
            // a recent fix with enough used satellites: pending timeout reports are no longer needed
            if (System.currentTimeMillis() - this.locationUpdateTime < 2000 && this.lastLocation != null && this.usedSatelliteCount >= 4) {
                if (!this.sentBundles.isEmpty()) {
                    Logger2.coreLog("LOG", "clear honor bundle list" + ", size=" + this.sentBundles.size());
                }

                this.sentBundles.clear();
            }
            super.onLocationUpdate(location);
        }

        /**
         * The error bundle is sent and added first, so the dump that follows always includes it;
         * the list is emptied afterwards.
         */
        @Override
        public void onGpsError() {
            sendTimeout("gnss_error");
            if (!this.sentBundles.isEmpty()) {
                Logger2.coreLog("GPS", "send_gps_timeout_v2 start, " + DeviceModelDesc.getDesc() + "," + this.sentBundles.size());
                for (Bundle bundle : this.sentBundles) {
                    Logger2.coreLog("GPS", "send_gps_timeout_v2 " + BundleUtil.bundleToString(bundle));
                }
                Logger2.coreLog("GPS", "send_gps_timeout_v2 end");
            }
            this.sentBundles.clear();
        }

        @Override
        public void reset() {
            super.reset();
        }

        @Override
        public void onGpsRestart() {
            sendTimeout("gnss_restart");
        }

        /**
         * Returns null, sending nothing, when no location manager is available. The uuid is the
         * configured id, or the device id when that is empty, plus "_" and the current millis.
         * With satellite time 5000, 12 seen and 8 used, "sate_info" is "5000_12_8"; "loc_info"
         * uses 0 for the fix time when there is no fix.
         */
        public final Bundle buildAndSendTimeout(String reason) {
            LocationManager locationManager = (LocationManager) DeviceModelDesc.getSystemService("location");
            if (locationManager == null) {
                return null;
            }
            String uuidPrefix = LocationContext.getInstance().getConfig().getUuid();
            if (StringUtils2.isEmpty(uuidPrefix)) {
                uuidPrefix = DeviceIdProvider.getDeviceId();
            }
            Bundle bundle = new Bundle();
            bundle.putString("origin", DeviceModelDesc.getPackageName());
            bundle.putString("uuid", uuidPrefix + "_" + System.currentTimeMillis());
            bundle.putInt("scene", ListenerRegistry.currentScene);
            bundle.putString("sate_info", this.satelliteUpdateTime + "_" + this.satelliteCount + "_" + this.usedSatelliteCount);
            bundle.putString("loc_info", this.locationUpdateTime + "_" + (this.lastLocation == null ? 0 : this.lastLocation.getTime()));
            bundle.putString("send_reason", reason);
            // Only the error reason asks the GNSS side to reset; restart reports omit the flag.
            if ("gnss_error".equals(reason)) {
                bundle.putInt("forceResetGnss", 1);
            }
            locationManager.sendExtraCommand("gps", "send_gps_timeout", bundle);
            return bundle;
        }

        /**
         * Only bundles that were actually sent are kept.
         */
        public final void sendTimeout(String reason) {
            Bundle bundle = buildAndSendTimeout(reason);
            if (bundle != null) {
                this.sentBundles.add(bundle);
                // Drops the oldest entry: the 21st add makes the size 21, index 0 is removed, and
                // 20 remain.
                if (this.sentBundles.size() > 20) {
                    this.sentBundles.remove(0);
                }
                Logger2.coreLog("GPS", "send_gps_timeout honor, " + BundleUtil.bundleToString(bundle));
            }
        }

    }

    public static class OppoGpsVendor extends GpsVendor {
        public SettingsClient settingsClient;
        public Map<String, Long> sendTimestamps;

        /**
         * The brand and disable flags are checked again here. When they fail or the client
         * constructor throws, no client is kept and sendTimestamps stays null or unused, so
         * onUnusualEvent then returns early.
         */
        public OppoGpsVendor() {
            if (DeviceParams.isBrand("OPPO") && !LocationContext.getInstance().isVendorClientDisabled() && !LocationContext.getInstance().isVendorReportDisabled()) {
                try {
                    this.settingsClient = new SettingsClient(AppContext.getContext());
                    this.sendTimestamps = new HashMap();
                } catch (Throwable t) {
                    this.settingsClient = null;
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug("TxGpsVendorInter", "OppoSettingsClient create error", t);
                    }
                }
            }
        }

        /**
         * Static accessors that let OppoSendTask read the client and the timestamp map.
         */
        public static SettingsClient getSettingsClient(OppoGpsVendor vendor) {
            return vendor.settingsClient;
        }

        public static Map<String, Long> getSendTimestamps(OppoGpsVendor vendor) {
            return vendor.sendTimestamps;
        }

        @Override
        public void onUnusualEvent(Bundle bundle) {
            if (bundle == null || this.settingsClient == null || this.sendTimestamps == null) {
                Logger2.warn("HFW", "sendMapStatus f, client null");
                return;
            }
            // Missing values default to -1, so event 3 and source 1 with no reason give the key
            // "3&1&-1".
            String key = buildEventKey(bundle.getInt("event", -1), bundle.getInt("source", -1), bundle.getInt("reason", -1));
            Long lastSent = this.sendTimestamps.get(key);
            long nanoTime = System.nanoTime();
            // the same event key is sent at most once a minute
            if (lastSent != null) {
                // Nanos are converted to millis. If the last success was 10 s ago, 10000 < 60000,
                // so the event is dropped.
                if (((nanoTime - lastSent) / 1000000) >= 60000) {
                    sendMapStatus(bundle, key, nanoTime);
                } else {
                    Logger2.debug("TxGpsVendorInter", "freq controlled");
                }
            } else {
                sendMapStatus(bundle, key, nanoTime);
            }
        }

        public final String buildEventKey(int event, int source, int reason) {
            return event + "&" + source + "&" + reason;
        }

        /**
         * The send runs on the thread pool; the timestamp is stored only when the client reports
         * success, so a failed send does not throttle the next attempt.
         */
        public final void sendMapStatus(Bundle bundle, String key, long sendTime) {
            ThreadPoolUtil.execute(new c.t.m.location.OppoSendTask(this, key, bundle, sendTime));
        }

    }

}
