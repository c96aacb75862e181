/*
 * Client callback told whether TTS is playing.
 */
package com.tencent.taes.remote.api.tts.listener;

public interface IPlayingListener {
    void onPlayingChanged(boolean isPlaying);
}
