/*
 * Stand-in for the iFlytek AIKit SDK (not served): a request holding custom text entries.
 */
package com.iflytek.aikit.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class AiRequest {
    public final Map<String, String> customTexts;

    private AiRequest(Map<String, String> customTexts) {
        this.customTexts = customTexts;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, String> customTexts = new LinkedHashMap<>();

        public Builder customText(String key, String value, int index) {
            customTexts.put(key, value);
            return this;
        }

        public AiRequest build() {
            return new AiRequest(customTexts);
        }
    }
}
