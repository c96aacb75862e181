/*
 * Plain listener, outside Binder, notified with the chosen TTS id and name.
 */
package com.tencent.taes.remote.api.tts.listener;

public interface ITtsSpeakerChooseListener {
    void onSpeakerChooseChanged(String chooseTtsId, String chooseTtsName);
}
