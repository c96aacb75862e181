/*
 * Shows a web page in a web view obtained from WebCenterHelper, with the address taken from the
 * intent extras "h5_url" and "h5_param". onCreate and onNewIntent call initData, which builds url.
 * initData then either passes the parameter to a page already open or calls openUrl. openUrl
 * finishes early when there is no address or X5Checker reports X5 unavailable, creates the two
 * clients once, and then either requests a web view or reuses the one it holds. Both paths end in
 * loadH5, which loads the page hidden and arms an 8-second timeout. Message code 3 reveals the
 * page and cancels that timeout; load errors, error titles and the timeout show a toast and finish
 * the activity.
 */
package com.tencent.wecarbase.h5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecarbase.h5.x5.WebCenterHelper;
import com.tencent.wecarbase.h5.x5.X5Checker;
import com.tencent.wecarbase.utils.ActivityHandler;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class H5Activity extends Activity implements Handler.Callback {

    /**
     * Built around this activity as its Handler.Callback, so handleMessage consumes what it
     * delivers; it also carries the load timeout and is handed to the web view through
     * setExtHandler.
     */
    private Handler handler = new ActivityHandler(this);

    private CustomWebView webView;

    private WebViewClient webViewClient;

    private WebChromeClient webChromeClient;

    /**
     * Message code for the load timeout, kept apart from codes 1 to 3; loadH5 posts it with an
     * 8000 ms delay.
     */
    private static final int EVENT_OPEN_URL_TIMEOUT = 1000;

    /**
     * Set by initData to h5Url alone, or to h5Url + "?" + h5Param when a parameter exists; for
     * example "a.html" with "x=1" gives "a.html?x=1".
     */
    private String url;

    private PluginEngine pluginEngine;

    /**
     * Runs when WebCenterHelper delivers a requested view. openUrl builds webViewClient and
     * webChromeClient before it requests the view, so both are set when they are attached here.
     */
    private WebCenterHelper.OnWebViewCreatedListener webViewCreatedListener = new WebCenterHelper
            .OnWebViewCreatedListener() {
        @Override public void onWebViewCreated(CustomWebView wv) {

            LogUtils.i("[TAI Native h5]", "onWebViewCreated, add to ViewGroup" + ", isX5Core:" + (wv
                    .getX5WebViewExtension() != null) + ", " + wv);
            webView = wv;
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Added full screen over the layout that onCreate set as content.
            addContentView(webView, layoutParam);

            LogUtils.i("[TAI Native h5]", "add to ViewGroup end.");

            LogUtils.i("[TAI Native h5]", "setWebViewClient start.");
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            final WebSettings webSetting = webView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(1);

            webSetting.setDomStorageEnabled(true);
            // Same guard as the reuse branch in openUrl, so the engine and handler are attached
            // only when no engine exists yet.
            if (pluginEngine == null) {
                pluginEngine = new PluginEngine(H5Activity.this);
                webView.setPluginEngine(pluginEngine);
                webView.setExtHandler(handler);
            }
            loadH5();
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        LogUtils.i("[TAI Native h5]", "handleMessage:" + msg);
        // Codes 1 and 2 close the activity, 3 reveals the loaded page, and 1000 is the timeout;
        // returning true marks every message as handled, including unknown codes.
        switch (msg.what) {
            case 1:
            case 2:
                LogUtils.d("[TAI Native h5]", "msg: GOBACK or CLOSE_WEBVIEW");
                finish();
                break;
            case 3:
                LogUtils.d("[TAI Native h5]", "msg: SHOW_PAGE");
                showPage();
                break;
            case EVENT_OPEN_URL_TIMEOUT:
                LogUtils.d("[TAI Native h5]", "EVENT_OPEN_URL_TIMEOUT");
                // The toast needs the view's context; with no view, the timeout is ignored and the
                // activity stays open.
                if (webView != null) {
                    Toast.makeText(webView.getContext(), ResourceUtils.getResourceId("webview_error", "string"), Toast.LENGTH_SHORT)
                            .show();
                    finish();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("[TAI Native h5]", "onCreate.");
        setContentView(ResourceUtils.getResourceId("activity_h5", "layout"));
        if(webView!=null) {
            webView.setDestroyed(false);
        }
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("[TAI Native h5]", "onNewIntent and setIntent.");
        // Replaces the stored intent so that initData reads the new extras through getIntent.
        setIntent(intent);
        initData();
    }

    @Override
    protected void onDestroy() {
        LogUtils.i("[TAI Native h5]", "onDestroy.");
        LogUtils.d("[TAI Native h5]", "onDestroy remove event EVENT_OPEN_URL_TIMEOUT");
        if(webView!=null){
            // Marked before destroyWebView drops the only reference to it.
            webView.setDestroyed(true);
        }
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; after it, code 1 is passed to the page with no
        // data.
        super.onBackPressed();
        LogUtils.i("[TAI Native h5]", "onBackPressed.");
        if (webView != null) {
            webView.dispatchEvent(1, null);
        }
    }

    /**
     * Dropping the view, both clients and the engine means a later openUrl builds new clients and
     * requests a fresh view. A throwaway CustomWebView is then created only to call
     * pruneMemoryCache when the X5 extension is present, and is destroyed right after.
     */
    private void destroyWebView() {
        if (webView != null) {
            LogUtils.i("[TAI Native h5]", "destroyWebView:" + webView);
            webView.destroy();
            webView = null;
            webViewClient = null;
            webChromeClient = null;
            if(pluginEngine!=null) {
                pluginEngine.release();
                pluginEngine = null;
            }
            System.gc();

            CustomWebView tmp = new CustomWebView(this);
            if (tmp != null) {
                if (tmp.getX5WebViewExtension() != null) {
                    LogUtils.i("[TAI Native h5]", "pruneMemoryCache!");
                    tmp.getX5WebViewExtension().pruneMemoryCache();
                }
                tmp.destroy();
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String h5Url = intent.getStringExtra("h5_url");
            String h5Param = intent.getStringExtra("h5_param");
            LogUtils.d("[TAI Native h5]", "initData url:" + h5Url + " param:" + h5Param);
            if (!TextUtils.isEmpty(h5Param))
                url = h5Url + "?" + h5Param;
            else
                url = h5Url;

            LogUtils.d("[TAI Native h5]", "openUrl start:" + url);
            // With no parameter there is nothing to hand to an open page, so the address is always
            // reloaded.
            if(webView!=null&&!TextUtils.isEmpty(h5Param)) {
                final String curUrl = webView.getUrl();
                LogUtils.i("[TAI Native h5]", "initData curUrl:" + curUrl + " new url:" + h5Url);
                if(!TextUtils.isEmpty(curUrl)&&curUrl.contains(h5Url)) {
                    LogUtils.d("[TAI Native h5]", "url already opened, dispatch event to web page");
                    JSONObject data = new JSONObject();
                    try {
                        data.put("param", h5Param);
                        webView.dispatchEvent(0, data);
                    }catch (JSONException e){
                        LogUtils.fe("[TAI Native h5]", e.toString());
                    }
                }else{
                    openUrl();
                }
            }else{
                openUrl();
            }
        }
    }

    private void openUrl() {
        LogUtils.i("[TAI Native h5]", "openUrl start:" + url);
        // Both failures end the activity, because nothing could be shown.
        if (TextUtils.isEmpty(url)) {
            LogUtils.e("[TAI Native h5]", "mUrl is null!");
            finish();
            return;
        }else if(!X5Checker.isX5Available()) {
            LogUtils.fe("[TAI Native h5]", "x5IsAvailable is false, openUrl return.");
            finish();
            return;
        }

        // The clients are created once and kept across reopens; only destroyWebView sets them back
        // to null.
        if (webViewClient == null){
            webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtils.i("[TAI Native h5]", "shouldOverrideUrlLoading:" + url);
                    // Returning true after loading the address here keeps every navigation inside
                    // this same view.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    LogUtils.i("[TAI Native h5]", "onPageStarted.");
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    LogUtils.i("[TAI Native h5]", "onPageFinished.");

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogUtils.w("[TAI Native h5]", "onReceivedError," + "errorCode:" + errorCode + ",isX5Core:" + (view
                            .getX5WebViewExtension() != null) + ",description:" + description + ",failingUrl:" + failingUrl);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Only this older error callback closes the activity; the two newer overloads
                    // below only log and defer to the base class.
                    Toast.makeText(view.getContext(), ResourceUtils.getResourceId("webview_error", "string"), Toast.LENGTH_SHORT).show();
                    // Created only so that the log records the call stack leading here.
                    RuntimeException t = new RuntimeException("here");
                    t.fillInStackTrace();
                    LogUtils.e("[TAI Native h5]", "Called: ", t);
                    finish();
                }

                @Override public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    LogUtils.w("[TAI Native h5]", "onReceivedError," + "webResourceRequest:" + webResourceRequest + ",webResourceError:" + webResourceError);
                    super.onReceivedError(view, webResourceRequest, webResourceError);
                }

                @Override public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    LogUtils.w("[TAI Native h5]", "onReceivedError," + "webResourceRequest:" + webResourceRequest + ",webResourceResponse:" + webResourceResponse);
                    super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
                }
            };
        }

        if(webChromeClient == null) {
            webChromeClient = new CustomWebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String s) {
                    super.onReceivedTitle(view, s);
                    LogUtils.i("[TAI Native h5]", "onReceivedTitle:" + s);
                    // A title containing "404", "403" or "502" is treated as an error page. For
                    // example, "502 Bad Gateway" stops loading, shows the toast and finishes.
                    if(s.contains("404") || s.contains("403") || s.contains("502")) {
                        view.stopLoading();
                        Toast.makeText(view.getContext(),ResourceUtils.getResourceId("webview_error", "string"),Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            };
        }

        // With no view yet, loading waits for webViewCreatedListener; a view that already exists
        // loads at once after its history and form data are cleared.
        if (webView == null) {
            final WebCenterHelper webCenterHelper = WebCenterHelper.getInstance();
            webCenterHelper.requestWebView(webViewCreatedListener);
        } else {
            LogUtils.i("[TAI Native h5]", "open H5 directly:" + webView);
            webView.clearHistory();
            webView.clearFormData();
            webView.removeCallbacks(null);

            if(pluginEngine == null) {
                pluginEngine = new PluginEngine(H5Activity.this);
                webView.setPluginEngine(pluginEngine);
                webView.setExtHandler(handler);
            }
            loadH5();
        }
    }

    /**
     * Requires webView to be non-null. The view stays invisible until message 3 arrives; if that
     * takes longer than 8000 ms, the timeout toasts and finishes. Each call posts another timeout
     * message.
     */
    private void loadH5() {
        LogUtils.i("[TAI Native h5]", "loadH5 start:" + url);
        final boolean isX5Core = (webView.getX5WebViewExtension() != null);
        webView.setVisibility(View.INVISIBLE);
        LogUtils.w("[TAI Native h5]", "mWebView invisible!isX5Core:" + isX5Core);
        webView.loadUrl(url);

        LogUtils.d("[TAI Native h5]", "send event EVENT_OPEN_URL_TIMEOUT delay");
        handler.sendEmptyMessageDelayed(EVENT_OPEN_URL_TIMEOUT, 8000L);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(1);
        webSettings.setDomStorageEnabled(true);

        LogUtils.i("[TAI Native h5]", "loadH5 end.");
    }

    private void showPage() {
        LogUtils.d("[TAI Native h5]", "showPage remove event EVENT_OPEN_URL_TIMEOUT");
        // Removes every pending timeout, so timeouts posted by repeated loadH5 calls are all
        // cancelled by one SHOW_PAGE.
        handler.removeMessages(EVENT_OPEN_URL_TIMEOUT);
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            LogUtils.d("[TAI Native h5]", "mWebView, Visible.");
        } else
            LogUtils.e("[TAI Native h5]", "mWebView is null!!!.");

    }


}
