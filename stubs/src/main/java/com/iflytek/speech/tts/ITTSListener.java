/*
 * Stand-in for the iFlytek TTS SDK (not served): the playback callback of a TTS player.
 */
package com.iflytek.speech.tts;

public interface ITTSListener {

    void onTTSProgressReturn(int percent, int end);

    void onTTSPlayInterrupted();

    void onTTSPlayCompleted();

    void onTTSPlayBegin();
}
