package com.tencent.taes.remote.api.tts.listener;

public interface ITtsPlayCallback {
    Object asBinder();

    void onError(int errorCode, String errorDesc, String msgId, String speechText);

    void onPlayBegin(String msgId, String speechText);

    void onPlayCompleted(String msgId, String speechText);

    void onPlayInterrupted(String msgId, String speechText);

    void onProgressReturn(int textIndex, int textLen, String msgId, String speechText);
}
