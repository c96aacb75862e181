/*
 * Callback interface telling the client that setup succeeded, failed with a code, or disconnected.
 */
package com.tencent.wecarspeech.clientsdk.interfaces;

public interface OnClientReadyCallback {

    void onClientDisconnect();

    void onClientReady();

    void onInitFailed(int errorCode, String errorMsg);
}
