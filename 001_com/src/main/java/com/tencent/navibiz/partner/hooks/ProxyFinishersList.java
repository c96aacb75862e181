package com.tencent.navibiz.partner.hooks;

import java.util.LinkedList;

/**
 * Stands in for QueuedWork.sFinishers (API 26 and later): finishers are still added and removed,
 * but poll() hands none out, so waitToFinish does not block on pending SharedPreferences writes.
 */
public class ProxyFinishersList extends LinkedList<Runnable> {
    private static final long serialVersionUID = 1L;

    public ProxyFinishersList(LinkedList<Runnable> finishers) {
        super(finishers);
    }

    @Override
    public Runnable poll() {
        return null;
    }
}
