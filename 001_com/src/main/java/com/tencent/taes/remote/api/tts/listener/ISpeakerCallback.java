/*
 * Binder-typed callback receiving the new speaker as an int.
 */
package com.tencent.taes.remote.api.tts.listener;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISpeakerCallback extends IInterface {
    void onSpeakerChanged(int speaker) throws RemoteException;
}
