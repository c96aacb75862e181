package com.iflytek.tts;

/**
 * Follows the playback of a TTS or audio file session.
 */
public interface IPlayerListener {

    void onPlayBegin();

    void onProgress(int percent, int end);

    void onPlayInterrupted();

    void onPlayCompleted();

    void onFocusGain();
}
