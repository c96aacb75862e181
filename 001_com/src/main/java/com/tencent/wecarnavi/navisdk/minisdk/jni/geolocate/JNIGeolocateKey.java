/*
 * String keys for location, sensor and mount data, together with three message type codes and the
 * inherited status codes.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.geolocate;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

public interface JNIGeolocateKey extends BaseJNIKey {
    String LON = "longitude";
    /**
     * Unlike JNICruiseKey.LAT, which is Lat, this key's value is latitude.
     */
    String LAT = "latitude";
    String SPEED = "speed";
    /**
     * BEARING and HEADING are separate keys and must not be used in place of each other.
     */
    String BEARING = "bearing";
    String ALTITUDE = "altitude";
    String ACCURACY = "accuracy";
    String SATNUM = "satellitesNumber";
    String QUALITY = "quality";
    String GPS_TIME = "gpsTime";
    String PDOP = "pdop";
    String HDOP = "hdop";
    String VDOP = "vdop";
    String HEADING_ACC = "headingAcc";
    String ELEVATION = "elevation";
    String AZIMUTH = "azimuth";
    String PITCH = "pitch";
    String ROLL = "roll";
    String HEADING = "heading";
    String VALID = "valid";
    String PITCH_MOUNT_ANGLE = "pitchMountAngle";
    String ROLL_MOUNT_ANGLE = "rollMountAngle";
    String YAW_MOUNT_ANGLE = "yawMountAngle";
    String MOUNT_ANGLE = "mountAngle";
    String INPARK = "inPark";

    String TEMPERATURE = "temperature";
    String TICK_TIME = "tickTime";
    String RECORD_TIME = "recordTime";
    /**
     * Acceleration and axis keys use camel case, so lookups must match case exactly.
     */
    String ACCX = "accX";

    String ACCY = "accY";
    String ACCZ = "accZ";
    String AXIS_X = "axisX";
    String AXIS_Y = "axisY";
    String AXIS_Z = "axisZ";
    String INTERVAL = "interval";
    String TIME = "time";
    String PROVIDER = "provider";

    int INVALID_GPS_MSG = -1; // 无效点
    /**
     * Message type codes run from -1 to 1.
     */
    int INS_CORRECT_GPS_MSG = 0;
    int AVG_SPEED_INS_MSG = 1;
    String TTF = "ttf";
}
