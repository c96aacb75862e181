package com.tencent.wecarspeech.clientsdk.interfaces;

public interface IPlayStateCallback {

    void onProgress(int progress, int total);

    void onPlayBegin();

    void onPlayError();

    void onPlayInterrupted(int err);

    void onPlayPause();

    void onPlayResume();

    void onPlayEnd();
}
