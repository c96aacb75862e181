/*
 * Callback for playback state: begin, progress as a value out of a total, pause, resume,
 * completion, end, error, and interruption with an int code. ISpeechService passes it to playTTS,
 * playAudio, startTRV and startSR.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback for the progress of a TTS or audio playback.
 */
public interface IPlayStateCallback extends IInterface {

    void onProgress(int progress, int total) throws RemoteException;

    void onPlayCompleted() throws RemoteException;

    void onPlayBegin() throws RemoteException;

    void onPlayError() throws RemoteException;

    /**
     * This is the only state call that carries an error code; onPlayError has no arguments.
     */
    void onPlayInterrupted(int err) throws RemoteException;

    void onPlayPause() throws RemoteException;

    void onPlayResume() throws RemoteException;

    void onPlayEnd() throws RemoteException;

    abstract class Stub extends Binder implements IPlayStateCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IPlayStateCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
