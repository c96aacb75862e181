/*
 * Callback for the start and the completion of one online playback.
 */
package com.tencent.taes.remote.api.tts.listener;

import android.os.RemoteException;

public interface IOnlineTtsCallback {
    void onPlayBegin() throws RemoteException;

    void onPlayCompleted() throws RemoteException;
}
