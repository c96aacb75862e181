/*
 * Client-side proxy for the push dispatch service reached over Binder. It registers two callback
 * stubs with the service: one fans raw dispatch messages out to local PushDispatchListeners, and
 * the other records the connection state and reposts it to PushConnectionStateListeners on the UI
 * thread. Callers subscribe a PushMessageObserver to a single domain. Two maps guarded by mLock
 * keep domains and observers paired one to one, and each change schedules a debounced sync on a
 * worker thread that sends the whole domain list, or unsubscribes when it is empty. Messages
 * routed by domain come back through mPushMessageDispatcher to the matching observer.
 */
package com.tencent.taes.push;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Keep;

import com.tencent.taes.remote.api.push.IPushConnectionStateListener;
import com.tencent.taes.remote.api.push.IPushDispatchListener;
import com.tencent.taes.remote.api.push.IPushDispatchService;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.IPushMessageDispatcher;
import com.tencent.taes.remote.api.push.PushConnectionStateListener;
import com.tencent.taes.remote.api.push.PushDispatchListener;
import com.tencent.taes.remote.api.push.PushMessageObserver;
import com.tencent.taes.remote.impl.BaseRemoteApi;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class PushExRemoteApi extends BaseRemoteApi implements IPushExApi {

    private static final String TAG = "PushExRemoteApi";

    /**
     * Message code for the debounced sync; at most one is pending, because each scheduling removes
     * earlier ones first.
     */
    private static final int MSG_SYNCHRONIZE_DOMAIN = 1;

    /**
     * Counter that thins out logging of type 3 messages in addMessage; it is touched only there.
     */
    private int mTraceLog = 0;
    /**
     * Replaced in binderConnect after a reconnect; the remote calls outside the constructor check
     * it for null first.
     */
    private IPushDispatchService mPushService;

    /**
     * Runs on its own HandlerThread, so remote subscribe and unsubscribe calls happen off the
     * caller's thread after the 500 ms debounce.
     */
    private final Handler mWorkerHandler;

    /**
     * Guards both domain/observer maps; synchronizeSubscriptionWithServerLocked must be called
     * while holding it.
     */
    private final Object mLock = new Object();

    /**
     * Last state reported by the service. It is volatile because a Binder thread writes it and
     * UI-thread tasks read it, and it stays 0 until the first callback.
     */
    private volatile int mPushConnectionState;

    /**
     * Kept in step with the inverse map below under mLock, so each domain has one observer and
     * each observer one domain; its key set is what the sync sends.
     */
    private final HashMap<String, PushMessageObserver> mDomainToPushMessageObservers =
            new HashMap<>();

    private final HashMap<PushMessageObserver, String> mPushMessageObserverToDomain =
            new HashMap<>();

    /**
     * Copy-on-write lists let listeners be added or removed while a Binder or UI thread iterates;
     * each loop sees the list as it was when it started.
     */
    private List<PushDispatchListener> mPushDispatchListeners =
            new CopyOnWriteArrayList<>();

    private List<PushConnectionStateListener> mPushConnectionStateListeners =
            new CopyOnWriteArrayList<>();

    public PushExRemoteApi(IBinder binder, IBinder notificationLinkBinder) {
        super(binder, notificationLinkBinder);
        mPushService = IPushDispatchService.Stub.asInterface(binder);
        // The thread is started before the handler is built, so getLooper returns a running
        // looper.
        HandlerThread thread = new HandlerThread("PushExRemoteApi_worker_thread");
        thread.start();
        mWorkerHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SYNCHRONIZE_DOMAIN:
                        // This is the snapshot copied in synchronizeSubscriptionWithServerLocked,
                        // so later map changes do not alter it.
                        ArrayList<String> domains = (ArrayList<String>) msg.obj;
                        try {
                            // An empty snapshot means the last observer left, so the dispatcher
                            // registration is dropped instead of subscribing to nothing.
                            if (domains.size() > 0) {
                                subscribeRemote(domains);
                            } else {
                                unsubscribeRemote();
                            }
                        } catch (Throwable e) {
                            PushLog.logError(TAG,
                                    "PushExRemoteApi#synchronizeSubscriptionWithServerLocked exception e:" + e.toString());
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
        // A RemoteException here is only logged. The listeners then stay unregistered until
        // binderConnect registers them again.
        try {
            mPushService.registerPushDispatchListener(ContextHolder.getContext().getPackageName(),
                    mPushDispatchListener);
            mPushService.registerPushConnectionStateListener(mPushConnectionStateListener);
        } catch (RemoteException e) {
            PushLog.logErrorWithThrowable(TAG, "register push exception: ", e);
        }
    }

    @Override
    public Pair<String, String> subscribeModuleBinder() {
        return new Pair<>("Push", IPushDispatchService.Stub.class.getName());
    }

    @Override
    public void binderConnect(IBinder binder) {
        // Takes the new binder's proxy, registers both callback stubs again and re-sends the
        // current domain list, so the reconnected service gets the earlier subscriptions.
        mPushService = IPushDispatchService.Stub.asInterface(binder);
        try {
            mPushService.registerPushDispatchListener(ContextHolder.getContext().getPackageName(),
                    mPushDispatchListener);
            mPushService.registerPushConnectionStateListener(mPushConnectionStateListener);
        } catch (RemoteException e) {
            PushLog.logErrorWithThrowable(TAG, "register push exception: ", e);
        }
        synchronized (mLock) {
            synchronizeSubscriptionWithServerLocked();
        }
    }

    @Override
    public void binderDisConnect() {
    }

    @Override
    public void addPushConnectionStateListener(PushConnectionStateListener listener) {
        PushLog.logInfo(TAG, "addPushConnectionStateListener");
        mPushConnectionStateListeners.add(listener);
        // The state is read when the task runs on the UI thread, so the new listener gets the
        // latest value then, or 0 if the service has not reported yet.
        ThreadPool.runUITask(() -> notifyConnectionStateListener(listener));
    }

    @Override
    public void removePushConnectionStateListener(PushConnectionStateListener listener) {
        PushLog.logInfo(TAG, "removePushConnectionStateListener");
        mPushConnectionStateListeners.remove(listener);
    }

    private IPushConnectionStateListener mPushConnectionStateListener =
            new IPushConnectionStateListener.Stub() {
                @Override
                public void onConnectionStateChanged(int connectionState) {
                    // Stored before posting, so listeners added later are told this state by
                    // addPushConnectionStateListener.
                    mPushConnectionState = connectionState;
                    // Arrives on a Binder thread; listeners are notified on the UI thread.
                    ThreadPool.runUITask(() -> notifyListeners(connectionState));
                }

                private void notifyListeners(int connectionState) {
                    for (PushConnectionStateListener listener : mPushConnectionStateListeners) {
                        listener.onPushConnectionStateChanged(connectionState);
                    }
                }
            };

    private void notifyConnectionStateListener(PushConnectionStateListener listener) {
        listener.onPushConnectionStateChanged(mPushConnectionState);
    }

    /**
     * 服务端推送过来的消息
     */
    private IPushDispatchListener mPushDispatchListener = new IPushDispatchListener.Stub() {

        @Override
        public void onMessageReceived(String dispatchMessage) {
            // Runs on the delivering Binder thread; each listener gets the same string in list
            // order, and an exception from one listener ends the loop for those after it.
            for (Iterator<PushDispatchListener> iterator =
                 mPushDispatchListeners.iterator(); iterator.hasNext(); ) {
                PushDispatchListener listener = iterator.next();
                listener.onMessageReceived(dispatchMessage);
            }
        }
    };

    @Override
    public void addPushDispatchListener(PushDispatchListener listener) {
        PushLog.logInfo(TAG, "addPushDispatchListener");
        mPushDispatchListeners.add(listener);
    }

    @Override
    public void removePushDispatchListener(PushDispatchListener listener) {
        PushLog.logInfo(TAG, "removePushDispatchListener");
        mPushDispatchListeners.remove(listener);
    }

    @Override
    public int subscribe(String domain, PushMessageObserver observer) {
        PushLog.logDebug(TAG, "PushExRemoteApi#subscribe domain:" + domain + " observer" +
                ":" + observer);
        // Return codes: -1 bad input, 0 subscribed or already subscribed to this same domain, -2
        // domain held by another observer, -3 observer holds another domain.
        if (TextUtils.isEmpty(domain) || observer == null) {
            /* illegal params */
            PushLog.logError(TAG, "PushExRemoteApi#subscribe illegal params");
            return -1;
        }
        synchronized (mLock) {
            // Example: A subscribes to "x" and gets 0; A repeats "x" and gets 0 here with no new
            // sync; B tries "x" and gets -2; A tries "y" and gets -3.
            if (domain.equals(mPushMessageObserverToDomain.get(observer))) {
                /* already register */
                PushLog.logDebug(TAG, "PushExRemoteApi#subscribe observer has already subscribed domain:" +
                        mPushMessageObserverToDomain.get(observer));
                return 0;
            }
            if (mDomainToPushMessageObservers.containsKey(domain)) {
                /* collision */
                PushLog.logDebug(TAG, "PushExRemoteApi#subscribe domain is already subscribed by " +
                        mDomainToPushMessageObservers.get(domain));
                return -2;
            }
            if (mPushMessageObserverToDomain.containsKey(observer)) {
                PushLog.logDebug(TAG, "PushExRemoteApi#subscribe observer has already subscribed domain:" +
                        mPushMessageObserverToDomain.get(observer));
                return -3;
            }
            // Both maps are written together, then a sync is scheduled with the new key set.
            mDomainToPushMessageObservers.put(domain, observer);
            mPushMessageObserverToDomain.put(observer, domain);
            synchronizeSubscriptionWithServerLocked();
        }
        return 0;
    }

    @Override
    public void unsubscribe(PushMessageObserver observer) {
        PushLog.logError(TAG, "PushExRemoteApi#unsubscribe observer:" + observer);
        if (observer == null) {
            /* illegal params */
            PushLog.logError(TAG, "PushExRemoteApi#unsubscribe illegal params");
            return;
        }
        synchronized (mLock) {
            // Removing by observer yields its domain, the key to drop from the other map; null
            // means the observer had no subscription.
            String removedDomain =
                    mPushMessageObserverToDomain.remove(observer);
            if (!TextUtils.isEmpty(removedDomain)) {
                mDomainToPushMessageObservers.remove(removedDomain);
                PushLog.logInfo(TAG, "PushExRemoteApi#unsubscribe remove domain:" + removedDomain);
                PushLog.logInfo(TAG, "PushExRemoteApi#unsubscribem DomainToPushMessageObservers:" + mDomainToPushMessageObservers.size());
                for (Map.Entry<String, PushMessageObserver> entry : mDomainToPushMessageObservers.entrySet()) {
                    PushLog.logInfo(TAG, "PushExRemoteApi#unsubscribe key: " + entry.getKey());
                    PushLog.logInfo(TAG, "PushExRemoteApi#unsubscribe val: " + entry.getValue());
                }
                // A sync is scheduled only when something was removed, so unsubscribing an unknown
                // observer sends nothing to the service.
                synchronizeSubscriptionWithServerLocked();
            } else {
                PushLog.logError(TAG, "PushExRemoteApi#unsubscribe observer not exist");
            }
        }
    }

    @Override
    public String getDebugInfo() {
        // Falls back to a fixed text when there is no proxy or the remote call fails.
        if (mPushService != null) {
            try {
                return mPushService.getDebugInfo();
            } catch (RemoteException e) {
                PushLog.logError(TAG, "#getDebugInfo  RemoteException:" + e.toString());
            }
        }
        return "Push debug info empty.";
    }

    @Override
    public void addMessage(String fromPackName, int msgType, String msgLabel) {
        // Other types are logged on every call. Type 3 is logged only on every 24th call: calls 1
        // to 23 just bump the counter, and call 24 logs and resets it to 0.
        if (msgType != 3) {
            PushLog.logDebug(TAG, "#addMessage msgType = " + msgType + " msgLabel = " + msgLabel);
        } else {
            mTraceLog++;
            if (mTraceLog % 24 == 0) {
                mTraceLog = 0;
                PushLog.logDebug(TAG, "#addMessage msgType = " + msgType + " msgLabel = " + msgLabel);
            }
        }
        // Forwarded whether or not it was logged; a RemoteException is logged and dropped.
        if (mPushService != null) {
            try {
                mPushService.addMessage(fromPackName, msgType, msgLabel);
            } catch (RemoteException e) {
                PushLog.logError(TAG, "PushExRemoteApi#addMessage  RemoteException:" + e.toString());
            }
        }
    }

    private void subscribeRemote(List<String> domains) {
        PushLog.logInfo(TAG, "PushExRemoteApi#subscribeRemote domains:" + domains.toString());
        if (mPushService != null) {
            try {
                // Sends the whole current domain list, not just the change, together with the
                // dispatcher stub that receives routed messages.
                mPushService.subscribe(domains, mPushMessageDispatcher);
            } catch (RemoteException e) {
                PushLog.logError(TAG, "PushExRemoteApi# subscribe  RemoteException:" + e.toString());
            }
        }
    }

    private void synchronizeSubscriptionWithServerLocked() {
        // Copies the keys while mLock is held, so the worker thread gets a list that no later map
        // change can alter.
        ArrayList<String> domains = new ArrayList<>(mDomainToPushMessageObservers.keySet());
        PushLog.logInfo(TAG, "PushExRemoteApi#synchronizeSubscriptionWithServer" +
                " current domains:" + domains.toString());

        /**
         * 该方法会被短时间内调用多次，此处做合并调用为一次
         */
        mWorkerHandler.removeMessages(MSG_SYNCHRONIZE_DOMAIN);
        // Example: subscribe at 0 ms, subscribe at 200 ms and unsubscribe at 300 ms leave only the
        // message posted at 300 ms; it runs near 800 ms with the list taken then.
        mWorkerHandler.sendMessageDelayed(
                mWorkerHandler.obtainMessage(MSG_SYNCHRONIZE_DOMAIN, domains),
                500);
    }

    private void unsubscribeRemote() {
        PushLog.logInfo(TAG, "PushExRemoteApi#unsubscribeRemote");
        if (mPushService != null) {
            try {
                // Unregisters the dispatcher stub as a whole; no domain list is sent.
                mPushService.unsubscribe(mPushMessageDispatcher);
            } catch (RemoteException e) {
                PushLog.logError(TAG, "PushExRemoteApi# subscribe  RemoteException:" + e.toString());
            }
        }
    }

    /**
     * 服务端按 domain 分发过来的消息
     */
    private final IPushMessageDispatcher mPushMessageDispatcher =
            new IPushMessageDispatcher.Stub() {
                @Override
                public boolean onMessageReceived(String domain, List<String> messages)
                        throws RemoteException {
                    PushMessageObserver observer;
                    // Only the lookup holds mLock; the observer is called outside it, so its
                    // callback does not hold the lock that subscribe and unsubscribe need.
                    synchronized (mLock) {
                        observer = mDomainToPushMessageObservers.get(domain);
                    }
                    PushLog.logError(TAG, "PushExRemoteApi#onMessageReceived domain:" + domain +
                            " observer:" + observer + " msgList:" + messages.toString());
                    // Returns false to the service when no local observer holds the domain, for
                    // example after an unsubscribe whose delayed sync has not yet run.
                    if (observer == null) {
                        return false;
                    }
                    // Called on the Binder thread that delivered the messages.
                    observer.onMessageReceived(messages);
                    return true;
                }
            };

}
