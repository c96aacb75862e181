/*
 * Connects the Nerd engine's debug hooks to app code. registerNerdEventListener installs one
 * listener on the Nerd singleton, and that listener forwards every non-null debug info to each
 * entry in a shared copy-on-write list, which the register and unregister methods edit. The other
 * methods hand heap dumps to TsdapmHelper and cache clearing or global events to Nerd, logging
 * through the injected logger.
 */
package com.tencent.tsdm;

import com.tencent.map.nerdapi.api.Nerd;
import com.tencent.map.nerdapi.api.NerdClearLocalCacheListener;
import com.tencent.map.nerdapi.api.NerdClearLocalCacheParam;
import com.tencent.map.nerdapi.api.NerdDebugInfo;
import com.tencent.map.nerdapi.api.NerdEventListener;
import com.tencent.map.nerdapi.api.NerdGlobalEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.diagnostics.TsdapmHelper;

public class TsdmDebugHelperImpl implements ITsdmDebugHelper {
    public final ILogger logger;

    public TsdmDebugHelperImpl(ILogger logger) {
        this.logger = logger;
    }

    /**
     * Copy-on-write lets listeners be added or removed from another thread, or from inside a
     * callback, while onDebugInfo iterates; each iteration sees the list as it was when the loop
     * started.
     */
    public final List<TSDM.NerdDebugEventListener> listeners = new CopyOnWriteArrayList<>();


    /**
     * Nothing reaches the listeners list until this runs, and it is not an interface override, so
     * a caller must invoke it on this class. Each call builds a fresh wrapper and hands it to
     * Nerd.
     */
    public void registerNerdEventListener() {
        NerdEventListener nerdEventListener = new NerdEventListener() {
            @Override
            public void onDebugInfo(NerdDebugInfo nerdDebugInfo) {
                super.onDebugInfo(nerdDebugInfo);
                if (nerdDebugInfo != null) {
                    logger.i("TsdmDebugHelper", "NerdEventListener : " + nerdDebugInfo.debug_infos.size());
                    for (TSDM.NerdDebugEventListener listener : listeners) {
                        listener.nerdDebugInfo(nerdDebugInfo);
                    }
                }
            }
        };
        Nerd.getInstance().setNerdEventListener(nerdEventListener);
    }

    @Override
    public void dumpJavaHeap() {
        TsdapmHelper.dumpJavaHeap();
    }

    @Override
    public void dumpNativeHeap() {
        TsdapmHelper.dumpNativeHeap();
    }

    @Override
    public void nerdClearLocalCache(int timeoutMs, NerdClearLocalCacheListener listener) {
        // Only timeoutMs is set, so the other fields of the param keep their defaults. The
        // returned job number is only logged; completion is reported through listener.
        NerdClearLocalCacheParam param = new NerdClearLocalCacheParam();
        param.timeoutMs = timeoutMs;
        final int job = Nerd.getInstance().asyncClearLocalCache(param, listener);
        logger.i("TsdmDebugHelper", "nerdClearLocalCache job : " + job);
    }

    @Override
    public void nerdClearLocalCache(int timeoutMs, boolean clearFileCache, boolean clearMemoryCache, NerdClearLocalCacheListener listener) {
        NerdClearLocalCacheParam param = new NerdClearLocalCacheParam();
        param.timeoutMs = timeoutMs;
        param.clearFileCache = clearFileCache;
        param.clearMemoryCache = clearMemoryCache;
        final int job = Nerd.getInstance().asyncClearLocalCache(param, listener);
        logger.i("TsdmDebugHelper", "nerdClearLocalCache job : " + job + " ,clearFile : " + clearFileCache + " ,clearMemory : " + clearMemoryCache);
    }

    @Override
    public void registerNerdDebugInfoListener(final TSDM.NerdDebugEventListener listener) {
        // The contains check keeps one entry per listener by equals, so registering the same
        // listener twice still delivers each event once.
        if (!listeners.contains(listener)) {
            logger.i("TsdmDebugHelper", "registerNerdDebugInfoListener");
            listeners.add(listener);
        }
    }

    @Override
    public void setNerdGlobalEventListener(final NerdGlobalEventListener listener) {
        logger.i("TsdmDebugHelper", "setNerdGlobalEventListener");
        Nerd.getInstance().setNerdGlobalEventListener(listener);
    }

    @Override
    public void unRegisterNerdDebugInfoListener(final TSDM.NerdDebugEventListener listener) {
        logger.i("TsdmDebugHelper", "unRegisterNerdDebugInfoListener");
        // Removing a listener that is not in the list leaves the list unchanged.
        listeners.remove(listener);
    }
}
