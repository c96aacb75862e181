/*
 * Client callback for TTS initialization, reporting a code and tip text.
 */
package com.tencent.taes.remote.api.tts.listener;

public interface ITtsInitListener {

    void callback(int code, String tip);
}
