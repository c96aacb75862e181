/*
 * Accepts location, GPS, speed, wheel, acceleration and object data for the AR sensor pipeline,
 * mostly as static native-named entry points, with a few instance methods beside them. One
 * instance is created lazily by init and returned by getInstance. As written, every method body is
 * empty, so no data is stored or forwarded.
 */
package com.tencent.taes.ar.server.sensordata;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.taes.ar.server.sensordata.speed.BaseSpeedClient;

public class ARSensorDataEngine {
    private static ARSensorDataEngine instance;

    /**
     * Returns null until init has run, so init must come first.
     */
    public static ARSensorDataEngine getInstance() {
        return instance;
    }

    /**
     * The null check is repeated inside the lock so that two threads racing past the first check
     * create only one instance; the context argument is not kept.
     */
    public static ARSensorDataEngine init(Context context) {
        if (instance == null) {
            synchronized (ARSensorDataEngine.class) {
                if (instance == null) {
                    instance = new ARSensorDataEngine();
                }
            }
        }
        return instance;
    }

    public void updateTxHighFeqLocation(double timestamp, double txHighFreqLbsLatitude, double txHighFreqLbsLongitude, double txHighFreqLbsAltitude, double txHighFreqLbsVnorth, double txHighFreqLbsVeast, double txHighFreqLbsVup, double txHighFreqLbsAcclgt, double txHighFreqLbsAcclat, int gpsStatus) {
    }

    public static void updateTxHighFeqLocationNative(double timestamp, double txHighFreqLbsLatitude, double txHighFreqLbsLongitude, double txHighFreqLbsAltitude, double txHighFreqLbsVnorth, double txHighFreqLbsVeast, double txHighFreqLbsVup, double txHighFreqLbsAcclgt, double txHighFreqLbsAcclat, int gpsStatus) {
    }

    /**
     * Unlike updateTxFusionGpsNative, this takes no altitude, and its last int is a status rather
     * than a heading accuracy, so a forwarder would need to supply the altitude.
     */
    public void updateTxFusionGps(double timestamp, double txFusionGpsLatitude, double txFusionGpsLongitude, float txFusionGpsHeading, int txFusionGpsStatus) {
    }

    public static void updateTxFusionGpsNative(double timestamp, double txFusionGpsLatitude, double txFusionGpsLongitude, double txFusionGpsAltitude, float txFusionGpsHeading, int txFusionGpsHeadingAccuracy) {
    }

    public static void updateOriginGpsNative(double timestamp, double latitude, double longitude, double altitude, float speed, float bearing, float accuracy) {
    }

    public static void updateVehicleSpeedNative(double timestamp, float averageSpeed) {
    }

    public static void updateWheelSpeedNative(double timestamp, float leftFrontWheelSpeed, float rightFrontWheelSpeed, float leftRearWheelSpeed, float rightRearWheelSpeed) {
    }

    public static void updateAccInfoNative(double timestamp, float accuracy, boolean status) {
    }

    /**
     * Shares its parameter list with updateInLaneObejctsNative; only the method chosen tells side
     * objects from in-lane objects.
     */
    public static void updateSideObjectsNative(double timestamp, int tamId, float distance, float angle, boolean isTurnOffTamNavi, int objectId, float speed, float relAngle, boolean isMotion) {
    }

    public static void updateInLaneObejctsNative(double timestamp, int tamId, float distance, float angle, boolean isTurnOffTamNavi, int objectId, float speed, float relAngle, boolean isMotion) {
    }

    /**
     * The lint suppression covers locale-free string formatting; the body itself is empty.
     */
    @SuppressLint("DefaultLocale")
    public void setVehicleSpeed(double timestamp, float averageSpeed) {
    }

    public static void setSpeedClient(BaseSpeedClient client) {
    }
}
