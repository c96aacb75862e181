package c.t.m.location;

/**
 * Trace lines of the SDK's workers, written through Logger2 when its debug output is on.
 */
public class TraceLog {

    public static void log(String tag, String message) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(tag, message);
        }
    }
}
