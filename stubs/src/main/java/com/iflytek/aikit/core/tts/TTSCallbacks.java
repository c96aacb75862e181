/*
 * Stand-in for the iFlytek AIKit SDK (not served): synthesis callbacks.
 */
package com.iflytek.aikit.core.tts;

public interface TTSCallbacks {
    void onError(TTS.TTSError error, Object usrContext);

    void onEvent(TTS.TTSEvent event, Object usrContext);

    void onResult(TTS.TTSResult result, Object usrContext);
}
