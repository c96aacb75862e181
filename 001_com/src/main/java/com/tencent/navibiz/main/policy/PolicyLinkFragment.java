/*
 * Shows one policy web page in a WebView inside a full-screen card, and picks the day or night URL
 * from the skin state. Arguments come from newInstance or the static bundle helpers. onViewCreated
 * sets margins, configures the WebView and calls reloadPage, which posts loadPageContent to the
 * main-thread handler. The CustomWebClient reports page start, error and finish to pageCallback.
 * That callback shows or dismisses the shared LoadingDialog, shows error tips, and clears history
 * once when clearHistoryPending is set. Both back paths end in goBack, which pops the page in a
 * way that depends on the host activity.
 */
package com.tencent.navibiz.main.policy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseWebView;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

import app.util.AppUtils2;
import app.util.EventReportManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import ui.dialog.CustomWebClient;
import ui.dialog.LoadingDialog;

import app.device3.ScreenAdapter2;

/**
 * Listens to the back and reload views and to PolicyMainActivity back presses. The back button
 * steps through WebView history first, while onBackPressed always calls goBack.
 */
public class PolicyLinkFragment extends PolicyBaseFragment implements View.OnClickListener, PolicyMainActivity.BackPressedListener {

    private static final String TAG = "PolicyLinkFragment";

    /**
     * Uses the same BUNDLE_KEY_* keys that onViewCreated reads, so a fragment built here loads
     * these URLs.
     */
    public static PolicyLinkFragment newInstance(String bundleKeyTitle, String bundleKeyUrlDay, String bundleKeyUrlNight) {
        Bundle argument = new Bundle();
        argument.putString("BUNDLE_KEY_URL_DAY", bundleKeyUrlDay);
        argument.putString("BUNDLE_KEY_URL_NIGHT", bundleKeyUrlNight);
        argument.putString("BUNDLE_KEY_TITLE", bundleKeyTitle);
        PolicyLinkFragment fragment = new PolicyLinkFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * setCardWidthType(...) 设置全屏卡片宽度并刷新卡片尺寸
     */
    public final void resetCardWidth() {
        // Reapplies the card type the constructors set, then refreshes the card size.
        // onViewCreated calls this only when the host is MainUIActivity.
        setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true).addDefaultCardEdgeSpace(false).build());
        refreshCardHeightWidth();
    }

    public int baseMarginTop;

    /**
     * Screen width in dp above which the WebView container gets 180dp side margins instead of
     * 90dp.
     */
    private static final int PRINT_SCREEN_DP_THRESHOLD = 900;
    public BaseWebView webView;
    public RelativeLayout linkContainer;
    public View errorTipsContainer;
    public TextView errorTipsText;
    public View reloadView;
    public View backButton;
    public String dayUrl;
    public String nightUrl;
    /**
     * Set by onThemeUpdate so that reloadPage does a fresh load even when history exists.
     * loadPageContent resets it once it runs on an active view.
     */
    public boolean themeUpdated = false;
    public LoadingDialog loadingDialog;
    /**
     * Armed before each fresh load. The next page error or page finish clears WebView history once
     * and disarms it.
     */
    public boolean clearHistoryPending = false;
    public String fromPage;

    /**
     * Main-looper handler that defers loadPageContent. onDestroy removes all of its pending
     * callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public final CustomWebClient.WebPageListener pageCallback = new CustomWebClient.WebPageListener() {

        // Stored at each navigation start and used in onPageLoaded for the duration. For example,
        // a start at 1000 ms and a finish at 1750 ms reports "750".
        public long startTime = 0;

        @Override
        public void onNavigationStart() {
            startTime = System.currentTimeMillis();

            TLog.e(TAG, "OnPageCallback onLoadStarted");
            // The start time is recorded before this check, so it updates even when the view is
            // inactive.
            if (!isViewActive()) {
                return;
            }

            showLoadingDialog();
        }

        @Override
        public void onPageError(String url, int errorCode) {
            TLog.e(TAG, "OnPageCallback onErrorReceived， errorCode = " + errorCode);
            if (!isViewActive()) {
                return;
            }

            // A failed fresh load also uses up the pending history clear, so the flag does not
            // carry over to a later page.
            if (webView != null && clearHistoryPending) {
                webView.clearHistory();
                clearHistoryPending = false;
            }

            String errorMsg = "页面加载失败，请稍后重试";
            // Only error code 1000 switches to the second message; every other code keeps the
            // default.
            if (errorCode == 1000) {
                errorMsg = "网络不佳，加载超时，请稍后重试";
            }
            showErrorTips(errorMsg);
        }

        @Override
        public void onPageLoaded(String url) {
            TLog.e(TAG, "OnPageCallback onLoadFinished url=" + url);

            if (!isViewActive()) {
                return;
            }

            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            Map<String, String> params = new ArrayMap<>();
            params.put("webUrl", url);
            params.put("duration", String.valueOf(totalTime));
            // The duration is sent as a string, and it is reported before the loading dialog is
            // dismissed.
            EventReportManager.getInstance().reportEventWithParams(false, "ar_navi_settings_navi_webview_load", params);

            // 加载完成
            dismissLoadingDialog();
            onLoadFinishedHook();
            // Clearing after the load keeps only the new page in history. canGoBack is then false,
            // so the next reloadPage takes the fresh-load branch.
            if (webView != null && clearHistoryPending) {
                webView.clearHistory();
                clearHistoryPending = false;
            }
        }

        public void onLoadFinishedHook() {
        }
    };


    /**
     * Field initializers run in declaration order, so pageCallback already exists when this client
     * is built.
     */
    public final CustomWebClient pageClient = new CustomWebClient(pageCallback);

    public final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Passes every progress change on to pageClient, so the client gets progress as well
            // as navigation callbacks.
            pageClient.setProgress(newProgress);
        }
    };

    /**
     * Both constructors set the same full-screen card with global shadow and no default edge
     * space. The second also stores the source page, which a "from" argument can later override in
     * initView.
     */
    public PolicyLinkFragment() {
        setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true).addDefaultCardEdgeSpace(false).build());
    }

    public PolicyLinkFragment(String from) {
        setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true).addDefaultCardEdgeSpace(false).build());
        fromPage = from;
    }

    /**
     * Each bundle helper uses the key layout that newInstance builds. The day and night URLs
     * differ in every helper except this one, where both keys hold the same address.
     */
    public static Bundle getBeianBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_URL_DAY", "https://beian.miit.gov.cn");
        bundle.putString("BUNDLE_KEY_URL_NIGHT", "https://beian.miit.gov.cn");
        bundle.putString("BUNDLE_KEY_TITLE", "ICP/IP地址/域名信息备案管理系统");
        return bundle;
    }

    public static Bundle getPrivacyBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_URL_DAY", "https://policy.example/ua/v5/qmap-private-day.html");
        bundle.putString("BUNDLE_KEY_URL_NIGHT", "https://policy.example/ua/v5/qmap-private-night.html");
        bundle.putString("BUNDLE_KEY_TITLE", "隐私声明");
        return bundle;
    }

    public static Bundle getThirdPartySdkBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_URL_DAY", "https://policy.example/ua/v4/third-party-sdk-day.html");
        bundle.putString("BUNDLE_KEY_URL_NIGHT", "https://policy.example/ua/v4/third-party-sdk-night.html");
        bundle.putString("BUNDLE_KEY_TITLE", "第三方SDK目录");
        return bundle;
    }

    public static Bundle getServiceTermsBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_URL_DAY", "https://policy.example/ua/v5/qmap-service-day.html");
        bundle.putString("BUNDLE_KEY_URL_NIGHT", "https://policy.example/ua/v5/qmap-service-night.html");
        bundle.putString("BUNDLE_KEY_TITLE", "服务条款");
        return bundle;
    }

    public static Bundle getPersonalInfoBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_URL_DAY", "https://policy.example/ua/v4/personal-information-list-day.html");
        bundle.putString("BUNDLE_KEY_URL_NIGHT", "https://policy.example/ua/v4/personal-information-list-night.html");
        bundle.putString("BUNDLE_KEY_TITLE", "收集个人信息明示清单");
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before super.onCreateView, so the provider step comes before the base class creates
        // the view.
        hookWebViewProvider();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_policy_link;
    }

    @Override
    public void initAccessibility(View contentView) {
        super.initAccessibility(contentView);
        // Needs initView to have assigned reloadView first.
        reloadView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        reloadView.setContentDescription("刷新");
    }

    @Override
    public void initView(View contentView) {

        if(getArguments() != null) {
            // A "from" argument replaces the constructor value; without one, the constructor value
            // stays.
            fromPage = getArguments().getString("from", fromPage);
        }

        backButton = contentView.findViewById(R.id.iv_back);
        linkContainer = contentView.findViewById(R.id.policy_link_container);
        // The cast needs margin-capable layout params. applyMargins then adds the adapter's
        // container margins to the existing ones.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linkContainer.getLayoutParams();
        ViewConfigInfo viewConfig = ScreenAdapter2.getViewConfigWithMargin();
        applyMargins(linkContainer, params, viewConfig);
        webView = contentView.findViewById(R.id.webview);
        errorTipsContainer = contentView.findViewById(R.id.container_error_tips);
        errorTipsText = contentView.findViewById(R.id.tv_error_tips);
        reloadView = contentView.findViewById(R.id.imgv_reload);
        backButton.setOnClickListener(this);
        reloadView.setOnClickListener(this);
    }

    @Override
    public boolean isFloatContainer() {
        // Only this exact source string returns true; a null fromPage gives false.
        return "UserLoginStrongTipsFragment".equals(fromPage);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Has to be set before applyStatusBarMargin, which adds it to the container top margin.
        baseMarginTop = getResources().getDimensionPixelSize(R.dimen.dp_12);
        if (getArguments() != null) {
            dayUrl = getArguments().getString("BUNDLE_KEY_URL_DAY");
            nightUrl = getArguments().getString("BUNDLE_KEY_URL_NIGHT");
            getArguments().getString("BUNDLE_KEY_TITLE");
        }
        RelativeLayout containerRL = (RelativeLayout) view.findViewById(R.id.webview_container_rl);
        if (containerRL != null) {
            int screenWidthDP = ScreenAdapter2.getScreenWidthDp();
            TLog.e(TAG, " screenWidthDP : " + screenWidthDP);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerRL.getLayoutParams();
            // Example: 1024 dp takes the 180dp branch. Exactly 900 dp takes the 90dp branch
            // because the test is strictly greater than.
            if (screenWidthDP > PRINT_SCREEN_DP_THRESHOLD) {
                // Without a context, the raw number is used as pixels instead of a resolved
                // dimension.
                params.leftMargin = getContext() == null ? 180 : getContext().getResources().getDimensionPixelOffset(R.dimen.dp_180);
                params.rightMargin = getContext() == null ? 180 : getContext().getResources().getDimensionPixelOffset(R.dimen.dp_180);
            } else {
                params.leftMargin = getContext() == null ? 90 : getContext().getResources().getDimensionPixelOffset(R.dimen.dp_90);
                params.rightMargin = getContext() == null ? 90 : getContext().getResources().getDimensionPixelOffset(R.dimen.dp_90);
            }
        }
        // Order matters. The margin step needs the views from initView and baseMarginTop, and
        // setupWebView installs the clients so the first load's callbacks reach pageCallback.
        applyStatusBarMargin();
        setupWebView();
        reloadPage();
        if (isInMainActivity()) {
            resetCardWidth();
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Forces the fresh-load branch, so the URL for the new skin loads instead of a reload of
        // the current page.
        themeUpdated = true;
        reloadPage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgv_reload) {
            reloadPage();
        } else if (id == R.id.iv_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.e(TAG, "onDestroyView");

        // Drops any posted loadPageContent before the WebView is destroyed below.
        handler.removeCallbacksAndMessages(null);
        dismissLoadingDialog();
        if (webView != null) {
            // The WebView is detached, blanked, paused, stripped of both clients and then
            // destroyed. Nulling the field makes the webView checks in pageCallback skip it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();

            webView = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        goBack();
        // Always reports the press as consumed, even when goBack finds no host activity.
        return true;
    }

    public final boolean isInMainActivity() {
        return getActivity() != null && getActivity() instanceof MainUIActivity;
    }

    public final void applyStatusBarMargin() {
        if (ServiceManager.getInstance().getAdapterService().getConfigManager() != null) {
            ViewConfigInfo mainViewConfig = ScreenAdapter2.getViewConfigWithMargin();
            boolean adapterScreen = ScreenAdapter2.shouldUseImmersiveStatusBar();
            if (mainViewConfig != null && adapterScreen) {
                // Example: containerMarginTop 40 plus baseMarginTop 24 gives 64. The status bar
                // height is used only when that sum is exactly 0.
                int top = mainViewConfig.containerMarginTop + baseMarginTop;
                if (top == 0 && mainViewConfig.statusBarHeight > 0) {
                    top = mainViewConfig.statusBarHeight;
                }

                // The back and reload buttons get the same top margin so they line up.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
                layoutParams.topMargin = top;
                backButton.setLayoutParams(layoutParams);

                layoutParams = (ViewGroup.MarginLayoutParams) reloadView.getLayoutParams();
                layoutParams.topMargin = top;
                reloadView.setLayoutParams(layoutParams);
            }
        }
    }

    public final void setupWebView() {
        // A color of 0 gives a transparent background, so the container shows through.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(pageClient);
        webView.setWebChromeClient(chromeClient);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // webview注入javascript对象给h5的漏洞bug 优化
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // These named interfaces are removed before any page loads.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        WebSettings webSettings = webView.getSettings();

        // JavaScript and DOM storage are on, and file access is off. Zoom is disabled, pages use
        // single-column layout, and the default font size is 18.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSavePassword(true);
        webSettings.setDefaultFontSize(18);
        webSettings.setAllowFileAccess(false); // 禁止访问文件
        webSettings.setDomStorageEnabled(true); // DOM Storage
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false); //禁止通过file url加载的Javascript读取其他的本地文件

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public final void reloadPage() {
        // Example: on first open canGoBack is false, so the history clear is armed and the load is
        // posted. After a link is followed, canGoBack is true and the linked page reloads in
        // place.
        if (themeUpdated || !webView.canGoBack()) {
            clearHistoryPending = true;
            pageClient.resetState();
            errorTipsContainer.setVisibility(View.GONE);
            // Posting runs the load on a later main-loop turn, after this method returns. That is
            // why loadPageContent checks isViewActive again.
            handler.post(() -> {
                loadPageContent();
            });
        } else {
            webView.reload();
        }
    }

    private void loadPageContent() {
        if (!isViewActive()) {
            return;
        }

        if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            // isDay picks dayUrl, otherwise nightUrl.
            String url = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay() ? dayUrl : nightUrl;
            webView.setVisibility(View.VISIBLE);
            errorTipsContainer.setVisibility(View.GONE);
            webView.loadUrl(url);
            // 加载中
            showLoadingDialog();
        } else {
            // With no network no load starts. showErrorTips also dismisses any loading dialog.
            showErrorTips("无网络，请检查网络连接");
        }
        // Reset on both branches, so a theme-forced fresh load happens only once.
        themeUpdated = false;
    }

    public final void goBack() {
        Activity hostActivity = getHostActivity();
        if (hostActivity != null) {
            // In PolicyMainActivity it pops through the overridden popBackView and hides the link
            // container. In MainUIActivity the activity pops. Any other host does nothing.
            if (hostActivity instanceof PolicyMainActivity) {
                popBackView();
                ((PolicyMainActivity) hostActivity).setLinkContainerVisible(false);
            } else if (hostActivity instanceof MainUIActivity) {
                ((MainUIActivity) hostActivity).popBackView();
            }
        } else {
            TLog.e(TAG, "ERROR goback activity is null");
        }
    }

    private void abortLoading() {
        // Runs through the callback given to LoadingDialog. It stops the load, resets the client
        // and steps back one page if history allows.
        webView.stopLoading();
        pageClient.resetState();
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public final void showLoadingDialog() {
        if (!isViewActive()) {
            return;
        }

        // Reuses one dialog while it exists. dismissLoadingDialog nulls it, so the next show
        // builds a new one for the current host activity.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getHostActivity(), "正在加载...", null, () -> {
                abortLoading();
            });
        }
        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // The field is nulled only when the dialog was showing; a dialog that was created but
            // not shown is kept.
            loadingDialog = null;
        }
    }

    public final void showErrorTips(String errorTips) {
        dismissLoadingDialog();
        // The WebView stays hidden until loadPageContent shows it again and hides the tips.
        webView.setVisibility(View.GONE);
        errorTipsContainer.setVisibility(View.VISIBLE);
        errorTipsText.setText(errorTips);
    }

    public final void applyMargins(View view, ViewGroup.MarginLayoutParams params, ViewConfigInfo viewConfigInfo) {
        if (viewConfigInfo == null || view == null || params == null) {
            return;
        }
        int marginTop = viewConfigInfo.containerMarginTop;
        TLog.i(TAG, "updateLayoutParams: topMargin=" + params.topMargin + "containerMarginTop=" + marginTop);
        // Each adapter margin is added to the existing one, and 0 leaves it unchanged. Example: a
        // top margin of 16 with containerMarginTop 30 becomes 46.
        params.topMargin = marginTop == 0 ? params.topMargin : params.topMargin + marginTop;
        int marginBottom = viewConfigInfo.containerMarginBottom;
        params.bottomMargin = marginBottom == 0 ? params.bottomMargin : params.bottomMargin + marginBottom;
        int marginLeft = viewConfigInfo.containerMarginLeft;
        params.leftMargin = marginLeft == 0 ? params.leftMargin : params.leftMargin + marginLeft;
        int marginRight = viewConfigInfo.containerMarginRight;
        params.rightMargin = marginRight == 0 ? params.rightMargin : params.rightMargin + marginRight;
        view.setLayoutParams(params);
    }

    /**
     * 系统应用中通过反射预先创建 WebViewFactory 的 WebViewProvider 实例
     */
    public final void hookWebViewProvider() {
        // Only system apps continue; any other app returns at once.
        if (!AppUtils2.isSystemApp(getContext())) {
            return;
        }

        try {
            Class webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            Field sProviderInstance = webViewFactoryClass.getDeclaredField("sProviderInstance");

            sProviderInstance.setAccessible(true);
            Object sProviderInstanceObject = sProviderInstance.get(null);

            // An existing provider instance is left alone.
            if (sProviderInstanceObject != null) {
                TLog.d(TAG, "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod = webViewFactoryClass.getDeclaredMethod("getProviderClass");

            getProviderClassMethod.setAccessible(true);

            // Finds the provider class through the platform's getProviderClass, then builds it
            // with a WebViewDelegate created through its declared constructor.
            Class factoryProviderClass = (Class) getProviderClassMethod.invoke(webViewFactoryClass);

            Class delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor providerConstructor = factoryProviderClass.getConstructor(delegateClass);

            if (providerConstructor != null) {
                providerConstructor.setAccessible(true);
                Constructor delegateConstructor = delegateClass.getDeclaredConstructor();

                delegateConstructor.setAccessible(true);
                sProviderInstance.set("sProviderInstance", providerConstructor.newInstance(delegateConstructor.newInstance()));
            }

            TLog.d(TAG, "Hook done!");
        } catch (Throwable e) {
            TLog.e(TAG, e.getMessage());
        }
    }

}
