// Stand-in for the car maker's vehicle service entry (com.chery.virtualcarsdk, absent here):
// the property manager is created at once and the ready listener told so.
package com.chery.virtualcarsdk;

import android.content.Context;

import com.chery.virtualcarsdk.listener.CheryVirtualServiceReadyListener;
import com.chery.virtualcarsdk.manager.impl.VirtualCarPropertyManager;

public class VirtualCar {
    private static final VirtualCar INSTANCE = new VirtualCar();

    private Context context;
    private VirtualCarPropertyManager propertyManager;

    public static VirtualCar getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context;
    }

    public void createVirtualCarPropertyManager(CheryVirtualServiceReadyListener listener) {
        synchronized (this) {
            if (context == null) {
                listener.initFiled(new IllegalStateException("init not called"));
                return;
            }
            propertyManager = new VirtualCarPropertyManager();
        }
        listener.onSuccess();
    }

    public synchronized VirtualCarPropertyManager getVirtualCarPropertyManager() {
        return propertyManager;
    }

    public synchronized void release() {
        propertyManager = null;
        context = null;
    }
}
