/*
 * Declares the calls a caller can make on the text engine: claiming, checking and releasing the
 * recording right; starting a synchronous recording and then stopping or cancelling it by request
 * id; checking whether the fusion SDK has finished init; and pushing context and UI text to the
 * connected client.
 */
package com.tencent.wecarintraspeech.fusionadapter.fusion.textengine;

import androidx.annotation.Keep;

import com.tencent.wecarspeech.fusionsdk.sdk.common.ICall;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordParam;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordResult;
import com.tencent.wecarspeech.vframework.IRecordCallback;

@Keep
public interface ITextEngineInvoke extends ICall {
    boolean applyRecordStatus(); // 申请录音权限
    void cancelAudioRecord(String request_id);
    boolean getRecordStatus(); // 获取当前录音状态
    /**
     * TextEngineManager sets this flag only when the text.init command arrives, and never clears
     * it, so it stays true after the first init.
     */
    boolean isFusionSDKInit();
    boolean releaseRecordStatus(); // 释放录音权限
    void setInitCallback(ITextEngineInvoke.InitCallback callback);
    AudioRecordResult startAudioRecordSync(AudioRecordParam audioRecordParam, IRecordCallback callback);
    void stopAudioRecord(String request_id);
    void updateContextInfo(String param);
    void updateUiTextInfo(String param);

    interface InitCallback {

    }

}
