package c.t.m.location;

/**
 * Tracks the state of the route matcher between init and close; each change is written to the
 * core log.
 */
public class RmStateManager {
    private static final RmStateManager INSTANCE = new RmStateManager();

    private volatile boolean inited;
    private volatile String state = "";

    public static RmStateManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
        setState("init", true);
    }

    /**
     * An empty state keeps the last one; force writes it to the log even when unchanged.
     */
    public void setState(String newState, boolean force) {
        if (!inited) {
            return;
        }
        boolean changed = !StringUtils2.isEmpty(newState) && !newState.equals(state);
        if (changed) {
            state = newState;
        }
        if (changed || force) {
            Logger2.coreLog("RMS", state + "," + RouteMatchProxy.naviModeOn + "," + RouteMatchProxy.routeMode);
        }
    }

    public String getState() {
        return state;
    }

    public void close() {
        setState("close", true);
        inited = false;
    }
}
