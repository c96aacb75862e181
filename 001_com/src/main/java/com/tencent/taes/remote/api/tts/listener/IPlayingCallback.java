package com.tencent.taes.remote.api.tts.listener;

public interface IPlayingCallback {
    Object asBinder();
}
