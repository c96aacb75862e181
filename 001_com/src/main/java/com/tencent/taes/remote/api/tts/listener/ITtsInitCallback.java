package com.tencent.taes.remote.api.tts.listener;

public interface ITtsInitCallback {
    Object asBinder();

    void callback(int status, Object desc);
}
