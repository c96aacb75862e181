/**
 * Stand-in for the maker's X5 WebView SDK: JsPromptResult, the answer to a JavaScript prompt.
 */
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult {
    void confirm(String result);

    void cancel();
}
