package com.tencent.wecarintraspeech.textengine;

/**
 * 文本引擎管理者：VR 逻辑通过它注册自己的回调
 */
public interface TextEngineCallback {

    /**
     * 设置文本引擎回调；新的回调替换旧的
     */
    void setCallback(ITextEngineCallback callback);
}
