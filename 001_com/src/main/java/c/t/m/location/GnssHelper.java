package c.t.m.location;

/**
 * Book-keeping of the raw GNSS measurement batches: prepare() is called as each batch arrives.
 */
public class GnssHelper {

    public static volatile long lastBatchTime = 0L;

    public static volatile int batchCount = 0;

    public static synchronized void prepare() {
        lastBatchTime = System.currentTimeMillis();
        batchCount++;
    }
}
