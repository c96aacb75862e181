/*
 * Holds an INioGestureManager handle passed to its constructor; the class body defines nothing
 * else.
 */
package nio.os;

public final class NioGestureManager {
    public static final String TAG = "NioGestureManager";
    private static final boolean DEBUG = true;
    private INioGestureManager mService;

    public NioGestureManager(INioGestureManager service) {
        mService = service;
    }

}
