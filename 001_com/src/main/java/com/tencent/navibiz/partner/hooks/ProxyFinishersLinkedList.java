package com.tencent.navibiz.partner.hooks;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stands in for QueuedWork.sPendingWorkFinishers (before API 26): finishers are still added and
 * removed, but poll() hands none out, so waitToFinish does not block.
 */
public class ProxyFinishersLinkedList extends ConcurrentLinkedQueue<Runnable> {
    private static final long serialVersionUID = 1L;

    public ProxyFinishersLinkedList(ConcurrentLinkedQueue<Runnable> finishers) {
        super(finishers);
    }

    @Override
    public Runnable poll() {
        return null;
    }
}
