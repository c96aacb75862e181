/*
 * Binder callback for one playback, reporting begin, completion, interruption, errors and
 * progress, each with the message id and text. Its Stub only returns itself from asBinder and
 * attaches no descriptor.
 */
package com.tencent.taes.remote.api.tts.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITtsPlayCallback extends IInterface {
    void onError(int errorCode, String errorDesc, String msgId, String speechText) throws RemoteException;

    void onPlayBegin(String msgId, String speechText) throws RemoteException;

    void onPlayCompleted(String msgId, String speechText) throws RemoteException;

    void onPlayInterrupted(String msgId, String speechText) throws RemoteException;

    void onProgressReturn(int textIndex, int textLen, String msgId, String speechText) throws RemoteException;

    abstract class Stub extends Binder implements ITtsPlayCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
