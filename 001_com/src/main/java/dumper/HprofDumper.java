/*
 * Writes the Java heap to the path through Debug.dumpHprofData. It is always enabled, and a failed
 * dump is only logged.
 */
package dumper;

import android.os.Debug;
import android.util.Log;

/**
 * 导出 Java 堆（hprof）
 */
public class HprofDumper {
    private static final String TAG = "HprofDumper";

    public boolean isEnabled() {
        return true;
    }

    public void dump(String path) {
        try {
            Debug.dumpHprofData(path);
        } catch (Exception e) {
            Log.e(TAG, "dump failed, path = " + path, e);
        }
    }
}
