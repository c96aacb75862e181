package com.tencent.map.extraordinarymap.utils.watchdog;

/**
 * Last link of the builder chain: watch returns a Notifier, which exposes cancel.
 */
public interface WatchAble {
    public Notifier watch();
}
