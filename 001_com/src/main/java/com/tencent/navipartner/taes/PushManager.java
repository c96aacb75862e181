/*
 * Bridges the TAES push component to app listeners. init waits for the Push component to load,
 * then on a pool thread fetches IPushExApi and registers a connection listener, a dispatch
 * listener and observers for the activeStateChange and poi topics. Each incoming event becomes a
 * string or state that is fanned out to the registered message or connection callbacks. unInit
 * removes those registrations, and a generation counter shared by both under the instance lock
 * keeps a late fetch from registering after unInit or a newer init.
 */
package com.tencent.navipartner.taes;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.IPushManager;
import com.tencent.navicommon.service.adapter.listener.IPushConnectionStateCallback;
import com.tencent.navicommon.service.adapter.listener.IPushMessageUpdateCallback;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushConnectionStateListener;
import com.tencent.taes.remote.api.push.PushDispatchListener;
import com.tencent.taes.remote.api.push.PushMessageObserver;
import com.tencent.taes.util.ThreadPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager implements IPushManager {

    /**
     * Copy-on-write lists let callbacks be added or removed while a notify loop iterates; the loop
     * sees the list as it was when iteration began. Adding the same callback twice makes it
     * notified twice.
     */
    private final CopyOnWriteArrayList<IPushMessageUpdateCallback> messageCallbacks =
            new CopyOnWriteArrayList<>();

    private final CopyOnWriteArrayList<IPushConnectionStateCallback> connectionCallbacks =
            new CopyOnWriteArrayList<>();

    private final PushMessageObserver activeStateObserver;

    private final PushMessageObserver poiObserver;

    private final PushDispatchListener dispatchListener;

    private final PushConnectionStateListener connectionStateListener;

    private IPushExApi pushApi;

    /**
     * Raised by every init and unInit; a fetch registers only if the value it captured is still
     * current.
     */
    private int initGeneration;

    /**
     * The listeners are built once and kept in fields so unInit hands pushApi the same instances
     * init registered; new method references would create different objects.
     */
    public PushManager() {
        activeStateObserver = this::onActiveStateChanged;
        poiObserver = this::onPoiMessage;
        dispatchListener = this::onDispatchMessage;
        connectionStateListener = this::onConnectionStateChanged;
    }

    /**
     * The holder class defers creating the singleton until getInstance first runs, and JVM class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {

        private static PushManager instance = new PushManager();

        private static PushManager getInstance() {
            return instance;
        }
    }

    public static PushManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void addPushMessageUpdateCallback(IPushMessageUpdateCallback callback) {
        if (callback == null) {
            return;
        }
        messageCallbacks.add(callback);
    }

    @Override
    public void removePushMessageUpdateCallback(IPushMessageUpdateCallback callback) {
        if (callback == null) {
            return;
        }
        if (messageCallbacks.contains(callback)) {
            messageCallbacks.remove(callback);
        }
    }

    @Override
    public void addPushConnectionStateCallback(IPushConnectionStateCallback callback) {
        if (callback == null) {
            return;
        }
        connectionCallbacks.add(callback);
    }

    @Override
    public void removePushConnectionStateCallback(IPushConnectionStateCallback callback) {
        if (callback == null) {
            return;
        }
        if (connectionCallbacks.contains(callback)) {
            connectionCallbacks.remove(callback);
        }
    }

    /**
     * Only the first payload element is used and is cast to String; a non-String first element
     * throws ClassCastException.
     */
    private void onActiveStateChanged(List data) {
        if (data != null && !data.isEmpty()) {
            TLog.d("PushManager", "activeStateChangeReceived data = " + data);
            // Topic messages are flagged as UI messages.
            notifyMessageUpdate((String) data.get(0), true);
        }
    }

    private void onPoiMessage(List data) {
        if (data != null && !data.isEmpty()) {
            TLog.d("PushManager", "poiMessageReceived data = " + data);
            notifyMessageUpdate((String) data.get(0), true);
        }
    }

    private void onDispatchMessage(String data) {
        TLog.d("PushManager", "pushDispatchMessageReceived data = " + data);
        // Dispatch messages go out with isUiMessage false.
        notifyMessageUpdate(data, false);
    }

    private void onConnectionStateChanged(int state) {
        TLog.d("PushManager", "onPushConnectionStateChanged：" + state);
        notifyConnectionStateChanged(state);
    }

    private void notifyMessageUpdate(String data, boolean isUiMessage) {
        // Null or empty data reaches no callback.
        if (!TextUtils.isEmpty(data) && !messageCallbacks.isEmpty()) {
            for (IPushMessageUpdateCallback callback : messageCallbacks) {
                callback.onPushMessageUpdate(data, isUiMessage);
            }
        }
    }

    private void notifyConnectionStateChanged(int state) {
        if (!connectionCallbacks.isEmpty()) {
            for (IPushConnectionStateCallback callback : connectionCallbacks) {
                callback.onPushConnectionStateChanged(state);
            }
        }
    }

    @Override
    public synchronized void init() {
        TLog.d("PushManager", "initPushManager");
        // Example: init captures 1 and unInit raises the counter to 2 before the fetch finishes,
        // so the fetch sees 1 != 2 and registers nothing; a second init likewise voids the first
        // one's pending fetch.
        final int generation = ++initGeneration;
        TAESFrameworkManager.getInstance().registerCompLoadListener("Push", new TAESCommonListener() {
            @Override
            public void onSuccess() {
                // Removing the listener here makes it fire once for this init call.
                TAESFrameworkManager.getInstance().unregisterCompLoadListener("Push", this);
                ThreadPool.execute(() -> {
                    APIResult api = TAESFrameworkManager.getInstance().getApi("Push", IPushExApi.class, null);
                    // A failed lookup is only logged; there is no retry and pushApi keeps its
                    // previous value.
                    if (api == null || !api.isSuccess() || api.data == null) {
                        TLog.d("PushManager", "getPushApi errorCode = " + (api == null ? "null" : api.code));
                        return;
                    }
                    // This is the same lock init and unInit hold, so the generation check and the
                    // registrations form one step relative to them.
                    synchronized (PushManager.this) {
                        if (generation != initGeneration) {
                            return;
                        }
                        pushApi = (IPushExApi) api.data;
                        pushApi.addPushConnectionStateListener(connectionStateListener);
                        pushApi.addPushDispatchListener(dispatchListener);
                        pushApi.subscribe("activeStateChange", activeStateObserver);
                        pushApi.subscribe("poi", poiObserver);
                    }
                    TLog.d("PushManager", "getPushApi success");
                });
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                TLog.d("PushManager", "code = " + errorCode + " , message = " + errorMessage);
            }
        });
    }

    @Override
    public synchronized void unInit() {
        TLog.d("PushManager", "unInitPushManager");
        initGeneration++;
        // If init has not finished fetching the API, nothing is removed. A fetch that completes
        // after this registers nothing.
        if (pushApi != null) {
            pushApi.unsubscribe(activeStateObserver);
            pushApi.unsubscribe(poiObserver);
            pushApi.removePushDispatchListener(dispatchListener);
            pushApi.removePushConnectionStateListener(connectionStateListener);
            // Clearing pushApi makes a second unInit without a new init skip removal.
            pushApi = null;
        }
    }
}
