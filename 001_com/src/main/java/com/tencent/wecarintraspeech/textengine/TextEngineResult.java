/*
 * Holds the result of one text semantic request, with public fields that are set directly.
 * toString yields the JSON form through GsonUtils and nests the action object. type selects one of
 * the three forms documented on it.
 */
package com.tencent.wecarintraspeech.textengine;

import com.tencent.wecarspeech.util.GsonUtils;

/**
 * 一次文本语义请求的处理结果，以 json 形式送回文本引擎
 */
public class TextEngineResult {

    /**
     * 0 默认；1 带 TTS 文本；2 带 TTS 文本且先播报（ttsFirst）
     */
    public int type;
    public String text;
    public long textId;
    public boolean isFinal;
    public TextEngineResultAction action;

    /**
     * 结果对应的动作（加密）
     */
    public static class TextEngineResultAction {
        public String safeAction;
        public long textId;

        @Override
        public String toString() {
            return GsonUtils.toJson(this);
        }
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
