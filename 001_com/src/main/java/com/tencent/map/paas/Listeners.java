/*
 * Keeps a set of listeners ordered by priority and insertion, and notifies or visits them in that
 * order. A HashMap from listener to Wrapper finds a listener's entry, while a PriorityQueue of
 * Wrappers gives the order; every add and remove updates both together under the object lock.
 * Iteration polls a copy of the queue, so listeners added or removed by a callback do not change
 * the current pass, and a throwing callback is printed and skipped. Lifecycle-bound adds attach a
 * LifecycleObserverHolder whose destroy callback removes the listener.
 */
package com.tencent.map.paas;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.tencent.map.paas.function.Function1P1R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

public class Listeners<L> {
    /**
     * 内部Wrapper实例的序号. 用于排序.
     */
    private long wrapperIdx = 0;

    /**
     * The listener map holds one wrapper per listener; adding the same listener again replaces its
     * map entry and its wrapper in the queue.
     */
    private final Queue<Wrapper<L>> wrappers = new PriorityQueue<>(1);
    /**
     * Keyed by the listener's equals and hashCode, so two equal listeners count as one.
     */
    private final Map<L, Wrapper<L>> listener2Wrapper = new HashMap<>();

    /**
     * [同步方法] 添加新的监听器.
     * @param listener 监听器.
     * @param priority 优先级.
     */
    public synchronized void add(@NonNull L listener, float priority) {
        // wrapperIdx only grows, so a later add sorts after earlier ones of equal priority; two
        // listeners added at 1.0 get indexes 0 and 1 and are notified in that order.
        Wrapper<L> wrapper = new Wrapper<>(listener,  priority, wrapperIdx++);
        // put returns the previous wrapper, or null for a new listener, and removing null from the
        // queue changes nothing; re-adding at the same priority moves the listener behind its
        // peers.
        wrappers.remove(listener2Wrapper.put(listener, wrapper));
        wrappers.add(wrapper);
    }

    /**
     * [同步方法] 添加新的监听器.
     * @param listener 监听器.
     */
    public synchronized void add(@NonNull L listener) {
        add(listener, 1.0f);
    }

    /**
     * [同步方法] 在Lifecycle[DESTROYED]后自动移除.
     * <p> 该方法<b>阻塞</b>当前进程; 且必须在<b>主线程</b>中调用. </>
     * <p> 如果该Lifecycle已标记为[DESTROYED], 则无效. </p>
     * @param lifecycle 要绑定的生命周期.
     * @param listener 监听器.
     * @param priority 优先级.
     * @param extraOnDestroy 生命周期销毁后额外的操作.
     */
    @MainThread
    public synchronized void add(@NonNull Lifecycle lifecycle,
                                 @NonNull L listener, float priority,
                                 @Nullable Runnable extraOnDestroy) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        LifecycleObserverHolder holder = new LifecycleObserverHolder();
        // The destroy callback unregisters the holder, removes the listener and then runs
        // extraOnDestroy; it captures this object, so the lifecycle keeps it reachable until
        // destroy.
        holder.doOnDestroy(() -> {
            lifecycle.removeObserver(holder);
            remove(listener);
            if (extraOnDestroy != null) {
                extraOnDestroy.run();
            }
        });
        add(listener, priority);
        lifecycle.addObserver(holder);
    }

    /**
     * [同步方法] 在Lifecycle[DESTROYED]后自动移除.
     * <p> 该方法<b>阻塞</b>当前进程; 且必须在<b>主线程</b>中调用. </>
     * <p> 如果该Lifecycle已标记为[DESTROYED], 则无效. </p>
     * @param lifecycle 要绑定的生命周期.
     * @param listener 监听器.
     * @param priority 优先级.
     */
    @MainThread
    public synchronized void add(@NonNull Lifecycle lifecycle,
                                 @NonNull L listener, float priority) {
        add(lifecycle, listener, priority, null);
    }

    /**
     * [同步方法] 在Lifecycle[DESTROYED]后自动移除.
     * <p> 该方法<b>阻塞</b>当前进程; 且必须在<b>主线程</b>中调用. </>
     * <p> 如果该Lifecycle已标记为[DESTROYED], 则无效. </p>
     * @param lifecycle 要绑定的生命周期.
     * @param listener 监听器.
     */
    @MainThread
    public synchronized void add(@NonNull Lifecycle lifecycle,
                                 @NonNull L listener) {
        add(lifecycle, listener, 1.0f);
    }

    public interface ForEachHandler<L> {
        boolean onItem(@NonNull L item) throws Exception;
    }
    /**
     * Visits listeners in priority order; a handler returning false stops the walk, while an
     * exception is printed and the walk goes on.
     */
    public synchronized void forEach(@NonNull ForEachHandler<L> handler) {
        if (wrappers.isEmpty()) {
            return;
        }

        // PriorityQueue iteration is not sorted, so polling a copy is what yields priority order,
        // and it lets handlers add or remove listeners without disturbing this pass.
        PriorityQueue<Wrapper<L>> copyWrappers = new PriorityQueue<>(this.wrappers);
        int queueSize = copyWrappers.size();
        for (int i = 0; i < queueSize; i++) {
            try {
                Wrapper<L> wrapper = copyWrappers.poll();
                if (!handler.onItem(wrapper.listener)) {
                    break;
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public interface NotifyCallback<L> {
        void notifyEach(@NonNull L listener) throws Exception;
    }
    /**
     * [同步方法] 遍历每个监听器. 该方法会阻塞执行.
     * @param callback 通知回调.
     */
    public synchronized void notifyAll(@NonNull NotifyCallback<L> callback) {
        if (wrappers.isEmpty()) {
            return;
        }

        // Same copy-and-poll as forEach, but every listener is visited whatever the callback does.
        PriorityQueue<Wrapper<L>> copyWrappers = new PriorityQueue<>(this.wrappers);
        int queueSize = copyWrappers.size();
        for (int i = 0; i < queueSize; i++) {
            try {
                Wrapper<L> wrapper = copyWrappers.poll();
                callback.notifyEach(wrapper.listener);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * [同步方法] 移除该监听器.
     * <p> 移除不存在的监听器无害. </p>
     * @param listener 监听器.
     */
    public synchronized void remove(@NonNull L listener) {
        // An unknown listener gives null here, and removing null from the queue changes nothing.
        Wrapper<L> wrapper = listener2Wrapper.remove(listener);
        wrappers.remove(wrapper);
    }

    /**
     * [同步方法] 移除所有监听器.
     */
    public synchronized void removeAll() {
        wrappers.clear();
        listener2Wrapper.clear();
    }

    /**
     * [同步方法] 移除满足条件的监听器.
     * @param where 条件. 满足条件返回true.
     * @return 被移除的监听器.
     */
    public synchronized @NonNull List<L> removeIf(@NonNull Function1P1R<L,Boolean> where) {
        // Removes through the key set's iterator, so map and queue stay in step without a
        // ConcurrentModificationException.
        final Set<L> listeners = listener2Wrapper.keySet();
        List<L> removedListeners = new ArrayList<>();
        Iterator<L> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            L listener = iterator.next();
            // Only Boolean.TRUE removes; false or a null result keeps the listener.
            Boolean removeState = where.invoke(listener);
            if (Boolean.TRUE.equals(removeState)) {
                removedListeners.add(listener);
                Wrapper<L> wrapper = listener2Wrapper.get(listener);
                wrappers.remove(wrapper);
                iterator.remove();
            }
        }
        return removedListeners;
    }

    /**
     * [同步方法] 获取满足条件的所有监听器.
     * @param where 条件. 满足条件返回true.
     * @return 满足条件的所有监听器.
     */
    public synchronized @NonNull List<L> findIf(@NonNull Function1P1R<L,Boolean> where) {
        // Results follow HashMap order, not priority order.
        final Set<L> listeners = listener2Wrapper.keySet();
        List<L> wantedListeners = new ArrayList<>();
        for (L listener : listeners) {
            Boolean find = where.invoke(listener);
            if (Boolean.TRUE.equals(find)) {
                wantedListeners.add(listener);
            }
        }
        return wantedListeners;
    }

    /**
     * [同步方法] 获取监听器的数量.
     * @return 监听器的数量.
     */
    public synchronized int getSize() {
        // Matches the map size, since every add and remove updates both structures.
        return wrappers.size();
    }

    /**
     * Sorts higher priority first, then lower index first.
     */
    public static class Wrapper<L> implements Comparable<Wrapper<L>>{
        /**
         * 监听器实例.
         */
        public @NonNull L listener;
        /**
         * 监听器的优先级.
         */
        public float priority;

        /**
         * Insertion sequence taken from wrapperIdx, breaking ties between equal priorities.
         */
        public long index;

        public Wrapper(@NonNull L listener, float priority, long index) {
            this.listener = listener;
            this.priority = priority;
            this.index = index;
        }

        @Override
        public int compareTo(Wrapper<L> another) {
            // Negated so that larger priority polls first: 2.0 against 1.0 gives 1, returned as
            // -1; equal priorities fall back to the older index.
            int ret = Float.compare(this.priority, another.priority);
            if (ret != 0) {
                return -ret;
            } else {
                return Long.compare(index, another.index);
            }
        }
    }
}
