/*
 * Lazily creates one process-wide instance that wraps a ShadowMatchingCore built from the first
 * context it is given. It forwards listener changes, output-directory commands, raw activity
 * events, locations and GNSS measurements to that core. Every forwarding method locks on the
 * ShadowMatchingCore class object, so these calls are serialized across threads and with any other
 * code that locks the same class. Most of them skip the call when proxy is null.
 */
package c.t.m.location;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.os.Handler;

/**
 * 增强模块接口
 */
public class FusionLocationManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile FusionLocationManager instance = null;

    public ShadowMatchingCore proxy;

    public FusionLocationManager(Context context) {
        this.proxy = new ShadowMatchingCore(context);
    }

    /**
     * The context is used only when the instance is first built. Later calls return the existing
     * instance whatever context is passed, even null. A null context on the first call throws
     * NullPointerException.
     */
    public static FusionLocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FusionLocationManager.class) {
                if (instance == null) {
                    if (context == null) {
                        throw new NullPointerException("context is null");
                    } else {
                        instance = new FusionLocationManager(context);
                    }
                }
            }
        }

        return instance;
    }

    public void removeListener(ResultCallback3 listener) {
        synchronized (ShadowMatchingCore.class) {
            if (this.proxy != null) {
                this.proxy.removeListener(listener);
            }

        }
    }

    public void sendExtraCommand(String dir, int type) {
        synchronized (ShadowMatchingCore.class) {
            if (this.proxy != null) {
                this.proxy.setOutputDir(dir, type);
            }

        }
    }

    public void addListener(ResultCallback3 listener) {
        synchronized (ShadowMatchingCore.class) {
            if (this.proxy != null) {
                this.proxy.addListener(listener);
            }

        }
    }

    /**
     * Returns whatever the core's start returns for the given handler.
     */
    public int registerHandler(Handler handler) {
        synchronized (ShadowMatchingCore.class) {
            return this.proxy.start(handler);
        }
    }

    /**
     * Despite its name, this stops the core and returns stop's result, or -3 when there is no
     * proxy.
     */
    public int getState() {
        synchronized (ShadowMatchingCore.class) {
            return this.proxy == null ? -3 : this.proxy.stop();
        }
    }

    public void addCallback(ActivityEvent event) {
        synchronized (ShadowMatchingCore.class) {
            if (this.proxy != null) {
                this.proxy.forwardRawEvent(event);
            }

        }
    }

    public void injectLocation(Location location) {
        synchronized (ShadowMatchingCore.class) {
            if (this.proxy != null) {
                this.proxy.onLocation(location);
            }

        }
    }

    public void injectGnssMeasurements(GnssMeasurementsEvent event) {
        synchronized (ShadowMatchingCore.class) {
            if (this.proxy != null) {
                this.proxy.onGnssMeasurements(event);
            }

        }

    }

}
