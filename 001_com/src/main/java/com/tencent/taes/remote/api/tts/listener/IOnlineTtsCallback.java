package com.tencent.taes.remote.api.tts.listener;

public interface IOnlineTtsCallback {
    void onPlayBegin();

    void onPlayCompleted();
}
