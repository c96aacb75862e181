/*
 * Passed to SpeechEngine.init to report whether initialisation succeeded or failed.
 */
package com.tencent.wecarspeech.speechengine;

public interface InitCallback {

    void onInitSuccess();

    void onInitFail();
}
