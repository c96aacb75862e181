/*
 * Receives Android memory callbacks, maps them to MemoryTrimType values and passes them to every
 * registered MemoryTrimListener. onTrimMemory goes through trimForLevel, which drops the
 * background case, while onLowMemory always dispatches the heap-limit type. Dispatch runs on the
 * calling thread, or on ImageLoaderInit's background executor when postToBackground is set and the
 * loader is initialized.
 */
package app.image4;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.facebook.common.memory.MemoryTrimType;

import java.util.concurrent.CopyOnWriteArrayList;

import app.memory.MemoryTrimListener;
import app.memory.MemoryTrimRegistry;
import app.init.ImageLoaderInit;

public class MemoryTrimCallback implements MemoryTrimRegistry, ComponentCallbacks2 {
    /**
     * A copy-on-write list, so a listener added during dispatch does not disturb an iteration
     * already under way.
     */
    public CopyOnWriteArrayList<MemoryTrimListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Off by default, so dispatch stays synchronous until setPostToBackground(true) is called.
     */
    public boolean postToBackground;

    public MemoryTrimCallback() {
        postToBackground = false;
    }

    @Override
    public void onTrimMemory(int level) {
        trimForLevel(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
        dispatchTrim(MemoryTrimType.OnCloseToDalvikHeapLimit);
    }

    @Override
    public void addListener(MemoryTrimListener listener) {
        // A listener already present is not added again, so each one hears a trim once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setPostToBackground(boolean val) {
        postToBackground = val;
    }

    public final void trimForLevel(final int level) {
        // Examples: level 80 maps to the heap-limit type; 40 maps to the foreground type; 20 or 15
        // maps to the background type.
        MemoryTrimType type;
        if (level == 80) {
            type = MemoryTrimType.OnCloseToDalvikHeapLimit;
        } else if (level > 20) {
            type = MemoryTrimType.OnSystemLowMemoryWhileAppInForeground;
        } else {
            type = MemoryTrimType.OnSystemLowMemoryWhileAppInBackground;
        }
        // The background type is computed but never dispatched.
        if (type == MemoryTrimType.OnCloseToDalvikHeapLimit ||
            type == MemoryTrimType.OnSystemLowMemoryWhileAppInForeground) {
            dispatchTrim(type);
        }
    }

    public final void dispatchTrim(final MemoryTrimType trimType) {
        // If the loader is not initialized, dispatch falls back to the calling thread even when
        // posting is requested.
        if (postToBackground && ImageLoaderInit.isInitialized()) {
            ImageLoaderInit.getInstance().getThreadPool().getBackgroundExecutor().execute(() -> notifyListeners(trimType));
        } else {
            for (MemoryTrimListener listener : listeners) {
                listener.onTrim(trimType);
            }
        }
    }

    private void notifyListeners(final MemoryTrimType trimType) {
        for (MemoryTrimListener listener : listeners) {
            listener.onTrim(trimType);
        }
    }
}
