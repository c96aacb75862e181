/*
 * Routes push messages to three kinds of receiver: mock listeners that get every mock message,
 * listeners registered under a string tag, and Clients looked up by target in the ClientRegistry.
 * Mock and tag messages are handed to ExecutorUtil's worker pool, so dispatchMockMessage and
 * dispatchDefaultMessage return before any listener runs, and the listeners run off the caller's
 * thread. Tai messages are delivered on the calling thread. A target with no registered clients
 * falls back to the IssueConfigHelper's sendStaticBroadcast. Listener lists are copy-on-write, so
 * registration may run while a dispatch is in progress.
 */
package com.tencent.taes.push.server;

import android.content.Context;

import app.display.ExecutorUtil;
import com.tencent.taes.push.PushLog;
import com.tencent.taes.remote.api.push.IPushDispatchListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushListenerDispatcher {

    public static final String TAG = "c";
    /**
     * Set in the constructor and consulted on every Tai dispatch to find the clients for a target.
     */
    public ClientRegistry clientRegistry;
    /**
     * Built from the constructor's Context. It is passed to each Client on delivery, and it is
     * used on its own when a target has no clients.
     */
    public IssueConfigHelper staticBroadcaster;
    /**
     * The map is concurrent, and each per-tag list is copy-on-write, so adding to or removing
     * from one tag's list while a worker thread iterates it is safe.
     */
    public Map<String, List<IPushDispatchListener>> listenersByTarget;
    public Context context;

    /**
     * Receives every mock message regardless of tag. Iteration on the worker pool works on a
     * snapshot, so a concurrent add or remove does not disturb it.
     */
    public List<IPushDispatchListener> mockMessageListeners;

    public PushListenerDispatcher(ClientRegistry registry, Context context) {
        clientRegistry = registry;
        staticBroadcaster = new IssueConfigHelper(context);
        this.context = context;
        listenersByTarget = new ConcurrentHashMap<>();
        mockMessageListeners = new CopyOnWriteArrayList<>();
    }

    public void addMockMessageListener(IPushDispatchListener listener) {
        mockMessageListeners.add(listener);
    }

    public void removeMockMessageListener(IPushDispatchListener listener) {
        mockMessageListeners.remove(listener);
    }

    /**
     * 分发消息
     */
    public void dispatchMockMessage(final String msg) {
        // The call returns at once, and listeners see msg later on a worker thread.
        ExecutorUtil.executeOnWorkerPool(() -> notifyMockListeners(msg));
    }

    public void addListener(String tag, IPushDispatchListener listener) {
        // The list for a tag is created atomically, so threads adding the first listener for one
        // tag share the same list.
        List<IPushDispatchListener> listeners =
                listenersByTarget.computeIfAbsent(tag, k -> new CopyOnWriteArrayList<>());
        listeners.add(listener);
    }

    public void removeListener(String tag, IPushDispatchListener listener) {
        // Removing the last listener leaves an empty list under the tag rather than deleting the
        // entry; notifyDefaultListeners treats an empty list and a missing one alike.
        List<IPushDispatchListener> listeners = listenersByTarget.get(tag);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 分发消息
     */
    public void dispatchDefaultMessage(final String tag, final String msg) {
        ExecutorUtil.executeOnWorkerPool(() -> notifyDefaultListeners(tag, msg));
    }

    /**
     * 分发消息
     */
    public void dispatchTaiMessage(List<String> targetList, String message) {
        // A null list is logged and ignored, while an empty list simply delivers nothing.
        if(targetList == null){
            PushLog.logError(TAG, "dispatchTaiMessage  targetList == null");
            return;
        }
        PushLog.logDebug(TAG, "dispatchTaiMessage  MqttMessageReceiver targetList " + targetList.size());
        // Targets are handled in list order, and a target listed twice is delivered twice.
        for (String target : targetList) {
            //存在接收方清单
            dispatchTaiMessageToTarget(target, message);
        }
    }

    // 通知mock监听者监听到消息了
    private void notifyMockListeners(String msg) {
        if (mockMessageListeners.size() > 0) {
            PushLog.logDebug(TAG, "#dispatchMockPushMsg listener size = " + mockMessageListeners.size());
            // Each listener is called in its own try block, so one listener's exception is logged
            // and the remaining listeners still run.
            for (IPushDispatchListener listener : mockMessageListeners) {
                try {
                    listener.onMessageReceived(msg);
                } catch (Exception e) {
                    PushLog.logErrorWithThrowable(TAG, "#dispatchMockPushMsg", e);
                }
            }
        } else {
            PushLog.logDebug(TAG, "#dispatchMockPushMsg mockMessageListeners empty");
        }
    }

    private void notifyDefaultListeners(String tag, String msg) {
        List<IPushDispatchListener> listeners = listenersByTarget.get(tag);

        if (listeners != null && listeners.size() > 0) {
            PushLog.logDebug(TAG, "#dispatchDefaultMsg listeners.size = " + listeners.size());
            for (IPushDispatchListener listener : listeners) {
                try {
                    listener.onMessageReceived(msg);
                } catch (Exception e) {
                    PushLog.logErrorWithThrowable(TAG, "#dispatchDefaultMsg", e);
                }
            }
        } else {
            // Reached both when the tag has no list, which logs null, and when its list is empty,
            // which logs [].
            PushLog.logDebug(TAG, "<<dispatchDefaultMsg error>> listeners= " + listeners);
        }
        PushLog.logDebug(TAG, "deliverMessage  dispatchDefaultMsg end");
    }

        /**
         * 分发消息
         *
         * @param target  接收方
         */
    public final void dispatchTaiMessageToTarget(final String target, final String message) {
        PushLog.logDebug(TAG, "#dispatchTaiMessage MqttMessageReceiver target = " + target);

        // A null result and an empty list both lead to the static-broadcast branch.
        List<Client> clients = clientRegistry.getClientsByTarget(target);

        if (clients != null && clients.size() > 0) {
            PushLog.logError(TAG, "#dispatchTaiMessage listener size = " + clients.size());
            //动态客户端不为空
            for (Client client : clients) {
                PushLog.logError(TAG, "#dispatchTaiMessage Client " + client);
                client.onMessageReceived(message, context, staticBroadcaster);
            }

        } else {
            //动态客户端为空
            PushLog.logError(TAG, "#dispatchTaiMessage MqttMessageReceiver clientList is empty, sendStaticBrocast");
            // 发送静态广播
            staticBroadcaster.sendStaticBroadcast(message, target);
        }
    }
}
