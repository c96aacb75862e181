/*
 * Defines a voice engine that reports recognized text, or a typed error, to a VoiceListener. The
 * listener also gets the intent-result callback so it can continue into intent recognition.
 * recognizeIntent feeds text directly with such a callback.
 */
package com.tencent.wecarnavi.ai.base;

import com.tencent.wecarnavi.ai.core.VoiceErrorType;

public interface VoiceEngine {

    interface VoiceListener {
        /**
         * 语音识别完成。
         * @param text 识别结果文本
         * @param callback 意图识别回调
         */
        void onResult(String text, IIntentRecognitionEngine.IntentResultCallback callback);

        void onError(VoiceErrorType errorType, String errorMsg, IIntentRecognitionEngine.IntentResultCallback callback);
    }

    void cancel();

    void setListener(VoiceListener listener);

    boolean recognizeIntent(IIntentRecognitionEngine.IntentResultCallback callback, String text);

    /**
     * 释放语音引擎。
     */
    void release();
}
