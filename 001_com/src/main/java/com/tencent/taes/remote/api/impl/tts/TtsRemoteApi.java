package com.tencent.taes.remote.api.impl.tts;

import android.os.IBinder;

public class TtsRemoteApi {
    public boolean isInited() {
        return false;
    }

    public void setTtsSpeakerInfoForPush(String accent, String speaker) {
    }

    public void binderConnect(IBinder service) {
    }

    public void binderDisConnect() {
    }
}
