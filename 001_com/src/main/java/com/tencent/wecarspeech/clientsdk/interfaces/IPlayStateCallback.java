package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Playback progress callback handed to the speech service; implementations need not deal with RemoteException.
 */
public abstract class IPlayStateCallback extends com.tencent.wecarspeech.vframework.IPlayStateCallback.Stub {

    @Override
    public abstract void onProgress(int progress, int total);

    @Override
    public abstract void onPlayCompleted();

    @Override
    public abstract void onPlayBegin();

    @Override
    public abstract void onPlayError();

    @Override
    public abstract void onPlayInterrupted(int err);

    @Override
    public abstract void onPlayPause();

    @Override
    public abstract void onPlayResume();

    @Override
    public abstract void onPlayEnd();
}
