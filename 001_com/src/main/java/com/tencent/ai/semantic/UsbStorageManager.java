package com.tencent.ai.semantic;

import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticResponse;

/**
 * A semantic result as the speech side delivers it: the json it came in, the semantic read from
 * it and the answer to speak.
 */
public class UsbStorageManager {
    private final String json;
    private final SemanticResponse resp;
    private final String answer;

    public UsbStorageManager(String json, SemanticResponse resp, String answer) {
        this.json = json;
        this.resp = resp;
        this.answer = answer;
    }

    public String getJson() {
        return json;
    }

    public SemanticResponse getResp() {
        return resp;
    }

    public String getAnswer() {
        return answer;
    }
}
