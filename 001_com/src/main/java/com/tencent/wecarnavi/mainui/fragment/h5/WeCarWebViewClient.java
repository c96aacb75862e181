/*
 * Keeps every navigation inside the same X5 WebView and logs page lifecycle events.
 * shouldOverrideUrlLoading loads each requested URL in the same view and returns true, so the
 * engine does not handle the link itself. Load errors go to the handleError hook, which by default
 * logs a stack trace of the call site. History updates go to the empty updateVisitedHistory hook,
 * and subclasses can override both hooks. SSL errors are always cancelled, so a page with a
 * certificate problem does not load.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class WeCarWebViewClient extends WebViewClient {
    private static final String TAG = "X5_chrom_n_h5";
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtils2.debug(TAG,"shouldOverrideUrlLoading:" + url);
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        LogUtils2.debug(TAG,"onPageStarted.");
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LogUtils2.debug(TAG,"onPageFinished.");
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        LogUtils2.warn(TAG,"onReceivedError.errorCode:" + errorCode + ". description:" + description + ". failingUrl:" + failingUrl);
        handleError();
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        updateVisitedHistory();
        super.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        LogUtils2.warn(TAG,"onReceivedSslError.");
        sslErrorHandler.cancel();
    }
    protected void handleError() {
        // The exception is never thrown; it only captures the current stack, so the log shows
        // which path reported the error.
        RuntimeException e = new RuntimeException("here");
        e.fillInStackTrace();
        LogUtils2.logException(TAG, "Called: " , e);
    }

    protected void updateVisitedHistory() {

    }
}
