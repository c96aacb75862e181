/*
 * Watches a WebView's navigation and page loads, limits which URLs may open, and turns load
 * outcomes into WebPageListener callbacks. errorCode is shared across callbacks: it stays 0 on
 * success and is set by load errors, SSL errors (401) or the navigation timeout (1000).
 * onPageFinished reports success or error from it. Pending stop-loading timers live on one
 * Handler; each navigation or page start clears it before posting its own timer, and a finished
 * page cancels them.
 */
package ui.dialog;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;

import app.util.TextMatchUtils;

import java.util.List;

/**
 * 自定义WebViewClient，用于监听WebView的加载状态
 *
 */
public class CustomWebClient extends WebViewClient {
    private static final String TAG = "CustomWebClient";

    public List<String> blackListUrls;
    public final Handler handler;

    public int progress;
    public int errorCode = 0;


    /**
     * 是否允许打开该链接
     *
     * @param url 链接路径
     * @return 是否允许打开
     */
    public final boolean isUrlAllowed(String url) {
        if (url == null) {
            return false;
        }
        if (TextUtils.equals(url, "https://translator.example/glide-docs-cn/")
                || TextUtils.equals(url, "https://github.com/bumptech/glide/")
                || TextUtils.equals(url, "https://github.com/google/ExoPlayer/")
                || TextUtils.equals(url, "https://developer.android.com/media/media3/exoplayer/hello-world?hl=zh-cn")) {
            return true;
        }

        // The four exact URLs above pass outright; any other URL needs a host, so about:blank (no
        // host) is refused, and the host is then matched against the alternation of host fragments
        // below.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return TextMatchUtils.containsPattern(host,
                "smart-navi" + "|" + "myqcloud" + "|" + "cos-bucket\\.example" + "|"
                        + "beian\\.miit\\.gov\\.cn" + "|" + "(privacy|kf)\\.vendor\\.example");
    }

    /** 页面加载状态监听 */
    public WebPageListener listener;

    public interface WebPageListener {
        void onPageLoaded(String url);

        void onNavigationStart();

        void onPageError(String url, int errorCode);
    }

    public CustomWebClient(WebPageListener listener) {
        this.listener = listener;
        blackListUrls = AppFeatureConfigManager.getInstance().getConfigInfo().getWebBlackListUrl();
        // The no-argument Handler binds to the Looper of the constructing thread, so this client
        // must be built on a thread that has one, normally the UI thread.
        handler = new Handler();
    }

    /**
     * 记录浏览器加载进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        TLog.d(TAG, "onProgressChanged newProgress = " + progress);
    }

    /**
     * 重置浏览器状态
     */
    public void resetState() {
        errorCode = 0;
        progress = 0;
        // Passing null removes every pending runnable, dropping any armed stall or navigation
        // timer.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 页面加载结束，通知监听器
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            // After an error, the about:blank page loaded by the error handlers also finishes
            // here, so the listener gets onPageError with about:blank and the stored code, for
            // example 401 after an SSL error.
            if (errorCode == 0) {
                listener.onPageLoaded(url);
            } else {
                listener.onPageError(url, errorCode);
            }
        }
        if ("about:blank".equals(url)) {
            view.clearHistory();
            TLog.d(TAG, "onPageFinished cache cleared,  url = " + url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        TLog.d(TAG, "onPageStarted url = " + url);
        // This also clears a 15-second timer armed in shouldOverrideUrlLoading, leaving only the
        // 6-second stall timer posted next.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> stopStalledPageLoad(view, url), 6000L);
    }

    /**
     * 停止加载页面
     *
     * @param view 浏览器View
     * @param url 链接路径
     */
    private void stopStalledPageLoad(WebView view, String url) {
        view.stopLoading();
        TLog.d(TAG, "onPageStarted stopLoading called for url = "
                + url + ", mProgress = " + progress);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        TLog.e(TAG, "onReceivedError errorCode = " + errorCode);
        this.errorCode = errorCode;
        if (view != null) {
            view.loadUrl("about:blank");
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient handling cancels the SSL request, so the load does not proceed
        // over the failing certificate.
        super.onReceivedSslError(view, handler, error);
        TLog.e(TAG, "onReceivedSslError error=", error);
        this.errorCode = 401;
        if (view != null) {
            view.loadUrl("about:blank");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        final Uri uri = request.getUrl();
        // Disallowed URLs return true below, so the WebView does not load them and no listener
        // callback fires.
        boolean isAllow = isUrlAllowed(uri.toString());

        TLog.d(TAG, "shouldOverrideUrlLoading isAllow=" + isAllow + ",url = " + uri);
        if (isAllow) {
            resetState();
            if (listener != null) {
                listener.onNavigationStart();
            }
            // 设置加载超时15秒。若上面的onReceivedError()未得到调用。并且url也没有失败时，继续等待
            // 直到15秒时间到，就停止加载
            handler.postDelayed(() -> stopLoadingOnOverride(view, uri), 15000L);
            // The framework's default for this overload calls the String overload, so an allowed
            // URL is still checked against the blacklist prefixes.
            return super.shouldOverrideUrlLoading(view, request);
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null or empty blacklist, read once in the constructor, blocks nothing; otherwise any
        // URL starting with a listed prefix is swallowed by returning true.
        if (blackListUrls != null && !blackListUrls.isEmpty()) {
            for (int index = 0; index < blackListUrls.size(); index ++) {
                String black = blackListUrls.get(index);
                if (url != null && url.startsWith(black)) {
                    // 拦截
                    return true;
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 停止页面加载
     *
     * @param view 浏览器View
     * @param uri 跳转路径
     */
    private void stopLoadingOnOverride(WebView view, Uri uri) {
        view.stopLoading();
        TLog.d(TAG, "shouldOverrideUrlLoading stopLoading called for url = "
                + uri + ", mProgress = " + progress);
        // 1000 marks a navigation that hit the 15-second limit; it stays set, so a later
        // onPageFinished also reports an error until resetState runs.
        errorCode = 1000;
        if (listener != null) {
            listener.onPageError(uri.toString(), errorCode);
        }
    }

}
