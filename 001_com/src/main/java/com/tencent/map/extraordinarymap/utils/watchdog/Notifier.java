/*
 * Returned by WatchAble.watch. cancel takes no arguments and returns a boolean.
 */
package com.tencent.map.extraordinarymap.utils.watchdog;

public interface Notifier {
    boolean cancel();
}
