package c.t.m.location;

/**
 * Route mode that the error checks of the location SDK work under.
 */
public class ErrorFlags {
    public static volatile int routeMode = -1;

    public static void update(int mode) {
        routeMode = mode;
    }
}
