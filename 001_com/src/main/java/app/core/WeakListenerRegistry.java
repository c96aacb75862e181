/*
 * Keeps listeners through weak references in a concurrent queue, guarded by synchronizing on that
 * queue. add prunes collected entries and skips a listener already present by identity. dispatch
 * copies the queue under the lock and calls back outside it, so callbacks may add listeners
 * without deadlock. A listener with no other strong reference can be collected and silently stop
 * receiving events.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 弱引用的监听管理者 <br/>
 */
public class WeakListenerRegistry<T> {

    public final ConcurrentLinkedQueue<WeakReference<T>> listeners = new ConcurrentLinkedQueue<>();

    /**
     * 是否是调试模式，调试模式下回调抛出的异常会在主线程重新抛出
     */
    public static boolean debugMode;

    /**
     * Example: with entries [A, cleared, B], add(B) drops the cleared reference, finds B and
     * appends nothing, leaving [A, B]; add(null) returns at once.
     */
    public void add(T listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            Iterator<WeakReference<T>> iterator = this.listeners.iterator();
            boolean hasAdded = false;
            while (iterator.hasNext()) {
                WeakReference<T> reference = iterator.next();
                T old = reference.get();
                if (old == null) {
                    iterator.remove();
                    continue;
                }
                if (old == listener) {
                    hasAdded = true;
                }
            }

            if (!hasAdded) {
                WeakReference<T> reference = new WeakReference<>(listener);
                this.listeners.add(reference);
            }
        }
    }

    public int size() {
        synchronized (listeners) {
            return this.listeners.size();
        }
    }

    /**
     * 分发事件
     *
     * @param callback 分发回调
     */
    public void dispatch(final ItemCallback<T> callback) {
        ConcurrentLinkedQueue<WeakReference<T>> listenersClone = null;
        synchronized (listeners) {
            // 先将其复制一份，处理事件过程中可能增减监听者，不要同步
            if (listeners.size() > 0) {
                // Only the snapshot is iterated, so listeners added during dispatch receive the
                // next event. Cleared references in the snapshot are skipped but not removed.
                listenersClone = new ConcurrentLinkedQueue<>(listeners);
            }
        }
        if (listenersClone != null) {
            try {
                for (WeakReference<T> item : listenersClone) {
                    final T listener = item.get();
                    if (listener != null) {
                        try {
                            // 由于回调内部可能操作列表的变化，因此不能放到 synchronized 里面
                            callback.accept(listener);
                        } catch (final Throwable e) {
                            // A throwing listener is logged and the loop moves on to the rest. In
                            // debugMode the throwable is rethrown later on the main thread, which
                            // crashes it outside this call.
                            e.printStackTrace();
                            Log.e("crash", e.toString(), e);
                            if (debugMode) {
                                // 如果是调试模式，立刻就爆了吧！
                                new Handler(Looper.getMainLooper()).post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                throw new RuntimeException(e);
                                            }
                                        });
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public interface ItemCallback<T> {
        void accept(T item);
    }

}
