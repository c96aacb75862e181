/**
 * Stand-in for the maker's crash and performance monitoring SDK: IFrame, a receiver of display frame callbacks.
 */
package com.tencent.bugly.common.looper;

public interface IFrame {
    boolean isOpen();

    Thread getMonitoredThread();

    void doFrame(long frameTimeNanos);
}
