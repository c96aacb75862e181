/**
 * Stand-in for the maker's X5 WebView SDK: IX5WebViewExtension, the extra functions of the X5 core. There is no X5 core here, so
 * WebView.getX5WebViewExtension() returns null.
 */
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void pruneMemoryCache();
}
