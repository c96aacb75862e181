package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Receives the text of a speech-to-text session; isFinal marks the last piece.
 */
public interface ISTTListener {

    void onSTTResult(String text, boolean isFinal);
}
