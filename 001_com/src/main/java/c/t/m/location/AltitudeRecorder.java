package c.t.m.location;

/**
 * The latest barometric altitude (metres) that the sensor side measured, for the floor model.
 */
public class AltitudeRecorder {

    public static volatile float altitude = Float.NaN;

    public static void record(float value) {
        altitude = value;
    }

    /**
     * NaN until a first altitude is recorded.
     */
    public static float getAltitude() {
        return altitude;
    }
}
