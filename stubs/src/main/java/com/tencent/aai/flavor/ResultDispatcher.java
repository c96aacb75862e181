package com.tencent.aai.flavor;

import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

/**
 * Stand-in for the maker's speech-recognition SDK: ResultDispatcher, with the members the app calls.
 */
public class ResultDispatcher {
    public static void dispatchMessage(AudioRecognizeResultListener resultListener, AudioRecognizeRequest request, String message) {
    }

    public static Object dispatchSlice(AudioRecognizeResultListener arg0, AudioRecognizeRequest arg1, AudioRecognizeResult arg2, Object arg3) {
        return null;
    }

    public static Object dispatchSegment(AudioRecognizeResultListener arg0, AudioRecognizeRequest arg1, AudioRecognizeResult arg2, Object arg3) {
        return null;
    }
}
