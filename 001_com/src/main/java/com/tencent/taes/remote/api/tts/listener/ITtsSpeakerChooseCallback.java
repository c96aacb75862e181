/*
 * Binder callback interface that receives the chosen TTS id and name, without declaring
 * RemoteException.
 */
package com.tencent.taes.remote.api.tts.listener;

import android.os.IInterface;

public interface ITtsSpeakerChooseCallback extends IInterface {
    void onSpeakerChooseChanged(String chooseTtsId, String chooseTtsName);
}
