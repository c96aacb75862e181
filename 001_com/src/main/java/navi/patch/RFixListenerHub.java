/*
 * Keeps a list of RFix listeners and fans download, install and config events out to them. Adding
 * and removing synchronize on the hub; each notify call works on a snapshot array, so listeners
 * added or removed during a callback take effect from the next notification.
 */
package navi.patch;

import com.tencent.rfix.lib.RFixListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 将 RFix 回调转发给已注册的监听器
 */
public class RFixListenerHub{

    public final List<RFixListener> listeners = new ArrayList<>();

    public void addListener(RFixListener listener) {
        if(listener == null) {
            return;
        }
        synchronized (this) {
            // Duplicates by equals are ignored, so a listener added twice is called once per
            // event.
            if(!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(RFixListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    public final Object[] copyListeners() {
        synchronized (this) {
            return listeners.toArray();
        }
    }

    public void notifyDownload(boolean async, int resultCode, DownloadEvent event) {
        Object[] listeners = copyListeners();
        // Walks from the end, so the most recently added listener hears first; the event's fields
        // are unpacked here, so event must not be null.
        for(int i = listeners.length - 1; i >= 0; i--) {
            ((RFixListener)listeners[i]).onDownload(async, resultCode, event.config, event.filePath);
        }
    }

    public void notifyInstall(boolean async, int resultCode, InstallEvent event) {
        Object[] listeners = copyListeners();
        // Same reverse order as downloads; the separate resultCode is passed on, not one read from
        // the event.
        for(int i = listeners.length - 1; i >= 0; i--) {
            ((RFixListener)listeners[i]).onInstall(async, resultCode, event.patchResult);
        }
    }

    public void notifyConfig(boolean async, int resultCode, ConfigEvent event) {
        Object[] listeners = copyListeners();
        // Only the config is taken from the event; its own resultCode field is not used.
        for(int i = listeners.length - 1; i >= 0; i--) {
            ((RFixListener)listeners[i]).onConfig(async, resultCode, event.config);
        }
    }
}
