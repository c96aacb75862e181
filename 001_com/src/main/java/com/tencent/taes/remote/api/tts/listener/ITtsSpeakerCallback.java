/*
 * Binder callback interface reporting a changed speaker string; its one method may throw
 * RemoteException.
 */
package com.tencent.taes.remote.api.tts.listener;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITtsSpeakerCallback extends IInterface {
    void onSpeakerChanged(String speaker) throws RemoteException;
}
