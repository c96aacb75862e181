/**
 * Stand-in for the maker's speech-recognition SDK: ResultDispatcher, which hands results to the
 * result listener.
 */
package com.tencent.aai.flavor;

import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

public class ResultDispatcher {
    public static void dispatchSlice(AudioRecognizeResultListener listener, AudioRecognizeRequest request,
                                     AudioRecognizeResult result, int seq) {
        if (listener != null) {
            listener.onSliceSuccess(request, result, seq);
        }
    }

    public static void dispatchSegment(AudioRecognizeResultListener listener, AudioRecognizeRequest request,
                                       AudioRecognizeResult result, int seq) {
        if (listener != null) {
            listener.onSegmentSuccess(request, result, seq);
        }
    }

    public static void dispatchMessage(AudioRecognizeResultListener listener, AudioRecognizeRequest request,
                                       String message) {
        if (listener != null) {
            listener.onMessage(request, message);
        }
    }
}
