/*
 * Abstract binder stub that leaves every callback abstract, so the client must implement all of
 * them. Through it the client receives the recording start, raw audio chunks, volume changes,
 * events and the final stop notice.
 */
package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Receives the audio of a recording the client asked for.
 */
public abstract class RecordCallback extends com.tencent.wecarspeech.vframework.IRecordCallback.Stub {
    @Override
    public abstract void onEvent(int event);

    @Override
    public abstract void onRecordData(byte[] data, int len);

    @Override
    public abstract void onStart();

    @Override
    public abstract void onStop(int stopReason, String path, int byteOffset);

    @Override
    public abstract void onVolumeChanged(float volume);
}
