package c.t.m.location;

/**
 * Lifecycle of the vehicle dead reckoning that the route matcher drives.
 */
public class VdrManager {
    private static final VdrManager INSTANCE = new VdrManager();

    private volatile boolean running;

    public static VdrManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        running = true;
        Logger2.coreLog("VDR", "init");
    }

    public boolean isRunning() {
        return running;
    }

    public void close() {
        running = false;
        Logger2.coreLog("VDR", "close");
    }
}
