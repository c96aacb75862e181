/**
 * Stand-in for the car maker's system controller, which switches the head unit's hardware keys
 * on and off. Here it only keeps the switch state.
 */
package nio.util;

import android.content.Context;

public class SystemController {
    private static volatile boolean hardwareKeyEnabled = true;

    public static void disableHardwareKey(Context context) {
        hardwareKeyEnabled = false;
    }

    public static void enableHardwareKey(Context context) {
        hardwareKeyEnabled = true;
    }
}
