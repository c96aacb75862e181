/*
 * Single, eagerly created cloud-control client: it holds an id kept in a static field, a device id
 * and a key-value option map, and start and stop switch PrefsHolder's listening on and off.
 */
package c.t.m.location;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the cloud control: it keeps its id, device id and options, and while it runs the
 * cloud configuration saved in PrefsHolder's preferences is listened to.
 */
public class CcManager {
    private static final CcManager INSTANCE = new CcManager();
    private static volatile String ccId = "";

    private final Map<String, String> options = new HashMap<>();
    private volatile String deviceId = "";
    private volatile boolean running;

    public static CcManager getInstance() {
        return INSTANCE;
    }

    public static void setCcId(String id) {
        // Null is stored as the empty string, so getCcId never returns null; setDeviceId follows
        // the same rule.
        ccId = id == null ? "" : id;
    }

    public static String getCcId() {
        return ccId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public synchronized void setConfig(String key, String value) {
        options.put(key, value);
    }

    public synchronized String getConfig(String key) {
        return options.get(key);
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void start() {
        // The running flag, checked and set under the instance lock, makes repeated start calls
        // begin listening only once; stop mirrors this.
        if (running) {
            return;
        }
        running = true;
        PrefsHolder.getInstance().startListening();
        Logger2.coreLog("TxCC", "start," + ccId + "," + deviceId);
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        PrefsHolder.getInstance().stopListening();
        Logger2.coreLog("TxCC", "stop," + ccId);
    }
}
