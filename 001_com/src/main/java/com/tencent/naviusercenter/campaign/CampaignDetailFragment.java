/*
 * Shows a campaign web page in an embedded WebView inside a card, switching between a loading bar,
 * the page and an error panel. initView reads the url and title from the arguments, sets the title
 * and back button, and installs the WebView settings and client; onViewCreated then calls loadUrl.
 * loadUrl checks the url and the network, adds the current skin theme as a query parameter, hides
 * everything but the loading bar and starts the load. The WebViewClient callbacks end that state:
 * onPageFinished reveals the page unless an error is showing, and onReceivedError replaces it with
 * the error panel.
 */
package com.tencent.naviusercenter.campaign;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentCampaignDetailBinding;

/**
 * Display campaign h5 url in embedded WebView with basic error handling.
 */
public class CampaignDetailFragment extends BaseMVVMFragment<FragmentCampaignDetailBinding>
        implements View.OnClickListener {

    /**
     * The keys "url" and "BUNDLE_KEY_TITLE" must match the ones readArguments reads back; a null
     * title is allowed and initView then shows the default title string.
     */
    public static CampaignDetailFragment newInstance(String campaignUrl, @Nullable String title) {
        CampaignDetailFragment fragment = new CampaignDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", campaignUrl);
        bundle.putString("BUNDLE_KEY_TITLE", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void initView(View view) {
        // Landscape uses a wrap/match card and portrait a full-screen card, both without the
        // default edge space and with the automatic shadow.
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true)
                    .build());
        }

        // Fills mCampaignUrl and mTitle first, because the title text below and loadUrl both read
        // them.
        readArguments();
        binding.titleLayout.titleText.setText(TextUtils.isEmpty(mTitle) ?
                getString(R.string.user_campaign_detail_title_default) : mTitle);
        binding.titleLayout.backButton.setOnClickListener(this);

        // Installs the WebViewClient whose callbacks end the loading state that loadUrl starts.
        configureWebView();
    }

    @Override
    public void onClick(View view) {
        // Taps inside AppUtils' single-click window for this tag are dropped, so a double tap
        // cannot go back twice.
        if (!AppUtils.isSingleClick(FRAGMENT_TAG)) {
            return;
        }

        if (view.getId() == binding.titleLayout.backButton.getId()) {
            // go back inside the WebView first, otherwise leave the page.
            if (binding.webView.getVisibility() == View.VISIBLE
                    && binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                UserOperationRecorder.record(UserOperation.BACK);
                back();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the load, detaches the chrome client, clears child views and destroys the WebView
        // before super runs, while binding still points at this view.
        if (binding != null) {
            WebView webView = binding.webView;
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Tells the page which skin is active; the "window.__setTheme &&" guard makes the script
        // do nothing on pages without that function. For example, a night skin sends
        // "window.__setTheme && window.__setTheme('dark')", and the null callback ignores the
        // result.
        boolean day = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        String theme = day ? "light" : "dark";
        String cmd = "window.__setTheme && window.__setTheme('" + theme + "')";
        binding.webView.evaluateJavascript(cmd, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load once the view exists, which depends on initView having already read the
        // arguments and set up the WebView.
        loadUrl();
    }

    @Override
    public FragmentCampaignDetailBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Always passes false, so the binding never adds its root to the container itself.
        return FragmentCampaignDetailBinding.inflate(inflater, container, false);
    }

    public final void loadUrl() {
        // A null or empty url shows the load-failed message without touching the WebView.
        if (TextUtils.isEmpty(mCampaignUrl)) {
            TLog.w(FRAGMENT_TAG, "loadUrl: empty url");
            showError(getString(R.string.user_campaign_detail_error_load_failed));
            return;
        }

        // With no network the same error panel shows the no-network message instead, and no load
        // starts.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            TLog.w(FRAGMENT_TAG, "loadUrl: no network");
            showError(getString(R.string.user_campaign_detail_error_no_network));
            return;
        }

        boolean day = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        String theme = day ? "light" : "dark";

        // The theme goes into the query string so the page can style itself before any script
        // runs. For example, a url ending in "?id=7" with the day skin becomes
        // "?id=7&theme=light"; appendQueryParameter adds the pair even when a theme parameter is
        // already present.
        Uri uri = Uri.parse(mCampaignUrl);
        Uri withTheme = uri.buildUpon()
                .appendQueryParameter("theme", theme)
                .build();
        String finalUrl = withTheme.toString();
        TLog.i(FRAGMENT_TAG, "loadUrl: " + finalUrl);

        // Clearing the error panel lets a repeated call drop an earlier error; the WebView stays
        // hidden until onPageFinished shows it, so only the loading bar is visible.
        binding.errorContainer.setVisibility(View.GONE);
        binding.webView.setVisibility(View.GONE);
        showLoading();
        binding.webView.loadUrl(finalUrl);
    }

    /**
     * With no arguments both fields stay null, and loadUrl then reports the empty-url error.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mCampaignUrl = arguments.getString("url");
        mTitle = arguments.getString("BUNDLE_KEY_TITLE");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();

        // JS & DOM storage
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // No zoom, no wide viewport
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);

        // security: avoid file access
        settings.setAllowFileAccess(false);
        // The same file-access block is kept for scripts loaded from file URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // LOAD_DEFAULT lets the cache be used as the HTTP cache headers allow.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // remove JS interfaces that the system may expose
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TLog.d(FRAGMENT_TAG, "onPageFinished url=" + url);
                // Page callbacks are not tied to the fragment's view lifecycle, so UI updates are
                // skipped whenever isViewActive reports false.
                if (!isViewActive()) {
                    return;
                }
                hideLoading();
                // Keeps the WebView hidden when onReceivedError has already shown the error panel
                // for this load.
                if (binding.errorContainer.getVisibility() != View.VISIBLE) {
                    binding.webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TLog.d(FRAGMENT_TAG, "onPageStarted url=" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                TLog.e(FRAGMENT_TAG, "onReceivedError errorCode=" + errorCode + ", desc="
                        + description + ", url=" + failingUrl);
                if (!isViewActive()) {
                    return;
                }
                // Any reported error replaces the page with the load-failed message; errorCode and
                // description are only logged.
                showError(getString(R.string.user_campaign_detail_error_load_failed));
            }
        });

        // A plain chrome client; onDestroyView sets it back to null before destroying the WebView.
        webView.setWebChromeClient(new WebChromeClient());
    }

    public final void showLoading() {
        binding.loadingBar.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        binding.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Hides the loader and the WebView before showing the message, so the error panel is the only
     * visible state; onPageFinished checks that panel's visibility.
     */
    public final void showError(String message) {
        hideLoading();
        binding.webView.setVisibility(View.GONE);
        binding.errorTips.setText(message);
        binding.errorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Filled only by readArguments from the fragment arguments.
     */
    public String mCampaignUrl;
    public String mTitle;

    private static final String FRAGMENT_TAG = "CampaignDetailFragment";
}
