package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

/**
 * Stand-in for the maker's speech-recognition SDK: AudioRecognizeStateListener, with the members the app calls.
 */
public interface AudioRecognizeStateListener {
    void onNextAudioData(short[] shorts, int len);

    void onVoiceVolume(AudioRecognizeRequest request, int volume);

    void onVoiceDb(float db);

    void onStopRecord(AudioRecognizeRequest request);

    void onStartRecord(AudioRecognizeRequest request);

    void onSilentDetectTimeOut();
}
