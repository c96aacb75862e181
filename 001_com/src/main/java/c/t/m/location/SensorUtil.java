/*
 * Reports whether a default sensor of a given type exists and is usable, as one of four private
 * status codes; isSensorAvailable checks only for the available code.
 */
package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Locale;

public class SensorUtil {

    public static boolean isSensorAvailable(int sensorType) {
        // Passes maxFrequency 0, so the rate test can never fail; only a missing or pseudo sensor
        // counts against it.
        return checkSensor(sensorType, true, 0) == PROVIDER_AVAILABLE;
    }

    public static int checkSensor(int sensorType, boolean checkPseudo, int maxFrequency) {
        try {
            SensorManager sensorManager = (SensorManager)
                    DeviceModelDesc.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(sensorType);

            if (sensor == null) {
                return PROVIDER_UNAVAILABLE;
            } else if (checkPseudo && sensor.getName().toLowerCase(Locale.ENGLISH).contains("pseudo")) {
                return PROVIDER_PSEUDO_INVALID;
            } else if (sensor.getMinDelay() != 0 && 1E06 / sensor.getMinDelay() < maxFrequency) {
                return PROVIDER_FREQ_INVALID;
            } else {
                return PROVIDER_AVAILABLE;
            }
        } catch (Throwable t) {
            // Any failure, including a missing sensor service lookup error, counts as unavailable.
            return PROVIDER_UNAVAILABLE;
        }
    }

    private static final int PROVIDER_AVAILABLE = 0;

    private static final int PROVIDER_UNAVAILABLE = 1;

    private static final int PROVIDER_PSEUDO_INVALID = 2;

    private static final int PROVIDER_FREQ_INVALID = 3;
}
