/*
 * Decides whether Wi-Fi based location fusing should run. It uses Wi-Fi link state, the number of
 * Wi-Fi readings passed in, the latest GPS and Wi-Fi fixes, and an activity event. addWlanLocation
 * and addGpsLocation store fixes and count consecutive GPS fixes more than 300 apart from the
 * stored Wi-Fi fix, and setActivityEvent stores the activity codes. shouldFuse reads all of this
 * on each call and switches the started flag on or off; its start thresholds are stricter than its
 * stay thresholds.
 */
package c.t.m.location;

import android.content.Context;
import android.os.BaseBundle;

public class WifiFuseManager {

    public static final String TAG = "sl";
    public static volatile WifiFuseManager instance;

    public boolean started = false;
    public Context context;
    public ActivityEvent activityEvent;
    public int arType;
    public double arConfidence;

    /** 记录 wifi 和 gps 的位置连续相差大于 300m 的次数 **/
    public int divergenceCount = 0;

    public LocationData wlanLocation;

    public LocationData gpsLocation;

    public WifiFuseManager(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static WifiFuseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiFuseManager.class) {
                if (instance == null) {
                    instance = new WifiFuseManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Above GPS speed 3, the event's sub-type and sub-confidence replace the stored no-GPS values.
     * Either way, type 3 with confidence above 0.90 counts, and a null event always gives false.
     */
    public final boolean isInVehicle() {
        int arType = this.arType;
        double arConfidence = this.arConfidence;
        if (gpsLocation != null && activityEvent != null && gpsLocation.getSpeed() > 3) {
            arType = activityEvent.getSubType();
            arConfidence = activityEvent.getSubConfidence();
        }
        return activityEvent != null && arType == 3 && arConfidence > 0.90d;
    }

    public void reset() {
        started = false;
        activityEvent = null;
        arType = -1;
        arConfidence = -1;
        gpsLocation = null;
        divergenceCount = 0;
        wlanLocation = null;
    }

    public boolean shouldFuse(int wifiNum) {
        if (context == null) {
            return false;
        }
        // Starting needs RSSI above -70, but a running session only stops below -80. So at -75 a
        // stopped session stays off and a started one keeps going.
        if (!started) {
            // Mode 1 blocks starting only; it does not stop a session that has already started.
            if(ListenerRegistry.mode == 1){
                return false;
            }
            if (isInVehicle() || !WifiUtils.isWifiConnected(context) || WifiUtils
                    .getWifiRssi(context) <= -70 || wifiNum < 2 || wifiNum > 10 || divergenceCount >= 5) {
                return false;
            }
            Logger2.coreLog("WFUSE", "start "+wifiNum);
            started = true;
            return true;
        } else {
            // Also stops once GPS speed exceeds 5, a check that is not made when starting.
            if (isInVehicle() || (gpsLocation != null && gpsLocation.getSpeed()>5)) {
                Logger2.coreLog("WFUSE", "stop 1");
                started = false;
                return false;
            }
            if (!WifiUtils.isWifiConnected(context) || WifiUtils.getWifiRssi(context) < -80) {
                started = false;
                Logger2.coreLog("WFUSE", "stop 2");
                return false;
            }
            if (wifiNum < 2 || wifiNum > 10) {
                started = false;
                Logger2.coreLog("WFUSE", "stop 3");
                return false;
            }
            if (divergenceCount >= 5) {
                started = false;
                Logger2.coreLog("WFUSE", "stop 4");
                return false;
            }
            return true;
        }
    }

    public synchronized void addWlanLocation(LocationData location) {
        if (location != null) {
            this.wlanLocation = location;
            Logger2.info(TAG, "WFUSE, wlan loc add. ");
        }
    }

    public synchronized void addGpsLocation(LocationData location) {
        if (location != null) {
            this.gpsLocation = location;
            Logger2.info(TAG, "WFUSE, gps add. ");
            if (this.wlanLocation != null) {
                double dist = GeoDistance
                        .distanceMeters(this.wlanLocation.getLatitude(), this.wlanLocation.getLongitude(),
                                this.gpsLocation.getLatitude(), this.gpsLocation.getLongitude());
                // Counts consecutive far GPS fixes. A single close fix resets the count, and five
                // in a row block or stop fusing.
                if (dist > 300) {
                    this.divergenceCount++;
                } else {
                    this.divergenceCount = 0;
                }
            }
        }
    }

    public void setActivityEvent(ActivityEvent event) {
        this.activityEvent = event;
        if (this.activityEvent != null) {
            BaseBundle bundle = this.activityEvent.getExtra();
            if (bundle != null) {
                this.arType = bundle.getInt("ar_no_gps_type", 0);
                this.arConfidence = bundle.getDouble("ar_no_gps_conf", 0);
            }
        }
    }

    public LocationData getWlanLocation() {
        return this.wlanLocation;
    }
}
