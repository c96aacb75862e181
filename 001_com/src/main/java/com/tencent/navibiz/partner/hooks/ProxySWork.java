package com.tencent.navibiz.partner.hooks;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Stands in for QueuedWork.sWork. When another thread than QueuedWork's own looper asks for the
 * pending work (waitToFinish on the main thread), the work is moved to QueuedWork's looper and the
 * caller finds the list empty; the callback then wraps the fresh list QueuedWork put in its place.
 */
public class ProxySWork extends LinkedList<Runnable> {
    private static final long serialVersionUID = 1L;

    public interface WrapCallback {
        void rewrap();
    }

    private final transient Looper looper;
    private final transient WrapCallback callback;

    public ProxySWork(LinkedList<Runnable> work, Looper looper, WrapCallback callback) {
        super(work);
        this.looper = looper;
        this.callback = callback;
    }

    @Override
    public int size() {
        if (Looper.myLooper() == looper) {
            return super.size();
        }
        Handler handler = new Handler(looper);
        for (Runnable work : this) {
            handler.post(work);
        }
        clear();
        callback.rewrap();
        return 0;
    }
}
