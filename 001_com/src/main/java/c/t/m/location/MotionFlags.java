package c.t.m.location;

/**
 * Motion and GPS state shared by the location modules.
 */
public class MotionFlags {
    /** The device is recognised as standing still. */
    public static volatile boolean stationary = false;
    /** GPS is switched on in the system settings. */
    public static volatile boolean gpsEnabled = true;
}
