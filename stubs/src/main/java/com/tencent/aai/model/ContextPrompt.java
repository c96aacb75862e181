/**
 * Stand-in for the maker's speech-recognition SDK: ContextPrompt, a context text sent to the
 * recognizer during a session.
 */
package com.tencent.aai.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ContextPrompt {
    public String content;

    public ContextPrompt(String content) {
        this.content = content;
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("type", "context").put("content", content).toString();
    }
}
