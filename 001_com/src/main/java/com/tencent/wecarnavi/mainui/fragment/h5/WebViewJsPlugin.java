/*
 * Base class for JavaScript bridge plugins, each bound to one namespace. A manager builds a
 * plugin, calls initRuntime with the activity, then onWebViewCreated with the web view;
 * PluginRuntime holds both weakly so the plugin does not keep them alive. Requests come in through
 * handleJsRequest and go to the subclass's onMethodCalled. Replies go out through callbackJs as a
 * script call, or through dispatchEvent and dispatchExtMsg. After onDestroy, callbackJs sends
 * nothing.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class WebViewJsPlugin implements com.tencent.wecarnavi.mainui.fragment.h5.MapConst {
    public static class PluginRuntime {
        /**
         * Stays null until onWebViewCreated runs on a plugin that already has a runtime.
         */
        WeakReference<WeCarWebView> mWebView;
        WeakReference<Activity> mActivity;

        public PluginRuntime(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public String toString() {
            return "mWebView:" + mWebView + " ,mActivity:" + mActivity;
        }

        public WeCarWebView getWebView() {
            return mWebView != null ? mWebView.get() : null;
        }
    }

    public static final String NS_MCAR = "mcar";
    public static final String NS_CAR_OWNER = "carowner_service";
    public static final String KEY_CALLBACK = "callback";


    /**
     * Namespace key; the manager matches it against the request URL's host.
     */
    public final String nameSpace;
    public PluginRuntime mRuntime;
    /**
     * compareAndSet creates the runtime at most once, even with repeated or concurrent calls; a
     * null activity leaves the flag false so a later call can still initialize.
     */
    AtomicBoolean inited = new AtomicBoolean(false);
    private boolean isDestroy = false;

    public WebViewJsPlugin(String plugName) {
        this.nameSpace = plugName;
    }

    final void initRuntime(Activity activity) {
        if (activity != null && inited.compareAndSet(false, true)) {
            mRuntime = new PluginRuntime(activity);
        }
    }

    @Override
    public String toString() {
        return super.toString() + ". inited:" + inited;
    }

    public final void handleJsRequest(WebView view, String method, JSONObject msg) {
        // The JSON returned by onMethodCalled is discarded; subclasses reply through callbackJs.
        onMethodCalled(view, method, msg);
    }

    public abstract JSONObject onMethodCalled(WebView view, String method, JSONObject msg);

    public void dispatchEvent(int event, JSONObject arg) {
        // A missing runtime or web view is logged, while a web view already collected is skipped
        // silently.
        if (mRuntime != null && mRuntime.mWebView != null) {
            WeCarWebView webView = mRuntime.mWebView.get();
            if (webView != null) {
                webView.dispatchEvent2Javascript(event, arg);
            }
        } else {
            LogUtils2.d("X5_chrom_n_h5", nameSpace + " runtime incorrect! mRuntime: " + mRuntime);
        }
    }

    public void onWebViewCreated(WeCarWebView view) {
        // Ignored until initRuntime has succeeded, so initRuntime must come first.
        if (view != null && mRuntime != null) {
            mRuntime.mWebView = new WeakReference<WeCarWebView>(view);
        }
    }

    public void callbackJs(String callback, JSONObject result) {
        LogUtils2.d("X5_chrom_n_h5", nameSpace + " isDestroy:" + isDestroy + ", method:" + callback);
        WeCarWebView webView = mRuntime != null ? mRuntime.getWebView() : null;
        // Sends only when not destroyed, the web view is alive, and the callback name is non-empty
        // and not undefined in any letter case.
        if (!isDestroy && webView != null && !TextUtils.isEmpty(callback) && !"undefined".equalsIgnoreCase(callback)) {

            LogUtils2.d("X5_chrom_n_h5", nameSpace + " callbackJs:" + callback);
            result = result == null ? new JSONObject() : result;
            // Example: callback fn with result {"a":1} gives the script fn({"a":1}); a null result
            // gives fn({}).
            String script = callback + "(" + result.toString() + ")";
            webView.callJs(script);

            LogUtils2.d("X5_chrom_n_h5", nameSpace + " script:" + script);
        }
    }

    public void dispatchExtMsg(int what, int arg1, int arg2, Object obj) {
        WeCarWebView webView = mRuntime != null ? mRuntime.getWebView() : null;
        if (webView != null) {
            webView.dispatchExtMsg(what, arg1, arg2, obj);
        }
    }

    protected void onDestroy() {
        LogUtils2.d("X5_chrom_n_h5", nameSpace + " onDestroy.");
        // Only sets the flag; the runtime references stay, but callbackJs stops sending.
        isDestroy = true;

    }
}
