/*
 * Listener for a recognizer that takes raw samples with their length, volume, decibel level,
 * errors, and start and finish.
 */
package com.tencent.aai.task.listener;

import com.tencent.aai.exception.ClientException;

public interface AudioRecognizerListener {
    void audioDatas(short[] shorts, int len);

    void onVolume(int volume);

    void onVoiceDb(float db);

    void onError(ClientException e);

    void onStart();

    void onFinish();
}
