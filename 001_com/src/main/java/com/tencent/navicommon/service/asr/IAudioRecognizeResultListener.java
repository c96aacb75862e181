/*
 * Receives recognition outcomes for a request: JSON text on success, client and server errors with
 * raw result text on failure, and partial results per segment or slice tagged with a request id.
 */
package com.tencent.navicommon.service.asr;

public interface IAudioRecognizeResultListener {
    void onSuccess(IAudioRecognizeRequest request, String jsonStr);

    void onFailure(IAudioRecognizeRequest request, IAudioException clientException, IAudioException serverException,
                   String audioResultStr);

    void onSegmentSuccess(IAudioRecognizeRequest request, IAudioRecognizeResult audioResult, int requestId);

    void onSliceSuccess(IAudioRecognizeRequest request, IAudioRecognizeResult audioResult, int requestId);
}
