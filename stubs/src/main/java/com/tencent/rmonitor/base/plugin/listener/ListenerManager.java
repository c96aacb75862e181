/**
 * Stand-in for the maker's performance monitoring SDK: ListenerManager, the listeners of each monitor.
 */
package com.tencent.rmonitor.base.plugin.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    public static final ListenerHolder natMemListener = new ListenerHolder();

    public static class ListenerHolder {
        private final CopyOnWriteArrayList<IBaseListener> listeners = new CopyOnWriteArrayList<>();

        public List<IBaseListener> getListenerList() {
            return listeners;
        }
    }
}
