package com.tencent.wecarspeech.clientsdk.interfaces;

public interface SessionInterruptListener {

    void onSessionInterrupt();
}
