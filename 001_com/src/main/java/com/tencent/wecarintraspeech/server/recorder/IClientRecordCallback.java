/*
 * Listener for a client recording session: its start and stop, audio chunks, volume levels and
 * numbered events.
 */
package com.tencent.wecarintraspeech.server.recorder;

public interface IClientRecordCallback {

    void onEvent(int event);

    void onRecordData(byte[] data, int len);

    void onStart();

    void onStop(int stopReason, String path, long byteOffset);

    void onVolumeChanged(float volume);
}
