/**
 * Stand-in for the maker's X5 WebView SDK: HttpAuthHandler, the answer to an HTTP authentication request.
 */
package com.tencent.smtt.export.external.interfaces;

public interface HttpAuthHandler {
    void proceed(String username, String password);

    void cancel();
}
