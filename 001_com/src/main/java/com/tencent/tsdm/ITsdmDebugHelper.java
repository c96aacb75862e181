/*
 * Declares debug hooks for adding and removing debug event listeners, setting a global event
 * listener, and clearing the local cache with a required callback. A second overload of the cache
 * call takes extra flags. It also dumps the native or Java heap.
 */
package com.tencent.tsdm;

import androidx.annotation.NonNull;

import com.tencent.map.nerdapi.api.NerdClearLocalCacheListener;
import com.tencent.map.nerdapi.api.NerdGlobalEventListener;

public interface ITsdmDebugHelper {

    void registerNerdDebugInfoListener(TSDM.NerdDebugEventListener eventListener);

    void unRegisterNerdDebugInfoListener(TSDM.NerdDebugEventListener eventListener);

    void setNerdGlobalEventListener(NerdGlobalEventListener globalEventListener);

    void nerdClearLocalCache(int clearCacheType, @NonNull NerdClearLocalCacheListener callback);
    
    void nerdClearLocalCache(int clearCacheType, boolean useGc, boolean clearAllData,
            @NonNull NerdClearLocalCacheListener callback);

    void dumpNativeHeap();

    void dumpJavaHeap();
}
