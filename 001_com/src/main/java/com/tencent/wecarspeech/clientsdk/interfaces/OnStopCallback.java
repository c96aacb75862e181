package com.tencent.wecarspeech.clientsdk.interfaces;

public interface OnStopCallback {

    void onStop();
}
