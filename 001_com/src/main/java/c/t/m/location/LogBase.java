package c.t.m.location;

/**
 * A log that is written through one reflow: its config is created by the subclass and registered
 * with the DataReflowManager while the log is active.
 */
public abstract class LogBase {
    private volatile UploadConfig2 config;
    private volatile boolean active;

    public abstract UploadConfig2 createRecord();

    public String getTag() {
        return getClass().getSimpleName();
    }

    public UploadConfig2 getConfig() {
        UploadConfig2 current = config;
        if (current == null) {
            synchronized (this) {
                if (config == null) {
                    config = createRecord();
                }
                current = config;
            }
        }
        return current;
    }

    /**
     * A fresh config for the next recording; does nothing while the log is active.
     */
    public synchronized void prepare() {
        if (!active) {
            config = createRecord();
        }
    }

    public synchronized void start() {
        if (active) {
            return;
        }
        int code = DataReflowManager.getInstance().registerReflow(getConfig());
        // 4: the name is registered already, which leaves the reflow running.
        active = code == 0 || code == 4;
    }

    public synchronized void close() {
        if (!active) {
            return;
        }
        DataReflowManager.getInstance().unregisterReflow2(getConfig().getName());
        active = false;
    }

    public boolean isActive() {
        return active;
    }
}
