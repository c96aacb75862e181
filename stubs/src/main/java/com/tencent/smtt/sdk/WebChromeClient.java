package com.tencent.smtt.sdk;

/**
 * Stand-in for the maker's X5 WebView SDK: WebChromeClient, with the members the app calls.
 */
public abstract class WebChromeClient {
}
