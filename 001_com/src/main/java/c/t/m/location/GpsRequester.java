package c.t.m.location;

import android.hardware.Sensor;


/**
 * Watches what the GNSS requests rely on: the sensors' accuracy and the age of their data, the
 * route matcher's results and the GNSS errors; unusual states go to the core log.
 */
public class GpsRequester {
    private static final GpsRequester INSTANCE = new GpsRequester();
    private static final long SENSOR_STALE_MS = 5000L;

    private volatile int gnssErrorCount;
    private volatile long lastMatchTime;

    public static GpsRequester getInstance() {
        return INSTANCE;
    }

    public void onSensorAccuracy(Sensor sensor, int accuracy) {
        if (accuracy <= 0) {
            Logger2.coreLog("GpsReq", "sensor acc," + sensor.getType() + "," + accuracy);
        }
    }

    /**
     * Notes sensors whose last sample is older than 5 s.
     */
    public void sendSensorTime(int type, long now, long sensorTime) {
        if (now - sensorTime > SENSOR_STALE_MS) {
            Logger2.coreLog("GpsReq", "sensor stale," + type + "," + (now - sensorTime));
        }
    }

    public void onMatchResult(MatchLocationData data) {
        lastMatchTime = System.currentTimeMillis();
    }

    public void reportGnssError(int type) {
        gnssErrorCount++;
        Logger2.coreLog("GpsReq", "gnss error," + type + "," + gnssErrorCount + "," + lastMatchTime);
    }
}
