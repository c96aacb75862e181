package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Told when a stopped speech session has ended.
 */
public abstract class OnStopCallback extends com.tencent.wecarspeech.vframework.IStopCallback.Stub {
    @Override
    public abstract void onStop();
}
