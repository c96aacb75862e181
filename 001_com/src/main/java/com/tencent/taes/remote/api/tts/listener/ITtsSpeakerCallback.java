package com.tencent.taes.remote.api.tts.listener;

public interface ITtsSpeakerCallback {
    Object asBinder();
}
