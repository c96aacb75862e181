package com.tencent.smtt.sdk;

import android.view.KeyEvent;

/**
 * Stand-in for the maker's X5 WebView SDK: WebView, with the members the app calls.
 */
public abstract class WebView {
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
    }

    public void setWebViewClient(WebViewClient client) {
    }
}
