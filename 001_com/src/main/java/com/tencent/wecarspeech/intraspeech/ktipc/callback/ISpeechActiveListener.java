package com.tencent.wecarspeech.intraspeech.ktipc.callback;

/**
 * Told when speech becomes active or quiet.
 */
public interface ISpeechActiveListener {

    void onActive();

    void onQuiet();
}
