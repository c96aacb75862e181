package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Told when speech becomes active or quiet.
 */
public abstract class ISpeechActiveListener extends com.tencent.wecarspeech.vframework.ISpeechActiveListener.Stub {
    @Override
    public abstract void onActive();

    @Override
    public abstract void onQuiet();
}
