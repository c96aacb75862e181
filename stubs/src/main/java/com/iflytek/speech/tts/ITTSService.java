/*
 * Stand-in for the iFlytek TTS SDK (not served): the TTS service that makes players.
 */
package com.iflytek.speech.tts;

public interface ITTSService {

    TtsPlayerInst createTtsPlayerInst();
}
