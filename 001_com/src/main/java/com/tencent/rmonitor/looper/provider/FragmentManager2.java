/*
 * Keeps one provider per thread in a shared map; forThread returns the stored provider or makes
 * and stores one.
 */
package com.tencent.rmonitor.looper.provider;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The thread that stands for a monitored thread; by default the thread itself.
 */
public class FragmentManager2 {
    public static final Map<Thread, FragmentManager2> PROVIDERS = new WeakHashMap<>();

    public final Thread thread;

    public FragmentManager2(Thread thread) {
        this.thread = thread;
    }

    /**
     * Synchronized because WeakHashMap is not thread-safe, and two callers could otherwise each
     * create a provider for the same thread.
     */
    public static synchronized FragmentManager2 forThread(Thread thread) {
        FragmentManager2 provider = PROVIDERS.get(thread);
        if (provider == null) {
            provider = new FragmentManager2(thread);
            PROVIDERS.put(thread, provider);
        }
        return provider;
    }

    public Thread getThread() {
        return thread;
    }
}
