package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Receives the semantic results that the session's filter refused.
 */
public interface IRejectSemanticCallBack {

    void onReject(long taskId, String semantic);
}
