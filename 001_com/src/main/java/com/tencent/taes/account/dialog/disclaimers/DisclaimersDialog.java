/*
 * Shows the service agreement or privacy policy page inside a dialog, loading a URL in a WebView
 * and styling the dialog for day or night mode. onCreate prepares the WebView provider, inflates
 * the layout, builds and configures the WebView in initView, then updateTheme applies the mode's
 * resources and starts the load. A WebViewClient and the isLoadError flag switch between the
 * loading spinner, the page and the error panel. show and dismiss broadcast entering and leaving a
 * long-text scene. When driving lock is enabled, driving-control status changes cover the page
 * with a lock view.
 */
package com.tencent.taes.account.dialog.disclaimers;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.taes.account.dialog.DrivingControlHelper;
import com.tencent.taes.account.dialog.base.BaseDialog;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.framework.R;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tai.pal.client.PALVehicleRichInfoManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 服务协议与隐私政策页面
 */

@Keep
public class DisclaimersDialog extends BaseDialog implements PALVehicleRichInfoManager.OnDrivingControlStatusChangeListener {

    private static final String TAG = "DisclaimersActivity";

    /**
     * Day and night variants of the service agreement and privacy policy pages, one pair for each.
     */
    public static final String URL_SERVICE_DAY = "https://cdn.example/ua/v2/accservice.html";
    public static final String URL_SERVICE_NIGHT = "https://cdn.example/ua/v2/accservicenight.html";
    public static final String URL_PRIVATE_DAY = "https://cdn.example/ua/v2/accprivate.html";
    public static final String URL_PRIVATE_NIGHT = "https://cdn.example/ua/v2/accprivatenight.html";

    private ImageView mBack;
    private TextView mLoadingTips;
    private View mRootView;
    private View mFrameWebviewView;

    private ImageView mRefresh;
    private ImageView mLoadImg;
    private View mLoading;
    private WebView mWebView;
    private FrameLayout mWebContainer;

    private LinearLayout mErrorLl;
    private ImageView mErrorIv;
    private TextView mErrorTv;
    /**
     * Set by onReceivedError and cleared whenever a load starts, so onPageFinished can tell
     * whether the load just ended failed.
     */
    private boolean isLoadError = false;
    private TextView mLockTips;
    private View mLockView;

    private UIMode mUIMode;

    private String mUrl;
    private Activity mActivity;
    private String mTitle;
    /**
     * When true, the dialog follows driving-control status and registers and unregisters itself as
     * the status listener.
     */
    private boolean mSupportDrivingLock;

    public DisclaimersDialog(Activity activity, UIMode mode, String title, String url) {
        this(activity, mode, title, url, false);
    }

    public DisclaimersDialog(Activity activity, UIMode mode, String title, String url, boolean supportDrivingLock) {
        // The dialog style is looked up by name in the activity's own package at runtime rather
        // than through a compiled resource id.
        super(activity, activity.getResources().getIdentifier("BaseDialogStyle", "style", activity.getPackageName()));
        mActivity = activity;
        mTitle = title;
        mUIMode = mode;
        mUrl = url;
        mSupportDrivingLock = supportDrivingLock;
    }

    /**
     * Fills WebViewFactory's static provider field by reflection when it is still empty, so a
     * WebView can be constructed afterwards.
     */
    private void hookWebView() {
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // An existing provider is left alone, so later calls do nothing.
            if (sProviderInstance != null) {
                Log.d(TAG, "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod;
            getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            getProviderClassMethod.setAccessible(true);
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
            if (providerConstructor != null) {
                providerConstructor.setAccessible(true);
                Constructor<?> declaredConstructor = delegateClass.getDeclaredConstructor();
                declaredConstructor.setAccessible(true);
                // Builds the provider class from getProviderClass with a freshly created
                // WebViewDelegate as its constructor argument.
                sProviderInstance = providerConstructor.newInstance(declaredConstructor.newInstance());
                field.set("sProviderInstance", sProviderInstance);
            }
            Log.d(TAG, "Hook done!");
        } catch (Throwable e) {
            Log.e(TAG, "hookWebView", e);
        }
    }

    /**
     * 根据屏幕方向设置页面padding
     */
    private String[] changeWebViewPadding() {
        // Portrait reads portWebViewPadding; any other orientation reads landWebViewPadding.
        int l_p_r_b = ScreenUtils.getScreenOrientation(getContext());
        String key = (l_p_r_b == Configuration.ORIENTATION_PORTRAIT ? "portWebViewPadding" : "landWebViewPadding");
        String padding_str = ConfigManager.getInstance().getConfigValue("account_ui_config.json", key, String.class, "[0,0,0,0]");
        String[] padding_values = null;
        if (!(TextUtils.isEmpty(padding_str)) && padding_str.startsWith("[")) {
            // Strips the first and last characters and splits on commas, so "[10,20,10,0]" becomes
            // {"10","20","10","0"}, used by initView as left, top, right and bottom margins. The
            // result is null when the value is empty or does not start with "[".
            padding_values = padding_str.subSequence(1, padding_str.length() - 1).toString().split(",");
        }
        return padding_values;
    }

    /**
     * 是否显示滚动条
     */
    private boolean getWebViewScrollbarStatus(String direction) {
        // The direction argument is the config key itself, and a missing key means the scrollbar
        // is hidden.
        boolean isShow = ConfigManager.getInstance().getConfigValue("account_ui_config.json", direction, Boolean.class, false);
        Log.d(TAG, "direction:" + direction + ",isShow:" + isShow);
        return isShow;
    }

    /**
     * 内容距离滚动条的距离
     */
    private int getWebViewScrollbarMargin() {
        // Pixel padding that onPageFinished injects on the right of the page body. It defaults to
        // 0.
        int marginRight = ConfigManager.getInstance().getConfigValue("account_ui_config.json", "scrollbarContentMargin", Integer.class, 0);
        Log.d(TAG, "marginRight:" + marginRight);
        return marginRight;
    }

    private boolean isBlockProtocolLongEvent() {
        // Defaults to true, so long presses on the page are consumed unless the config turns this
        // off.
        boolean supportBlock = ConfigManager.getInstance().getConfigValue("account_ui_config.json", "onBlockProtocolLongEvent", Boolean.class, true);
        Log.d(TAG, "isBlock:" + supportBlock);
        return supportBlock;
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.disclaimers_back);
        mRefresh = (ImageView) findViewById(R.id.disclaimers_refresh);
        mLoadImg = (ImageView) findViewById(R.id.disclaimers_loading);
        mLoading = findViewById(R.id.disclaimers_loading_container);
        mLoadingTips = (TextView) findViewById(R.id.disclaimers_loading_tips);
        mRootView = findViewById(R.id.rl_statement_view);
        mFrameWebviewView = findViewById(R.id.frame_webview_content);
        mWebContainer = (FrameLayout) this.findViewById(R.id.fl_web_container);

        // enable use after drive control unlock
        mLockTips = (TextView) findViewById(R.id.account_lock_tips);
        mLockView = findViewById(R.id.lock_view);
        mErrorLl = (LinearLayout) findViewById(R.id.error_ll);
        mErrorIv = (ImageView) findViewById(R.id.error_iv);
        mErrorTv = (TextView) findViewById(R.id.error_tv);

        // Built with the application context rather than the dialog's, and added to the container
        // in code instead of through the layout.
        mWebView = new WebView(getContext().getApplicationContext());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        String[] lprb = changeWebViewPadding();
        Log.d(TAG, "padding:" + Arrays.toString(lprb));
        // Each string is parsed as an int, so every entry must be a plain integer.
        layoutParams.setMargins(Integer.parseInt(lprb[0]), Integer.parseInt(lprb[1]), Integer.parseInt(lprb[2]), Integer.parseInt(lprb[3]));

        mWebContainer.addView(mWebView, layoutParams);
        // show or hide vertical scrollbar
        mWebView.setVerticalScrollBarEnabled(getWebViewScrollbarStatus("showVerticalWebViewScrollbar"));
        // show or hide horizontal scrollbar
        mWebView.setHorizontalScrollBarEnabled(getWebViewScrollbarStatus("showHorizontalWebViewScrollbar"));
        // Removes these named JavaScript interfaces from the WebView before any page is loaded.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        if (isBlockProtocolLongEvent()) {
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the WebView's own long-press
                    // handling does not run.
                    return true;
                }
            });
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        // Uses a cached copy of the page when one exists and only goes to the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setLoadWithOverviewMode(true);
        // Text is shown at 100 percent in landscape and 150 percent in any other orientation.
        settings.setTextZoom(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 100 : 150);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onReceivedError runs between onPageStarted and onPageFinished, so the flag here
                // reflects only the load that just ended.
                if (isLoadError) {
                    mErrorLl.setVisibility(View.VISIBLE);
                    mWebContainer.setVisibility(View.INVISIBLE);
                } else {
                    mErrorLl.setVisibility(View.GONE);
                    mWebContainer.setVisibility(View.VISIBLE);
                }
                mLoading.setVisibility(View.GONE);
                // With a margin of 12 the script sets every body element's right padding to
                // '12px', keeping text clear of the scrollbar.
                view.loadUrl("javascript:(function() { var paragraphs = document.getElementsByTagName('body'); for (var i = 0; i< paragraphs.length; i++) { paragraphs[i].style.paddingRight = '" + getWebViewScrollbarMargin() + "px'; } })()");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebContainer.setVisibility(View.GONE);
                mErrorLl.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                // Clears any earlier failure so a new load starts without the error state.
                isLoadError = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only records the failure; the error panel is shown once onPageFinished runs.
                isLoadError = true;
            }
        });

        // Tapping the error panel retries the same URL, resetting the views and the flag just as
        // onPageStarted does.
        mErrorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebContainer.setVisibility(View.GONE);
                mErrorLl.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                isLoadError = false;
                mWebView.loadUrl(mUrl);
            }
        });

        // The spinner animation starts once here and is stopped in dismiss.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.account_dialog_loading);
        mLoadImg.startAnimation(anim);


        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Refresh reloads mUrl with the same reset steps as a retry from the error panel.
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebContainer.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                mErrorLl.setVisibility(View.GONE);
                isLoadError = false;
                mWebView.loadUrl(mUrl);
            }
        });
    }

    @Override
    public void dismiss() {
        // Tears down the WebView before closing; the null check makes this part run once even if
        // dismiss is called again.
        mLoadImg.clearAnimation();

        if (mWebView != null) {
            mWebView.clearHistory();
            // The WebView is detached from its container before destroy, then the field is cleared
            // so later calls skip this block.
            mWebContainer.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        try {
            // When the owning activity is already finishing, the base dismiss is skipped; any
            // exception from it is caught and printed.
            if (mActivity instanceof Activity && mActivity.isFinishing()) {
                Log.d(TAG, "dismiss activity finishing, do nothing");
            } else {
                Log.d(TAG, "dismiss");
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSupportDrivingLock) {
            DrivingControlHelper.getInstance().unregisterPalDrivingControlStatusChangeListener(this);
        }

        // Broadcasts the exit from the long-text scene, pairing with the enter broadcast sent by
        // show.
        Intent intent = new Intent("tencent.intent.action.DRIVING_CONTROL_SCENE_CHANGE");
        intent.putExtra("tencent.intent.extra.SCENE_TYPE", "sceneTypeLongText");
        intent.putExtra("tencent.intent.extra.SCENE_STATE", "sceneStateExit");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        handleSystemBar();
        super.onCreate(savedInstanceState);
        // Must run before initView, which constructs the WebView.
        hookWebView();
        setContentView(R.layout.account_disclaimers);
        initView();
        // Needs the views found by initView, and ends by loading the page.
        updateTheme(mUIMode, mUrl);
        if (mSupportDrivingLock) {
            // Applies the current status first so the lock view is right before any change
            // notification arrives.
            onDrivingControlStatusChange(DrivingControlHelper.getInstance().getPalDrivingControlStatus());
            DrivingControlHelper.getInstance().registerPalDrivingControlStatusChangeListener(this);
        }
    }

    @Override
    public void onDrivingControlStatusChange(int status) {

        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onDrivingControlStatusChange=" + status);
                // Status 0 hides the lock view; any other value covers the page with it.
                mLockView.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
            }
        });

    }

    @Override
    public void show() {
        super.show();

        // Announces the long-text scene only after the base dialog is shown.
        Intent intent = new Intent("tencent.intent.action.DRIVING_CONTROL_SCENE_CHANGE");
        intent.putExtra("tencent.intent.extra.SCENE_TYPE", "sceneTypeLongText");
        intent.putExtra("tencent.intent.extra.SCENE_STATE", "sceneStateEnter");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Must be called only after initView and before dismiss nulls mWebView, since it uses those
     * views directly. Night mode picks the night resources and any other mode picks the day ones.
     */
    public void updateTheme(UIMode mode, String url) {
        mUrl = url;
        mUIMode = mode;

        // The WebView, its container and the frame are all transparent, so the root background
        // drawable chosen for the mode shows through.
        mWebView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));

        mRootView.setBackground(getContext().getResources().getDrawable(mUIMode == UIMode.night ? R.drawable.account_disclaimers_bg : R.drawable.account_disclaimers_bg_day));
        mWebContainer.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        mFrameWebviewView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));

        mBack.setImageResource(mUIMode == UIMode.night ? R.drawable.ic_account_disclaimer_close : R.drawable.ic_account_disclaimer_close_day);
        mRefresh.setImageResource(mUIMode == UIMode.night ? R.drawable.ic_account_title_bar_refresh : R.drawable.ic_account_title_bar_refresh_day);
        mLoadingTips.setTextColor(getContext().getResources().getColor(mUIMode == UIMode.night ? R.color.account_dialog_common_color : R.color.account_dialog_common_color_day));
        mErrorIv.setImageResource(mUIMode == UIMode.night ? R.drawable.ic_status_wifi_x_account : R.drawable.ic_status_wifi_x_account_day);
        mErrorTv.setTextColor(getContext().getResources().getColor(mUIMode == UIMode.night ? R.color.account_disclaimer_text_color : R.color.account_disclaimer_text_color_day));

        // The lock view uses the same background as the root for the current mode.
        mLockView.setBackground(getContext().getResources().getDrawable(mUIMode == UIMode.night ? R.drawable.account_disclaimers_bg : R.drawable.account_disclaimers_bg_day));
        mLockTips.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);

        // Always reloads, so calling this just to change the theme also reloads the page.
        mWebView.loadUrl(mUrl);
    }

}
