package com.tencent.wecarintraspeech.textengine;

/**
 * 文本转语义（analyseText）的结果回调
 */
public interface SemanticCallback {

    /**
     * @param code 结果码（分析请求的 id）
     * @param result 语义 json
     */
    void onSemantic(int code, String result);
}
