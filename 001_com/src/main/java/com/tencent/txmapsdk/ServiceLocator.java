package com.tencent.txmapsdk;

import android.content.Context;

/**
 * Process-wide holder of the network monitor; the map resumes and pauses it with its views.
 */
public class ServiceLocator {
    public static ServiceLocator instance;

    public final NetworkMonitor networkMonitor;

    public ServiceLocator(Context context) {
        networkMonitor = new NetworkCallbackMonitor(context);
    }

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceLocator(context);
        }
        return instance;
    }

    public void resume() {
        networkMonitor.register();
    }

    public void pause() {
        networkMonitor.unregister();
    }
}
