/*
 * Fans each NatMem callback out to every registered listener, in the order the listener list
 * returns them; each call runs synchronously on the caller's thread.
 */
package vellevel.natmem;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;
import com.tencent.rmonitor.base.plugin.listener.ListenerManager;

/**
 * 将 NatMem 事件分发给已注册的监听者
 */
public class NatMemListenerDispatcher {

    public static void notifyAllocate(String tag, int bytes) {
        // The list is typed as IBaseListener, so entries that aren't NatMemListener are skipped;
        // an exception thrown by one listener stops delivery to the rest.
        for (IBaseListener iListener : ListenerManager.natMemListener.getListenerList()) {
            if (iListener instanceof NatMemListener) {
                NatMemListener item = (NatMemListener) iListener;
                item.onAllocate(tag, bytes);
            }
        }
    }

    public static void notifySuccess() {
        // Same filtering and ordering as notifyAllocate, with no arguments passed.
        for (IBaseListener iListener : ListenerManager.natMemListener.getListenerList()) {
            if (iListener instanceof NatMemListener) {
                NatMemListener item = (NatMemListener) iListener;
                item.onSuccess();
            }
        }
    }

    public static void notifyFail(int fileBitMap) {
        // Same filtering as notifyAllocate; the int is handed to each listener unchanged.
        for (IBaseListener iListener : ListenerManager.natMemListener.getListenerList()) {
            if (iListener instanceof NatMemListener) {
                NatMemListener item = (NatMemListener) iListener;
                item.onFail(fileBitMap);
            }
        }
    }
}
