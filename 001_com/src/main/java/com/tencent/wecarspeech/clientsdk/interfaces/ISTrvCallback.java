/*
 * Receives STrv session events from ClientDispatcher. The id in onWakeup is the word's indication.
 */
package com.tencent.wecarspeech.clientsdk.interfaces;

public interface ISTrvCallback {

    void onWakeup(long taskId, String id, String word);

    void onSREvent(long taskId, String semantic);

    void onTimeout(long taskId, String id);

    void onInterrupt(long taskId, int errorCode);
}
