/*
 * Writes debug messages under the IncrementalMount tag while MountConfig.debugEnabled is set.
 */
package app.mount;

import android.util.Log;

public class MountLogger {
    public static void log(String msg) {
        if (MountConfig.debugEnabled) {
            Log.d("IncrementalMount", msg);
        }
    }
}
