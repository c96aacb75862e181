/*
 * Event bus service: clients subscribe by name to event names, register IPCEventListener callbacks
 * per component name, and publish events to one component or to all subscribers. Every entry point
 * is synchronized on the instance, so subscription changes and deliveries run one at a time.
 * Subscriptions and listener registrations are kept apart, so a subscribed client whose component
 * name has no registered listener receives nothing.
 */
package com.tencent.taes.framework.server.eventbus;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tencent.taes.Log;
import com.tencent.taes.framework.bean.IPCEvent;
import com.tencent.taes.framework.listener.IPCEventListener;
import com.tencent.taes.framework.remote.IEventDispatchService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventDispatchService extends IEventDispatchService.Stub {
    private final String TAG = "EventDispatchService";

    /**
     * Event name to the set of subscribed client names.
     */
    private final MultiValueMap<String/* event */, String/*client*/> mEvent2ClientsMap = new MultiValueMap<>();
    /**
     * Component name to its callbacks; a component may register several listeners, and each one
     * receives every event sent to that component.
     */
    private Map<String, RemoteCallbackList<IPCEventListener>> mEventListener = new HashMap<>();

    @Override
    public synchronized void publish(String from, IPCEvent event, boolean isDirect) throws RemoteException {
        Log.i(TAG, "publish event: " + event.name + " from " + from + "  " + event.msg + "  isDirect:" + isDirect);
        // In direct mode, from names the receiving component, and subscriptions are ignored.
        if (isDirect) {
            notifyEventChange(from, event);
        } else {
            Set<String> clients = mEvent2ClientsMap.get(event.name);
            if (clients != null && clients.size() > 0) {
                // Iterates a copy, since a listener may subscribe or unsubscribe from within onEvent.
                for (String client : new HashSet<>(clients)) {
                    notifyEventChange(client, event);
                }
            }
        }
    }


    @Override
    public synchronized void subscribe(String client, String event, Bundle config) {
        Log.i(TAG, "subscribe event: " + event + " from " + client);
        // Subscribing the same client twice has no further effect, because the clients are held in
        // a set.
        mEvent2ClientsMap.add2(event, client);
    }

    @Override
    public synchronized void unsubscribe(String client, String event, Bundle config) throws RemoteException {
        Log.i(TAG, "unsubscribe event: " + event + " from " + client);
        // Removes the client from the event; the event key disappears once no client is left.
        mEvent2ClientsMap.remove(event, client);
    }

    @Override
    public synchronized void registerEventListener(String componentName, IPCEventListener listener) throws RemoteException {
        if (mEventListener.containsKey(componentName)) {
            mEventListener.get(componentName).register(listener);
        } else {
            RemoteCallbackList callbackList = new RemoteCallbackList<>();
            callbackList.register(listener);
            mEventListener.put(componentName, callbackList);
        }
    }

    /**
     * Nothing is delivered when the component has no entry or its list is empty; finishBroadcast
     * still has to close the empty broadcast.
     */
    private synchronized void notifyEventChange(String component, IPCEvent event) {
        RemoteCallbackList<IPCEventListener> eventListenerRemoteCallbackList = mEventListener.get(component);
        if (eventListenerRemoteCallbackList == null) {
            return;
        }
        final int count = eventListenerRemoteCallbackList.beginBroadcast();
        if (count == 0) {
            eventListenerRemoteCallbackList.finishBroadcast();
            return;
        }

        for (int i = 0; i < count; i++) {
            try {
                eventListenerRemoteCallbackList.getBroadcastItem(i).onEvent(event);
            } catch (Exception e) {
                // catch any exception to avoid breaking the loop.
                Log.e(TAG, "notifyClientsTtsInfoChanged exception caught", e);
                e.printStackTrace();
            }
        }
        eventListenerRemoteCallbackList.finishBroadcast();

    }
}
