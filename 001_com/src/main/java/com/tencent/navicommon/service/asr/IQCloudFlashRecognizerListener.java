/*
 * Delivers one flash recognition outcome: the source request, the result text and any exception.
 */
package com.tencent.navicommon.service.asr;

public interface IQCloudFlashRecognizerListener {

    void recognizeResult(IQCloudFlashRecognizer request, String result, Exception exception);

}
