/*
 * Abstract callback for a text-to-speech task result: construction calls native nativeNew, and
 * subclasses implement OnVoiceTaskResult, taking a ReturnMessage and a VoiceResult.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.customvoice.VoiceResult;

/**
 * 文本转语音回调
 */
public abstract class CustomVoiceTaskCallback extends NativeClassBase {
    public CustomVoiceTaskCallback() {
        // Runs ahead of subclass field initializers, so nativeNew must not depend on them.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    /**
     * 通知JAVA获取语音任务结果
     * @param msg：回调结构体
     * @param rsp：返回结果
     */
    public abstract void OnVoiceTaskResult(ReturnMessage msg, VoiceResult rsp);
}
