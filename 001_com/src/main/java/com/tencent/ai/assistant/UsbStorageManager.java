package com.tencent.ai.assistant;

import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticResponse;

/**
 * A voice result of the assistant: what was said (text, rawText), the operation and semantic it
 * was understood as, the text to speak and, for a place search, the search result.
 */
public class UsbStorageManager {
    private String text;
    private String rawText;
    private String operation;
    private String speakText;
    private String poiSearchResult;
    private SemanticResponse response;

    public String getText() {
        return text;
    }

    public String getRawText() {
        return rawText;
    }

    public String getOperation() {
        return operation;
    }

    public String getSpeakText() {
        return speakText;
    }

    public String getPoiSearchResult() {
        return poiSearchResult;
    }

    public SemanticResponse getResponse() {
        return response;
    }
}
