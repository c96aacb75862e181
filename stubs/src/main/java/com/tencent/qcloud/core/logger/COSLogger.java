/*
 * Stand-in for the maker's cloud-storage (COS) SDK logger: keeps the listeners that its log
 * entries go to.
 */
package com.tencent.qcloud.core.logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class COSLogger {

    public interface LogListener {
        void onLog(LogEntity entity);
    }

    private static final List<LogListener> listeners = new CopyOnWriteArrayList<>();

    public static void addLogListener(LogListener listener) {
        listeners.add(listener);
    }
}
