/*
 * Two static check hooks; both return at once with no effect.
 */
package nio.adctalker;

import android.app.IActivityManager;

public class Utils {
    public static void checkPermission(IActivityManager activityManager, String arg1) {
    }

    public static void checkSomeIpWhiteList() {
    }
}
