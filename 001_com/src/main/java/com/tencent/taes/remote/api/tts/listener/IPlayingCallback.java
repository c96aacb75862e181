/*
 * Binder callback for playing-state changes. Its Stub only returns itself from asBinder and
 * attaches no descriptor.
 */
package com.tencent.taes.remote.api.tts.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPlayingCallback extends IInterface {
    void onPlayingChanged(boolean isPlaying) throws RemoteException;

    abstract class Stub extends Binder implements IPlayingCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
