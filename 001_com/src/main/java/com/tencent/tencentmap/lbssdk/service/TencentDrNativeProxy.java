package com.tencent.tencentmap.lbssdk.service;

/**
 * JNI binding of the dead-reckoning (PDR) engine of the location SDK.
 */
public class TencentDrNativeProxy {

    /** Starts the engine. */
    public static native void s();

    /** Ends the engine. */
    public static native void e();

    /** Opens the engine's debug log at the path. */
    public static native void g(String path, boolean enable);

    /** Rotation vector quaternion (x, y, z, w) at its time. */
    public static native void sq(long time, float x, float y, float z, float w);

    /** Accelerometer, gyroscope, magnetometer samples and the orientation (azimuth, pitch, roll). */
    public static native void a(long accTime, float ax, float ay, float az, long gyroTime, float gx, float gy, float gz,
            long magTime, float mx, float my, float mz, long oriTime, float azimuth, float pitch, float roll);

    /** A platform fix with the latest shadow matching fix (9999 marks a missing field). */
    public static native void sg(double now, double fixTime, double lat, double lon, double alt, double acc, double speed,
            double bearing, double height, double sdmLat, double sdmLon, double gnssScore, double sdmSpeed);

    /** The activity sub type and its confidence. */
    public static native void ss(int subType, double confidence);

    /** The current position: time, lat, lng, accuracy, -, speed, bearing; null when none. */
    public static native double[] gp();
}
