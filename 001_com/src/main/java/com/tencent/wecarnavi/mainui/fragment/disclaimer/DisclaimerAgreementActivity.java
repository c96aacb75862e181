/*
 * Shows either the user agreement from a bundled asset or the privacy policy from a remote page in
 * a restricted WebView, chosen by the "anction_type" intent extra. onCreate inflates the layout,
 * initViews finds the views and configures the WebView, and loadContent then picks the title and
 * page. The back icon finishes the activity.
 */
package com.tencent.wecarnavi.mainui.fragment.disclaimer;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

public class DisclaimerAgreementActivity extends Activity {

    private TextView titleView;
    private WebView webView;
    private ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ag);
        initViews();
        loadContent();
    }


    /**
     * This must run before loadContent, which uses titleView and webView.
     */
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.titleTextView);
        webView = (WebView) findViewById(R.id.detail_webview);
        backButton = (ImageView) findViewById(R.id.n_back_iv);
        backButton.setOnClickListener(backClickListener);
        configureWebView();
    }

    private void configureWebView() {
        // JavaScript is off, zoom is disabled, pages are laid out in a single column and the
        // default font size is 18.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultFontSize(18);
        webView.setBackgroundColor(FastUiUtils.getColor(R.color.n_common_normal_color));
        // 长按弹出框
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Returning true cancels every link navigation inside the page, so the reader stays on the
        // loaded document. loadUrl calls from code are not affected.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        // 安全代码
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setAllowFileAccess(false);
        // These two settings exist only from API 16 (JELLY_BEAN), which is why the version is
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

    }

    protected void loadContent() {

        // Only the two action strings sent by DisclaimerOnFirstActivity are handled. Any other
        // value leaves the title and WebView as the layout defines them.
        String anctionType = getIntent().getStringExtra("anction_type");
        if (anctionType.equals("android.action.showOwn")) {
            titleView.setText("用户协议");
            webView.loadUrl("file:///android_asset/user_map.html");
        } else if (anctionType.equals("android.action.showTencent")) {

            titleView.setText("隐私政策");
            webView.loadUrl("http://www.privacy-portal.example/privacy.htm");
        }
    }


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.n_back_iv) {
                DisclaimerAgreementActivity.this.finish();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
