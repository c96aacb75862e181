package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the maker's X5 WebView SDK: WebResourceError, with the members the app calls.
 */
public class WebResourceError {
}
