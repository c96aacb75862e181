package com.tencent.navibiz.partner.hooks;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Work list whose clone() hands every queued task to a single background executor
 * and returns an empty list, so callers never wait for the pending work.
 */
@Deprecated
public class SPWorkLinkedList extends LinkedList<Runnable> {
    private static final String TAG = "SPWorkLinkedList";
    private static final long serialVersionUID = -1943111670087798508L;
    private static Executor mSingleExecutor = Executors.newSingleThreadExecutor();

    public SPWorkLinkedList() {
        super();
    }

    @NonNull
    @Override
    public Object clone() {
        // Tasks go in list order to one shared thread and run after clone returns; this list
        // itself is not emptied.
        TLog.d(TAG, "SPWorkLinkedList clone called, current list size=" + this.size());
        for (Runnable task : this) {
            mSingleExecutor.execute(task);
        }
        // A new empty list, so a caller that waits on the clone's tasks finds nothing to wait for.
        return new LinkedList<Runnable>();
    }
}
