/*
 * Loads a native library by name and turns any Throwable, UnsatisfiedLinkError included, into a
 * logged -1 instead of a throw.
 */
package l5;

import android.util.Log;

public class LibraryLoader {
    private static final String TAG = "LibraryLoader";

    /**
     * @return 0 加载成功，-1 失败
     */
    public static int loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return 0;
        } catch (Throwable e) {
            Log.e(TAG, "loadLibrary " + name + " failed: " + e);
            return -1;
        }
    }
}
