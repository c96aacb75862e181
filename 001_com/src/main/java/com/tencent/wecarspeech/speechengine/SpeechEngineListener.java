/*
 * Engine state and wake-ups reported by SpeechEngine. Exclusive wake-ups carry one more int than
 * normal ones.
 */
package com.tencent.wecarspeech.speechengine;

public interface SpeechEngineListener {

    void onEngineState(int state, String msg);

    void onNormalWordWakeup(int confidence, String word, int angle);

    void onExclusiveWakeup(int confidence, String string, int angle, int n);
}
