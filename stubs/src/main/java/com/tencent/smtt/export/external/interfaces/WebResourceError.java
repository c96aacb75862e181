/**
 * Stand-in for the maker's X5 WebView SDK: WebResourceError, why a resource failed to load.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
