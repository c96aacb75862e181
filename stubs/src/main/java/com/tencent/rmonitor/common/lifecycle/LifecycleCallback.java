package com.tencent.rmonitor.common.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the performance SDK's activity lifecycle hub: it keeps the registered callbacks.
 * The SDK's own Application hook that feeds them is not part of the stand-in.
 */
public class LifecycleCallback {
    private static final CopyOnWriteArrayList<IActivityStateCallback> sCallbacks = new CopyOnWriteArrayList<>();

    public static void register(IActivityStateCallback callback) {
        if (callback != null && !sCallbacks.contains(callback)) {
            sCallbacks.add(callback);
        }
    }

    public static void unRegister(IActivityStateCallback callback) {
        sCallbacks.remove(callback);
    }
}
