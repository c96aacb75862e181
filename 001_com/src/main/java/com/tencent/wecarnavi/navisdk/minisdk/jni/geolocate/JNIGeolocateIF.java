/*
 * Native input side of an inertial positioning component. It sets debug and trigger modes, takes a
 * listener object, starts and stops, and feeds in mount angles, speed, combined sensor readings,
 * accelerometer, gyroscope and GPS data. Each feed passes raw primitives by position, so swapping
 * two arguments of the same type still compiles but sends the wrong data.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.geolocate;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

public class JNIGeolocateIF extends BaseJNI {
    public native int setInsDebugMode(boolean debug);

    /**
     * Typed as Object, so the compiler checks nothing about the listener passed.
     */
    public native int setInsListener(Object listener);

    public native int setTriggerMode(int mode);

    public native int startIns();

    public native int stopIns();

    public native int startInsType(int inposition);

    public native int putMountInfo(long pitchAngle, long rollAngle, long yawAngle, long precisionThreshold);

    public native int putSpeedData(long time, long satelliteTime, double speed, double precision);

    public native int putSensorData(double x, double y, double z,
                                    double gyroX, double gyroY, double gyroZ, double temper);

    public native int putAccData(long tickTime, long relativeTime, double x, double y, double z, double temper);

    /**
     * Argument order differs from putAccData: relativeTime comes after x, and a trailing sign
     * value is added.
     */
    public native int putGyroData(long tickTime, double x, long relativeTime, double y, double z, double temper, double sign);

    /**
     * Eighteen positional values, with the fix flag last.
     */
    public native int putGpsData(double longitude, double latitude, float speed,
                                 float heading, float altitude, float accuracy,
                                 int satNum, int source, long gpsTime,
                                 double pDop, double hDop, double vDop, double headAccuracy,
                                 double elevation, double azimuth, double pitch, double roll, boolean isFix);
}
