package com.tencent.smtt.sdk;

/**
 * Stand-in for the maker's X5 WebView SDK: WebSettings, with the members the app calls.
 */
public class WebSettings {
    public void setJavaScriptEnabled(boolean arg0) {
    }

    public void setAllowFileAccess(boolean arg0) {
    }

    public static int LayoutAlgorithm;

    public void setSupportZoom(boolean arg0) {
    }

    public void setBuiltInZoomControls(boolean arg0) {
    }

    public void setUseWideViewPort(boolean arg0) {
    }

    public void setSupportMultipleWindows(boolean arg0) {
    }

    public void setLoadWithOverviewMode(boolean arg0) {
    }

    public void setAppCacheEnabled(boolean arg0) {
    }

    public void setDatabaseEnabled(boolean arg0) {
    }

    public void setDomStorageEnabled(boolean arg0) {
    }

    public void setGeolocationEnabled(boolean arg0) {
    }

    public void setAppCacheMaxSize(long arg0) {
    }

    public static int PluginState;

    public static int RenderPriority;

    public void setDisplayZoomControls(boolean arg0) {
    }

    public void setMediaPlaybackRequiresUserGesture(boolean arg0) {
    }

    public String getUserAgentString() {
        return null;
    }

    public void setUserAgent(String ua) {
    }
}
