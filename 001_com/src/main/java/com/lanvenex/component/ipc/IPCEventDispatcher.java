/*
 * Keeps local event listeners keyed by event name and mirrors each name as one subscription on the
 * owning IPCClient's server interface. Names that cannot be sent yet, because the client is not
 * connected or has no interface, go into a pending set. handleDisconnected marks every locally
 * known name pending and handleConnected replays them, so the owner calls these two on each
 * connection change. onEvent fans incoming events out to the listeners for that name, and publish
 * sends an event to the server and turns the reply into an IPCResult.
 */
package com.lanvenex.component.ipc;

import android.os.BaseBundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.multimap.MultiValueMap;

import log.Logger2;

/**
 * 事件发布订阅者
 */
class IPCEventDispatcher implements IPCEventSubscriber, IPCEventPublisher {

    private static final String TAG = "IPCEventDispatcher";

    /**
     * One event name maps to many listeners; the server is told only the names, never the
     * listeners.
     */
    private final MultiValueMap<String, IPCEventListener> mEventListenersMap = new MultiValueMap<>();

    /**
     * Event names still owed a server subscribe; being a set, a name queued twice is sent once.
     */
    private final HashSet<String> mPendingSubscribeEvents = new HashSet<>();

    private final IPCClient mIPCClient;

    public IPCEventDispatcher(@NonNull IPCClient ipcClient) {
        mIPCClient = ipcClient;
    }

    /**
     * subscribe给server
     */
    private void subscribeOnServer(String eventName) {
        // If not connected, the name is queued for handleConnected. A RemoteException is only
        // printed, so that name ends up neither subscribed nor queued.
        synchronized (mPendingSubscribeEvents) {
            if (!mIPCClient.isConnected()) {
                Logger2.d(TAG, "subscribe but is not connected, so pending");
                mPendingSubscribeEvents.add(eventName);
                return;
            }
        }
        IIPCServerInterface impl = mIPCClient.getIPCServerInterface();
        if (impl == null) {
            Logger2.e(TAG, "subscribe but ipcInterface is null, so pending");
            synchronized (mPendingSubscribeEvents) {
                mPendingSubscribeEvents.add(eventName);
            }
            return;
        }
        try {
            impl.subscribe(eventName, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The set is copied and cleared before looping because subscribeOnServer adds back to the same
     * set when still not connected; iterating the live set while it grows would throw
     * ConcurrentModificationException. Names that fail again stay pending for the next connect.
     */
    public void handleConnected() {
        Logger2.d(TAG, "handleConnected, re-subscribe events");
        synchronized (mPendingSubscribeEvents) {
            if (mPendingSubscribeEvents.size() > 0) {
                HashSet<String> pendingEvents = new HashSet<>(mPendingSubscribeEvents);
                mPendingSubscribeEvents.clear();
                for (String event : pendingEvents) {
                    subscribeOnServer(event);
                }
            }
        }
    }

    /**
     * Queues every locally subscribed name so that it is sent again on reconnect; the two locks
     * are taken one after the other, never nested.
     */
    public void handleDisconnected() {
        Logger2.d(TAG, "handleDisconnected, pending subscribe all local events");
        Set<String> keys;
        synchronized (mEventListenersMap) {
            keys = mEventListenersMap.keySet();
        }
        synchronized (mPendingSubscribeEvents) {
            mPendingSubscribeEvents.addAll(keys);
        }
    }

    @Override
    public void onEvent(IPCEvent event) {
        Set<IPCEventListener> listeners;
        // Listeners are looked up under the map lock, but each is called after the lock is
        // released.
        synchronized (mEventListenersMap) {
            listeners = mEventListenersMap.getValues(event.name);
        }
        if (listeners != null && listeners.size() > 0) {
            for (IPCEventListener listener : listeners) {
                listener.onEvent(event);
            }
        }
    }

    @Override
    public IPCResult publish(IPCEvent event) {
        // Error 501 for a null event or an empty name.
        if (event == null || TextUtils.isEmpty(event.name)) {
            return IPCResult.ofError(501);
        }
        IIPCServerInterface impl = mIPCClient.getIPCServerInterface();
        if (impl == null) {
            Logger2.e(TAG, "publish but ipcInterface is null");
            // With no server interface, the connection state picks the error: 1 gives 103, 3 gives
            // 104, and 0 or any other value, say 2, falls to the default and gives 102.
            switch (mIPCClient.getConnectionState()) {
                default:
                case 0:
                    return IPCResult.ofError(102);
                case 1:
                    return IPCResult.ofError(103);
                case 3:
                    return IPCResult.ofError(104);
            }
        }

        BaseBundle bundle = null;
        try {
            bundle = impl.publish(event.name, event.toBundle(), null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // 401 covers both a RemoteException and a null reply; otherwise the result carries the
        // server's code from KEY_CODE and no data.
        if (bundle == null) {
            return IPCResult.ofError(401);
        }
        int resultCode = bundle.getInt(IPCDataType.KEY_CODE);
        return IPCResult.of(resultCode, null);
    }

    @Override
    public void subscribe(String eventName, IPCEventListener listener) {
        Logger2.d(TAG, "subscribe: " + eventName);
        if (TextUtils.isEmpty(eventName) || listener == null) {
            Logger2.d(TAG, "subscribe but invalid event or listener");
            return;
        }

        // The listener is stored locally before the server call, so it is kept even when the
        // server subscribe fails or is deferred; the server subscribe is sent on every call, even
        // when the name already had listeners.
        synchronized (mEventListenersMap) {
            mEventListenersMap.put(eventName, listener);
        }

        subscribeOnServer(eventName);
    }

    @Override
    public void unsubscribe(IPCEventListener listener) {
        Logger2.d(TAG, "unsubscribe");
        if (listener == null) {
            return;
        }
        // Only names for which the map no longer holds a key are sent to the server unsubscribe;
        // with no server interface nothing is sent and nothing is queued.
        List<String> unsubscribeEvents = new ArrayList<>();
        synchronized (mEventListenersMap) {
            List<String> events = mEventListenersMap.getKeysForValue(listener);
            for (String event : events) {
                if (!mEventListenersMap.containsKey(event)) {
                    unsubscribeEvents.add(event);
                }
            }
        }

        IIPCServerInterface impl = mIPCClient.getIPCServerInterface();
        if (impl == null) {
            Logger2.e(TAG, "unsubscribe but ipcInterface is null");
            return;
        }

        try {
            for (String event : unsubscribeEvents) {
                impl.unsubscribe(event, null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unsubscribe(String eventName, IPCEventListener listener) {
        Logger2.d(TAG, "unsubscribe: " + eventName);
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // The server unsubscribe happens only once the last listener for the name is removed; a
        // null listener is passed to removeValue as given.
        synchronized (mEventListenersMap) {
            mEventListenersMap.removeValue(eventName, listener);
            if (mEventListenersMap.containsKey(eventName)) {
                return;
            }
        }

        IIPCServerInterface impl = mIPCClient.getIPCServerInterface();
        if (impl == null) {
            Logger2.e(TAG, "unregisterModule but ipcInterface is null");
            return;
        }

        try {
            impl.unsubscribe(eventName, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
