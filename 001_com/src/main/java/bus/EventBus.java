/*
 * Delivers events to listeners registered per integer channel, and can keep events as sticky so
 * each later listener on that channel is handed all of them when it registers. One global lock
 * guards the three SparseArrays, while a monitor per channel serializes register, post and
 * postSticky on that channel; listeners run on the posting or registering thread with that monitor
 * held.
 */
package bus;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.tencent.wecarbase.common.executor.TaskExecutor;
import log.ErrorLogger;

/**
 * 事件总线
 * 1. 事件的post是线程安全的;
 * 2. 粘连事件: 在注册监听器时,会立即丢给订阅者一次.
 */
public final class EventBus {

    /**
     * Guards every read and write of listeners, stickyEvents and channelLocks, since SparseArray
     * is not synchronized; it is never held across a listener call.
     */
    public final Object lock = new Object();

    public static volatile EventBus instance;

    public final SparseArray<List<BusListener>> listeners = new SparseArray<>();//key: channel, value: listeners

    public final SparseArray<List<BusEvent>> stickyEvents = new SparseArray<>();//粘连事件. key: channel, value: events

    public final SparseArray<Object> channelLocks = new SparseArray<>(); //同一个channel只允许一个线程注册或post操作

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    /**
     * 用于在post之前做某些处理.
     *
     * @param event
     */
    public final void onPreDispatch(BusEvent event) {

    }

    /**
     * 发布事件.
     *
     * @param event event to post.
     */
    public final void post(BusEvent event) {
        onPreDispatch(event);
        // Holding the channel monitor keeps register from changing the list while it is iterated;
        // the monitor is reentrant, so a listener may post to the same channel on the same thread.
        synchronized (getChannelLock(event.channel)) {
            List<BusListener> listeners = getListeners(event.channel);
            if (listeners == null) {
                return;
            }
            for (BusListener listener : listeners) {
                try {
                    listener.onEvent(event);
                } catch (Throwable e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }

    /**
     * Creates a channel's monitor on first use under the global lock, so every thread gets the
     * same object for that channel; entries are never removed.
     */
    public final Object getChannelLock(int channel) {
        synchronized (lock) {
            Object res = channelLocks.get(channel);
            if (res == null) {
                res = new Object();
                channelLocks.put(channel, res);
            }
            return res;
        }
    }

    public final List<BusListener> getListeners(int channel) {
        List<BusListener> res;
        synchronized (lock) {
            res = listeners.get(channel);
        }
        // Returns the live list, not a copy, and null for a channel never registered or with no
        // listeners.
        return (res != null && !res.isEmpty()) ? res : null;
    }

    /**
     * 异步post数据, 会在别的线程中进行post
     *
     * @param event
     */
    public void postAsync(@NonNull final BusEvent event) {
        // Runs postSticky on an executor thread, so async events are also stored and replayed.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                postSticky(event);
            }
        });
    }

    /**
     * 发布事件.
     * 在当前线程中进行同步post.
     * 事件会保存下来, 并在新的监听器加入时, post给新的监听器.
     *
     * @param event
     */
    public void postSticky(@NonNull BusEvent event) {
        // Storing and posting under one channel monitor means a concurrent register gets the event
        // either by replay or by this post, never both and never neither.
        synchronized (getChannelLock(event.channel)) {
            BusEvent stickyEvent = new BusEvent(event.channel, event.params);//参数不做深拷贝
            List<BusEvent> sticky;
            synchronized (lock) {
                sticky = stickyEvents.get(stickyEvent.channel);
                if (sticky == null) {
                    sticky = new ArrayList<>();
                    stickyEvents.put(stickyEvent.channel, sticky);
                }
            }
            // Every sticky event is kept; e.g. postSticky(A) then postSticky(B) on channel 3 makes
            // a later register on channel 3 receive A, then B.
            sticky.add(stickyEvent);
            post(event);
        }
    }

    /**
     * 注册一个观察者
     *
     * @param channel  注册监听的频道.
     * @param listener 监听器.
     */
    public void register(int channel, BusListener listener) {
        synchronized (getChannelLock(channel)) {
            List<BusListener> listeners;
            synchronized (lock) {
                listeners = this.listeners.get(channel);
                if (listeners == null) {
                    listeners = new ArrayList<>();
                    this.listeners.put(channel, listeners);
                }
            }

            // A listener already present (by equals) is neither added again nor given a replay.
            if (listeners.contains(listener)) {
                return;
            }

            listeners.add(listener);

            //补上粘连数据
            List<BusEvent> sticky;
            // Replay runs on the registering thread with the channel monitor still held; an error
            // is logged per event and the replay continues.
            synchronized (lock) {
                sticky = stickyEvents.get(channel);
            }
            if (sticky != null) {
                for (BusEvent event : sticky) {
                    try {
                        listener.onEvent(event);
                    } catch (Throwable e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        }
    }
}
