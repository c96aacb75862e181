/*
 * Records the wall-clock time that fixes, sensor messages and GSV messages last reached the single
 * shared instance. It turns those times into a status code and message when asked. Each stamp
 * lives in its own volatile field, so a reader on another thread sees the latest write without
 * locking. stop resets every stamp to 0.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.databus.data.LocationSignalImpl;

/**
 * Watches the signals handed to the fusion and tells what is missing: no fix (code 1) or no
 * sensor data (code 2) within the last 3 s.
 */
public class LocationHub {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_LOCATION = 1;
    public static final int ERROR_NO_SENSOR = 2;
    private static final long SIGNAL_TIMEOUT_MS = 3000L;

    private static final LocationHub INSTANCE = new LocationHub();

    private volatile long lastLocationTime;
    private volatile long lastSensorTime;
    private volatile long lastGsvTime;

    public static LocationHub getInstance() {
        return INSTANCE;
    }

    public void dispatch(LocationSignalImpl signal) {
        lastLocationTime = System.currentTimeMillis();
    }

    public void dispatch(BaseBusData data) {
        if (data instanceof SensorMessage) {
            lastSensorTime = System.currentTimeMillis();
        } else if (data instanceof GsvMessage) {
            lastGsvTime = System.currentTimeMillis();
        }
    }

    public int getErrorCode() {
        long now = System.currentTimeMillis();
        // After start or stop the fix stamp is 0, so this check passes and code 1 is returned.
        // Because it runs first, a missing fix takes precedence over stale sensor data.
        if (now - lastLocationTime > SIGNAL_TIMEOUT_MS) {
            return ERROR_NO_LOCATION;
        }
        // A sensor stream that never started (stamp 0) is not reported. Example: fix at 10000,
        // sensor at 8000, now 11500; the fix age of 1500 passes and the sensor age of 3500 gives
        // code 2.
        if (lastSensorTime > 0 && now - lastSensorTime > SIGNAL_TIMEOUT_MS) {
            return ERROR_NO_SENSOR;
        }
        return ERROR_NONE;
    }

    public String getErrorMessage() {
        switch (getErrorCode()) {
            case ERROR_NO_LOCATION:
                return "no location signal";
            case ERROR_NO_SENSOR:
                return "no sensor signal";
            default:
                return "";
        }
    }

    public void stop() {
        lastLocationTime = 0L;
        lastSensorTime = 0L;
        lastGsvTime = 0L;
    }
}
