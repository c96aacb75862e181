package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Receives the semantic results of a registered skill.
 */
public interface ISREventCallback {

    void onSREvent(long id, String semantic);

    void onSREventWithDoa(long id, String semantic, int doa);
}
