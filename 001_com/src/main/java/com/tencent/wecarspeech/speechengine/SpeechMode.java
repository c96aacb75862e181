package com.tencent.wecarspeech.speechengine;

/**
 * Listening mode of the wake-up engine: off, the normal wake-up words, or only the exclusive ones.
 */
public enum SpeechMode {
    IDLE,
    MVW,
    MVW_EXCLUSIVE
}
