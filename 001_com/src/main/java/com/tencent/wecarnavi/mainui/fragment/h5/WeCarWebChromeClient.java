/*
 * Routes JavaScript prompt() calls from an X5 page into the plugin manager of a WeCarWebView, and
 * stops loading when the page title signals an HTTP error. onJsPrompt confirms the prompt only
 * when the view is a WeCarWebView that is not destroyed and its plugin manager reports the request
 * handled. In every other case it cancels the prompt. onReceivedTitle stops loading when the title
 * contains 403, 404 or 502, then calls the overridable handleError hook and shows a toast.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;

public class WeCarWebChromeClient extends WebChromeClient {

    private static final String TAG = "X5_chrom_n_h5";


    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        LogUtils2.debug(TAG,"onJsPrompt,url: " + url);
        boolean handled = false;
        if (view instanceof WeCarWebView) {
            WeCarWebView weCarWebView = (WeCarWebView) view;
            WebViewJsPluginManager pluginManager = weCarWebView.getPluginManager();
            if (!weCarWebView.isDestroyed()) {
                if (pluginManager.handleJsRequest((WeCarWebView) view, url, message)) {
                    // The string passed to confirm becomes the return value of the page's prompt()
                    // call, so the page sees "0" for a handled request.
                    result.confirm("0");
                    handled = true;
                }
            }
        }
        if (!handled) {
            result.cancel();
        }
        // Returning true means the prompt is handled here and no native dialog is shown; when no
        // plugin took the request the result is cancelled.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        LogUtils2.debug(TAG,"onReceivedTitle:" + s);
        // Matching is by substring, so a title such as "Room 404 menu" also takes the error path.
        if (s.contains("404") || s.contains("403") || s.contains("502")) {
            webView.stopLoading();
            handleError();
            Context baseContext = webView.getContext();
            ToastUtils.show(baseContext, R.string.webview_error);
        }
    }

    /**
     * Does nothing here; a subclass can override it to react once loading has been stopped for an
     * error title.
     */
    protected void handleError() {
    }
}
