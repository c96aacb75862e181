package com.tencent.aai.listener;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.model.AudioRecognizeRequest;

/**
 * Stand-in for the maker's speech-recognition SDK: AudioRecognizeResultListener, with the members the app calls.
 */
public interface AudioRecognizeResultListener {
    void onFailure(AudioRecognizeRequest request, ClientException stopException, Object arg2, Object arg3);

    void onSuccess(AudioRecognizeRequest request, String finalText);
}
