package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the maker's X5 WebView SDK: JsPromptResult, the answer to a JavaScript prompt.
 */
public interface JsPromptResult {
    void confirm(String result);

    void cancel();
}
