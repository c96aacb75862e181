/*
 * ISpeechService's startAudioRecord, startAudioRecordInner and startAudioRecordSync each take one.
 * onRecordData pairs its byte buffer with a separate length, and onStop reports a stop reason, a
 * path and a byte offset.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback for a recording: its events, audio data, start, stop and volume.
 */
public interface IRecordCallback extends IInterface {

    void onEvent(int event) throws RemoteException;

    void onRecordData(byte[] data, int len) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop(int stopReason, String path, int byteOffset) throws RemoteException;

    void onVolumeChanged(float volume) throws RemoteException;

    abstract class Stub extends Binder implements IRecordCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IRecordCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
