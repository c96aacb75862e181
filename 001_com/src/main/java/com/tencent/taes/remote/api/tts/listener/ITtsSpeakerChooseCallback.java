package com.tencent.taes.remote.api.tts.listener;

public interface ITtsSpeakerChooseCallback {
    void onSpeakerChooseChanged(String chooseTtsId, String chooseTtsName);

    Object asBinder();
}
