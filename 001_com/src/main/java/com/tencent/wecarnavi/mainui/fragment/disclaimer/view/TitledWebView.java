/*
 * Page view made of a title bar and a MultiStateLayout with three states: 1 is loading, 2 is an
 * error page and 3 is a WeCarWebView. loadHtml or loadUrl stores the data type and content. If no
 * usable web view exists, one is requested from WebViewFactory, and its creation callback sends
 * message 1 so that handleMessage loads the stored data. Otherwise the data loads at once. The web
 * view client shows state 3 when a page finishes and state 2 on error. Retry from the error page
 * sends message 2, and the back click on the title bar goes to the presenter set with
 * setPresenter.
 */
package com.tencent.wecarnavi.mainui.fragment.disclaimer.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wecarnavi.WebViewFactory;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.h5.WeCarWebView;
import com.tencent.wecarnavi.mainui.fragment.h5.WeCarWebViewClient;
import com.tencent.wecarnavi.mainui.fragment.h5.view.PoiTitleBar;
import com.tencent.wecarnavi.mainui.util.CallbackHandler;
import com.tencent.wecarnavi.mainui.widget.ErrorView;
import com.tencent.wecarnavi.mainui.widget.LoadingView;
import com.tencent.wecarnavi.mainui.widget.MultiStateLayout;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.SkinHelper;
import com.tencent.wecarnavi.navisdk.fastui.web.view.IWebPageView;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtil;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.webview.OnWebViewCreatedListener;

import java.util.Observable;

/**
 * 带TitleView的webView
 *
 */
public class TitledWebView extends RelativeLayout implements Handler.Callback, IWebPageView {

    /**
     * 将要加载的数据类型。
     */
    private int dataType;

    /**
     * 加载数据内容。
     */
    private String dataContent;
    /**
     * Null until setPresenter runs; back and retry events are dropped while it is null.
     */
    private com.tencent.wecarnavi.navisdk.fastui.web.presenter.WebPagePresenter presenter;

    /**
     * inflate with attachToRoot true returns the root, so this is this view itself; updateSkin
     * uses it as a background target.
     */
    private View rootView;
    private PoiTitleBar titleBar;
    private MultiStateLayout multiStateLayout;
    /**
     * Fetched the first time state 2 is shown, so that the retry callback is attached only once.
     */
    private ErrorView errorView;
    /**
     * Null until initWebView; it is fetched again whenever it is null or reports isDestroyed.
     */
    private WeCarWebView webView;
    /**
     * Built with this view as its Handler.Callback; messages 1 and 2 sent to it are handled in
     * handleMessage.
     */
    private CallbackHandler handler = new CallbackHandler(this);

    /**
     * Sends message 1 instead of loading directly, so loading goes through handleMessage case 1.
     */
    private final OnWebViewCreatedListener webViewCreatedListener = new OnWebViewCreatedListener() {
        @Override
        public void onWebViewCreated() {
            // WebView已创建，加载数据
            handler.sendEmptyMessage(1);
        }
    };

    private ErrorView.OnRetryCallback retryCallback = new ErrorView.OnRetryCallback() {
        @Override
        public void onRetry() {
            // 重试
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * WebView回调
     */
    WeCarWebViewClient webViewClient = new WeCarWebViewClient() {
        // A finished page switches to state 3 and applies the current day or night skin to the
        // page.
        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            showState(3);

            boolean isDayStyle = (NaviSdk.getSkinManager().getSkinStyle() == SkinStyle.day);
            LogUtil.info("X5_chrom_n_h5", "setDayOrNight：" + isDayStyle);
            webView.setDayOrNight(isDayStyle);
        }

        @Override
        protected void handleError() {
            super.handleError();
            LogUtil.info("X5_chrom_n_h5", "handleError.");
            // Any load error shows state 2, which also attaches the retry callback via showState.
            showState(2);
        }
    };

    private PoiTitleBar.OnTitleClickListener titleClickListener = new PoiTitleBar.OnTitleClickListener() {

        @Override
        public void onTitleClicked(View view, int id, boolean repeated) {
            // Only id 1 triggers presenter.onBackClicked; all other ids are ignored.
            switch (id) {
                case 1:
                    if (presenter != null) {
                        presenter.onBackClicked();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public TitledWebView(Context context) {
        super(context);

        init(context);
    }

    public TitledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TitledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        // Each constructor runs this, so the title bar and state layout are always set up before
        // any other method runs.
        rootView = LayoutInflater.from(context).inflate(R.layout.mainui_webview_with_title, this, true);
        onFindViews(rootView);
    }

    protected void onFindViews(View containerView) {

        titleBar = (PoiTitleBar) containerView.findViewById(R.id.view_title);
        multiStateLayout = (MultiStateLayout) containerView.findViewById(R.id.multistate_layout);
        // 1：加载中，2：错误页，3：网页
        multiStateLayout.addState(1, LoadingView.class);
        // These ids are the keys used by showState, getStateView and handleError throughout this
        // class.
        multiStateLayout.addState(2, ErrorView.class);
        multiStateLayout.addState(3, WeCarWebView.class);
        LogUtil.info("X5_chrom_n_h5", "onFindViews");

        titleBar.setTitleClickListener(titleClickListener);

    }

    public void updateSkin() {
        titleBar.onInitSkins();
        SkinHelper.setBackgroundColorRes(rootView, R.color.n_maphomemore_content_bg);
        SkinHelper.setBackgroundColorRes(multiStateLayout, R.color.n_maphomemore_content_bg);
        multiStateLayout.onInitSkins();

        // Only the view of the state currently shown is restyled.
        updateStateViewStyle();
    }

    private void updateStateViewStyle() {
        int currState = multiStateLayout.getCurrState();
        SparseArray<Integer> children = new SparseArray<>();

        // When the current state has no view, nothing is restyled.
        View view = multiStateLayout.getStateView(currState, false);

        if (view != null) {
            // Each case checks the view's class before casting, so an unexpected view type is
            // skipped instead of being cast.
            switch (currState) {

                case 1:
                    if (view instanceof LoadingView) {
                        ((LoadingView) view).updateStyle();
                    }
                    break;

                case 2:
                    if (view instanceof ErrorView) {
                        ((ErrorView) view).updateStyle();
                    }
                    break;

                case 3:

                    if (view instanceof WeCarWebView) {
                        SkinHelper.setBackgroundColorRes((WeCarWebView) view, R.color.n_maphomemore_content_bg);
                        boolean isDayStyle = (NaviSdk.getSkinManager().getSkinStyle() == SkinStyle.day);
                        ((WeCarWebView) view).setDayOrNight(isDayStyle);
                    }
                    break;

                default:
                    break;

            }
        }

    }


    /**
     * 初始化webview
     */
    public void initWebView() {
        LogUtil.info("X5_chrom_n_h5", "initWebView");

        // Takes the web view from state 3 of the layout rather than creating one here.
        webView = (WeCarWebView) multiStateLayout.getStateView(3, true);
        SkinHelper.setBackgroundColorRes(webView, R.color.n_maphomemore_content_bg);
        webView.setDayOrNight(NaviSdk.getSkinManager().getSkinStyle() == SkinStyle.day);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);


        // When there is no X5 extension, the scroll bar drawables are left as they are.
        final IX5WebViewExtension x5WebViewExtension = webView.getX5WebViewExtension();
        if(x5WebViewExtension != null) {
            //滚动条
            x5WebViewExtension.setVerticalTrackDrawable(null);
            x5WebViewExtension.setVerticalScrollBarDrawable(null);
        }

        // Needs webView to be set, so it runs only after the web view is fetched above.
        setupWebSettings();
    }

    public int getCurrState() {
        return multiStateLayout.getCurrState();
    }

    /**
     * 设置webview参数
     */
    public void setupWebSettings() {

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSavePassword(false);
        settings.setDefaultFontSize(18);
        // The client installed here is the one that moves the layout to state 3 or 2.
        webView.setWebViewClient(webViewClient);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        settings.setLoadsImagesAutomatically(true);
        // 优先使用缓存
        settings.setCacheMode(1);
        // Both file-URL setters run only on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        SkinHelper.setBackgroundColorRes(webView, R.color.n_maphomemore_content_bg);
        boolean isDayStyle = (NaviSdk.getSkinManager().getSkinStyle() == SkinStyle.day);
        webView.setDayOrNight(isDayStyle);

        LogUtil.info("X5_chrom_n_h5", "initWebView");
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    public void setPresenter(com.tencent.wecarnavi.navisdk.fastui.web.presenter.WebPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void loadHtml(String htmlContent) {
        // Type 1 makes loadWebViewData treat the content as HTML text.
        loadData(1, htmlContent);
    }

    @Override
    public void loadUrl(String url) {
        // Type 2 makes loadWebViewData treat the content as a URL.
        loadData(2, url);
    }

    /**
     * 加载数据
     *
     * @param type 1：html文本，2：url
     * @param data
     */
    private void loadData(int type, String data) {
        // Stored before preparing, so the deferred message-1 path loads the latest request; two
        // calls made before creation each request a web view, and both loads use the content of
        // the second call.
        dataType = type;
        dataContent = data;
        prepareAndLoad();
    }

    private void prepareAndLoad() {
        // A missing or destroyed web view is requested from the factory, whose callback arrives
        // later; otherwise the data load right away.
        if (webView == null || webView.isDestroyed()) {
            // 初始化 WebVew 实例
            WebViewFactory.getInstance().requestWebView(webViewCreatedListener);
        } else {
            // 已经创建
            loadWebViewData();
        }
    }

    private void loadWebViewData() {
        // Reached from message 1 while webView is still null, so the instance is fetched from the
        // state layout and configured before loading.
        if (webView == null || webView.isDestroyed()) {
            initWebView();
        }

        // Any other dataType, including the initial 0, loads nothing.
        if (dataType == 1) {
            webView.loadDataWithBaseURL(null, dataContent, "text/html", "utf-8", null);
        } else if (dataType == 2) {
            webView.loadUrl(dataContent);
        }
    }

    @Override
    public void showState(int state) {
        multiStateLayout.showState(state);

        // getStateView may return null here; the lookup is then repeated the next time state 2 is
        // shown.
        if (errorView == null && state == 2) {
            errorView = (ErrorView) multiStateLayout.getStateView(2, false);

            if (errorView != null) {
                errorView.setRetryCallback(retryCallback);
            }
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for every message, including unknown ones.
        switch (msg.what) {
            case 1:
                loadWebViewData();
                break;
            case 2:
                if (presenter != null) {
                    presenter.onRetry();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
