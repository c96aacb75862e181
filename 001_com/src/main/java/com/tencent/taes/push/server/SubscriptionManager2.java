/*
 * Keeps, for each remote IPushMessageDispatcher binder, the list of domains it subscribed to, plus
 * the union of all those domains, and delivers a domain's messages to every dispatcher whose list
 * contains that domain. Within this class, every access to recordsByBinder and subscribedDomains
 * happens inside synchronized(recordsByBinder). Each record is also linked to its binder as a
 * death recipient, so a dead remote process is dropped. Changes to the union are pushed to
 * OnSubscriptionChangeListeners as before-and-after copies. dispatchMessage snapshots the records
 * with beginBroadcast2, reads them through getDomainsAt and getDispatcherAt, and must end with
 * finishBroadcast2.
 */
package com.tencent.taes.push.server;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.tencent.taes.push.PushLog;
import com.tencent.taes.remote.api.push.IPushMessageDispatcher;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscriptionManager2 {

    /**
     * Keyed by dispatcher.asBinder(), so a second subscribe from the same binder replaces its
     * earlier record instead of adding one.
     */
    public final ArrayMap<IBinder, DispatcherRecord> recordsByBinder = new ArrayMap<>();
    /**
     * The union of the domains of all records; it is rebuilt from the remaining records whenever
     * one is removed, so a domain stays while any dispatcher still holds it.
     */
    public final HashSet<String> subscribedDomains = new HashSet<> ();
    /**
     * Serialises dispatchMessage calls so that only one broadcast uses the shared snapshot at a
     * time. Because it is separate from recordsByBinder, dispatchers are called without the record
     * lock, and subscribe or unsubscribe can proceed during a broadcast.
     */
    private final Object broadcastLock = new Object();
    /**
     * A value of -1 means no broadcast is in progress; otherwise it holds the number of snapshot
     * slots filled by beginBroadcast2.
     */
    public int broadcastCount = -1;
    /**
     * Reused between broadcasts and grown only when it is too small. finishBroadcast2 nulls the
     * used slots, so the array keeps no records alive.
     */
    public Object[] snapshot;

    //domain 订阅/取消订阅 change监听器对象
    public final CopyOnWriteArrayList<OnSubscriptionChangeListener> changeListeners = new CopyOnWriteArrayList<>();

    public SubscriptionManager2() {
    }

    /**
     * The JVM initialises this class, and with it INSTANCE, once and on first use, so getInstance
     * needs no locking.
     */
    public static final class InstanceHolder {
        public static final SubscriptionManager2 INSTANCE = new SubscriptionManager2();

        public static SubscriptionManager2 get() {
            return INSTANCE;
        }
    }

    public static SubscriptionManager2 getInstance() {
        return InstanceHolder.get();
    }

    // Caller must hold recordsByBinder.
    private void rebuildSubscribedDomains() {
        // The union is rebuilt from scratch because a domain may be held by several records. For
        // example, if A holds [x,y] and B holds [y], removing A gives {y}, whereas subtracting A's
        // list would give {}.
        subscribedDomains.clear();
        for (int i = 0; i < recordsByBinder.size(); i++) {
            subscribedDomains.addAll(recordsByBinder.valueAt(i).domains);
        }
    }

    public interface OnSubscriptionChangeListener {
        /** 订阅（或取消订阅）事件
         * @param originDomains 原订阅域名集合（不能修改）
         * @param newDomains 新订阅域名集合（不能修改）
         */
        void onSubscriptionChanged(@NonNull Set<String> originDomains, @NonNull Set<String> newDomains);
    }

    /**
     * 获取已订阅domain集合
     * 线程安全
     *
     * @return 由subscribedDomains的克隆构成
     */
    public Set<String> getSubscribedDomains() {
        synchronized (recordsByBinder) {
            // Returns a copy, so the caller can keep and change it without the lock and without
            // affecting shared state.
            Set<String> retset = (Set<String>) subscribedDomains.clone();
            PushLog.logInfo("SubscriptionManager", "getSubscribedDomains return " + retset.toString());
            return retset;
        }
    }

    /**
     * 注册订阅事件监听
     * @param listener 订阅事件监听器
     */
    public void registerSubscriptionListener(OnSubscriptionChangeListener listener) {
        PushLog.logError("SubscriptionManager", "registerOnSubscriptionChangeListener listener:" + listener );
        if (listener == null)
            return;
        // addIfAbsent makes a repeated registration a no-op, so the replay of the current union,
        // with an empty origin, is sent at most once per listener. The listener runs while
        // recordsByBinder is held, so a listener that blocks holds up subscribe, unsubscribe and
        // isSubscribed.
        if(changeListeners.addIfAbsent(listener)) {
            //告知已存在订阅情况
            synchronized (recordsByBinder) {
                listener.onSubscriptionChanged(new HashSet<String>(), new HashSet<String>(subscribedDomains));
            }
        }
    }

    //通知订阅（或取消订阅）事件
    @SuppressWarnings("SuspiciousMethodCalls")
    public final void notifySubscriptionChange(@NonNull Set<String> originDomains, @NonNull Set<String> newDomains) {
        PushLog.logInfo("SubscriptionManager", "notifySubscriptionChange originDomains:" + originDomains.toString() + " newDomains:" + newDomains.toString());
        // subscribe, unsubscribe and binderDied call this while holding recordsByBinder. An
        // exception thrown by one listener propagates and skips the remaining listeners.
        for (OnSubscriptionChangeListener listener : changeListeners) {
            listener.onSubscriptionChanged(originDomains, newDomains);
        }
    }

    /**
     * 取消订阅
     * 线程安全
     *
     * @param dispatcher 订阅者
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    public boolean unsubscribe(IPushMessageDispatcher dispatcher) {
        synchronized (recordsByBinder) {
            // A dispatcher that never subscribed, or one already removed by binderDied, yields
            // null and a return value of false.
            DispatcherRecord record = recordsByBinder.remove(dispatcher.asBinder());
            if(record != null) {
                Set<String> origin = (Set<String>) subscribedDomains.clone();
                // Unlinking ensures binderDied cannot run later for a record that has already been
                // removed.
                record.dispatcher.asBinder().unlinkToDeath(record, 0);
                rebuildSubscribedDomains();

                //通知订阅状态变更
                Set<String> newSubscribedDomains = (Set<String>) subscribedDomains.clone();
                notifySubscriptionChange(origin, newSubscribedDomains);
                PushLog.logError("SubscriptionManager", "unsubscribe callback:" + dispatcher  + " removed");
                return true;
            }
            PushLog.logError("SubscriptionManager", "unsubscribe callback:" + dispatcher  + " not exist");
            return false;
        }
    }

    /**
     * 校验domain是否已订阅
     * 线程安全
     *
     * @return 是否被订阅
     */
    public boolean isSubscribed(String domain) {
        synchronized (recordsByBinder) {
            boolean ret = subscribedDomains.contains(domain);
            PushLog.logInfo("SubscriptionManager", "isSubscribed return " + ret);
            return ret;
        }
    }

    /**
     * 分发消息到所有可接收该domain的dispatcher
     * 线程安全
     *
     * @param domain 消息domain
     * @param msgList 消息列表
     * @return 是否有效分发（至少有一次）
     */
    public boolean dispatchMessage( String domain, List<String> msgList ) {
        // msgList must be non-null, because it is logged before anything else.
        PushLog.logError("SubscriptionManager", "dispatchMsg domain:" + domain  + " msgList:" + msgList.toString());
        boolean retValue = false;
        // When no record holds the domain, the method returns false without taking broadcastLock.
        if(isSubscribed(domain)) {
          synchronized (broadcastLock) {
            // Records added after this point are not seen by this broadcast. Records removed
            // mid-broadcast are still called, and a dead binder's RemoteException is caught for
            // that dispatcher alone.
            int count = beginBroadcast2();
            try {
                for (int i=0; i<count; i++) {
                    if( getDomainsAt(i).contains(domain) ){
                        try {
                            // Every matching dispatcher is called even after one has returned
                            // true; the result is true if at least one of them returned true.
                            boolean ret = getDispatcherAt(i).onMessageReceived(domain, msgList);
                            if(ret)
                                retValue = true;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } finally {
                // The finally block resets broadcastCount even if a dispatcher throws an unchecked
                // exception. Otherwise a later beginBroadcast2 would find the count above zero and
                // throw.
                finishBroadcast2();
            }
          }
        }
        return retValue;
    }

    /**
     * 订阅
     * 线程安全
     *
     * @param dispatcher 订阅者
     * @param domains 订阅域
     * @return 注册成功,true
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    public boolean subscribe(List<String> domains, IPushMessageDispatcher dispatcher) {
        // Both domains and dispatcher must be non-null, because both are used before any check.
        PushLog.logError("SubscriptionManager", "subscribe callback:" + dispatcher + " domains:" + domains.toString());
        synchronized (recordsByBinder) {
            IBinder binder = dispatcher.asBinder();
            try {
                // origin is captured before the old record is dropped, so re-subscribing with the
                // same domains causes no event. For example, a binder moving from [a,b] to [b,c]
                // notifies with {a,b} and {b,c}.
                Set<String> origin = (Set<String>) subscribedDomains.clone();

                DispatcherRecord old = recordsByBinder.remove(binder);
                if (old != null) {
                    old.dispatcher.asBinder().unlinkToDeath(old, 0);
                    // 处理重复订阅
                    rebuildSubscribedDomains();
                }

                DispatcherRecord record = new DispatcherRecord(dispatcher, domains);
                // If the remote is already dead, linkToDeath throws RemoteException, so false is
                // returned and the new record is never put into the map.
                binder.linkToDeath(record, 0);
                recordsByBinder.put(binder, record);

                // The record keeps the caller's list by reference. Adding to the union cannot drop
                // a domain, so no rebuild is needed here.
                subscribedDomains.addAll(record.domains);

                //订阅变更情况
                if(!origin.containsAll(subscribedDomains)|| !subscribedDomains.containsAll(origin))
                    notifySubscriptionChange(origin, (Set<String>) subscribedDomains.clone());

                return true;
            }
            catch (RemoteException ex){
                return false;
            }
        }
    }

    public final int beginBroadcast2() {
        synchronized (recordsByBinder) {
            // Prevents a second beginBroadcast2 from overwriting a snapshot that is still being
            // read.
            if (broadcastCount > 0) {
                throw new IllegalStateException("beginBroadcast() called while already in a broadcast");
            }

            final int N = broadcastCount = recordsByBinder.size();
            if (N <= 0) {
                return 0;
            }
            Object[] active = snapshot;
            // The array only grows. For example, a count of 3 followed by a count of 2 reuses the
            // 3-slot array.
            if (active == null || active.length < N) {
                active = snapshot = new Object[N];
            }
            for (int i=0 ; i<N ; i++) {
                active[i] = recordsByBinder.valueAt(i);
            }
            return N;
        }
    }

    public final List<String> getDomainsAt(int index) {
        // Valid only between beginBroadcast2 and finishBroadcast2, and only for an index below the
        // count it returned. The snapshot is read without the record lock, so it relies on the
        // caller holding broadcastLock.
        DispatcherRecord recordi = (DispatcherRecord) snapshot[index];
        return recordi.domains;
    }

    public final IPushMessageDispatcher getDispatcherAt(int index) {
        DispatcherRecord recordi = (DispatcherRecord) snapshot[index];
        return recordi.dispatcher;
    }

    public final void finishBroadcast2() {
        synchronized (recordsByBinder) {
            if (broadcastCount < 0) {
                throw new IllegalStateException("finishBroadcast() called outside of a broadcast");
            }

            Object[] active = snapshot;
            if (active != null) {
                final int N = broadcastCount;
                // Clearing the first broadcastCount slots is enough, since only those were filled
                // by beginBroadcast2.
                for (int i=0; i<N; i++) {
                    active[i] = null;
                }
            }

            broadcastCount = -1;
        }
    }

    /**
     * This is a non-static inner class, so binderDied can reach the enclosing manager's map, union
     * and lock.
     */
    public final class DispatcherRecord implements IBinder.DeathRecipient {
        public final IPushMessageDispatcher dispatcher;
        public final List<String> domains;

        public DispatcherRecord(IPushMessageDispatcher dispatcher, List<String> domains) {
            this.dispatcher = dispatcher;
            this.domains = domains;
        }

        @Override
        public void binderDied() {
            // Death cleanup removes the binder and its domains and, like unsubscribe, notifies
            // change listeners.
            synchronized (recordsByBinder) {
                Set<String> origin = (Set<String>) subscribedDomains.clone();
                recordsByBinder.remove(this.dispatcher.asBinder());
                rebuildSubscribedDomains();
                // Notifies only when the union actually changed; a dead binder whose domains are
                // all still held by other records produces no event.
                if (!origin.equals(subscribedDomains))
                    notifySubscriptionChange(origin, (Set<String>) subscribedDomains.clone());
            }
        }
    }
}
