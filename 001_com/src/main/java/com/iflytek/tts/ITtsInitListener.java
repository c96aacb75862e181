package com.iflytek.tts;

/**
 * Told whether the TTS engine could be set up, with the error code when it could not.
 */
public interface ITtsInitListener {

    void onTtsInited(boolean success, int errorCode);
}
