package com.tencent.wecarspeech.clientsdk.interfaces;

public interface VrSpriteInterruptedListener {

    void onVrSpriteInterrupted(long taskId);
}
