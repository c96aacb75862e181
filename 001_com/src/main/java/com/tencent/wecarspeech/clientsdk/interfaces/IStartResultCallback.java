package com.tencent.wecarspeech.clientsdk.interfaces;

public interface IStartResultCallback {

    void onStartFailed(int errorCode, String errorDesc);

    void onStartSuccess();
}
