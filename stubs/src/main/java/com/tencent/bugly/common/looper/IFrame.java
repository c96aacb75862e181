package com.tencent.bugly.common.looper;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: IFrame, with the members the app calls.
 */
public interface IFrame {
    boolean isOpen();

    Thread getMonitoredThread();

    void doFrame(long l);

    void start();

    void stop();

    void resume();

    void pause();
}
