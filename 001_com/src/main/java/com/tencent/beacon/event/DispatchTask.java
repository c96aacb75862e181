/*
 * Runnable that hands one event to its dispatcher when run, so dispatching can take place on a
 * pool thread.
 */
package com.tencent.beacon.event;

/**
 * 在线程池中分发一个事件
 */
public class DispatchTask implements Runnable {
    private final EventDispatcher dispatcher;
    private final Event2 event;

    public DispatchTask(EventDispatcher dispatcher, Event2 event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        dispatcher.dispatchEvent(event);
    }
}
