/*
 * Lazy process-wide singleton, created with double-checked locking and tied to the fusion manager
 * of the first caller's context.
 */
package c.t.m.location;

import android.content.Context;

/**
 * Hands the shadow matching results to one listener at a time; setting another (or null) drops
 * the one before.
 */
public class SdmProvider {

    public static volatile SdmProvider instance;

    public final FusionLocationManager manager;

    public ResultCallback3 listener;

    public SdmProvider(Context context) {
        // The fusion manager is fetched once, and every listener change goes through it.
        manager = FusionLocationManager.getInstance(context);
    }

    public static SdmProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (SdmProvider.class) {
                if (instance == null) {
                    instance = new SdmProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, so removing the old listener and adding the new one happen as one step.
     * Setting the same listener again removes it and then adds it back.
     */
    public synchronized void setListener(ResultCallback3 listener) {
        if (this.listener != null) {
            manager.removeListener(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            manager.addListener(listener);
        }
    }
}
