package com.tencent.wecarintraspeech.textengine;

/**
 * 随一次文本语义请求传入，用于把该请求的处理结果送回文本引擎
 */
public interface RequestParams {

    /**
     * 送回语义处理结果
     * @param semanticId 请求时传入的语义 id
     * @param result 处理结果
     */
    void sendSemanticResult(long semanticId, TextEngineResult result);
}
