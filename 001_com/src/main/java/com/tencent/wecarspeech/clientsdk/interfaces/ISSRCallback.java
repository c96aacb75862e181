/*
 * Receives the SSR session results, timeouts and interrupts that ClientDispatcher routes.
 */
package com.tencent.wecarspeech.clientsdk.interfaces;

public interface ISSRCallback {

    void onSREvent(long taskId, String semantic);

    void onTimeout(long taskId, String id);

    void onInterrupt(long taskId, int reason);
}
