/*
 * Client-facing push calls. Dispatch and connection-state listeners come in add and remove pairs.
 * subscribe takes a domain and returns an int, and unsubscribe takes the observer.
 */
package com.tencent.taes.remote.api.push;

public interface IPushExApi {
    void addPushDispatchListener(PushDispatchListener pushDispatchListener);

    void removePushDispatchListener(PushDispatchListener pushDispatchListener);

    void unsubscribe(PushMessageObserver pullMessageObserver);

    void removePushConnectionStateListener(PushConnectionStateListener listener);

    String getDebugInfo();

    void addMessage(String fromPackName, int msgType, String msgLabel);

    void addPushConnectionStateListener(PushConnectionStateListener listener);

    int subscribe(String domain, PushMessageObserver observer);
}
