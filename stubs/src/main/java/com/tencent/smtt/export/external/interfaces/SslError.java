/**
 * Stand-in for the maker's X5 WebView SDK: SslError, a certificate error of a page load.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
