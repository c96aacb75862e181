/*
 * Shows one of two agreement pages in a WebView, chosen by the "anction_type" extra of the
 * starting intent, which DisclaimerOnFirstActivity sets when one of its links is tapped. Before
 * loading, the WebView gets JavaScript, zoom, long-press, link navigation and file access turned
 * off. The back icon finishes the activity.
 */
package com.tencent.wecarnavi.naviui.fragment.disclaimer;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecarnavi.naviui.R;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

public class DisclaimerAgreementActivity extends Activity {

	private TextView titleTextView;
	private ImageView backButton;
	private WebView webView;

	@Override
	public void onCreate(  final Bundle savedInstanceState ) {
		super.onCreate(  savedInstanceState );

		setContentView( R.layout.n_dislaimer_layout_agreement );

		// 标题
		titleTextView = (TextView) findViewById( R.id.titleTextView );

		// 内容区
		webView = (WebView) findViewById( R.id.detail_webview );

		backButton = (ImageView)  findViewById( R.id.n_back_iv );
		backButton.setOnClickListener( backClickListener );

		// With JavaScript off, the loaded pages render as static content only.
		webView.getSettings( ).setJavaScriptEnabled( false );
		webView.getSettings( ).setSupportZoom( false );
		webView.getSettings( ).setBuiltInZoomControls( false );
		webView.getSettings( ).setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );

		webView.getSettings( ).setDefaultFontSize(  18 );
		webView.setBackgroundColor( ThemeUtils.getColor( R.color.n_common_normal_color ) );
		// Returning true marks the long press as handled, so the WebView's default long-press
		// behaviour does not run.
		webView.setOnLongClickListener( new View.OnLongClickListener(  ) {
			@Override
			public boolean onLongClick( final View v ) {
				return true;
			}
		} );

		webView.setWebViewClient( new android.webkit.WebViewClient(  ) {

			@Override
			public boolean shouldOverrideUrlLoading( final WebView webView, final String s ) {
				return true;
			}
		} );
		// Removes any Java objects exposed to page scripts under these three names.
		webView.removeJavascriptInterface( "searchBoxJavaBridge_" );
		webView.removeJavascriptInterface( "accessibility" );
		webView.removeJavascriptInterface( "accessibilityTraversal" );

		// 禁止文件访问，API 16 及以上同时禁止文件 URL 的跨域访问
		webView.getSettings( ).setAllowFileAccess( false );
		// These two setters exist only from API 16, so calling them on older platforms would throw
		// NoSuchMethodError.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
			webView.getSettings( ).setAllowFileAccessFromFileURLs(  false );
			webView.getSettings().setAllowUniversalAccessFromFileURLs( false );
		}

		// Any value other than the two handled below leaves the title unset and loads nothing.
		String action = getIntent().getStringExtra( "anction_type" );

		if ( action.equals( "android.action.showOwn" ) ) {
			titleTextView.setText(  "用户协议" );
			// android_asset URLs stay loadable even though general file access is off above.
			webView.loadUrl(  "file:///android_asset/user_map.html" );
		} else if ( action.equals( "android.action.showTencent" ) ) {
			titleTextView.setText(  "隐私政策" );
			webView.loadUrl( "http://www.navi.example/privacy.htm" );
		}
	}

	@Override
	public boolean onKeyDown( final int keyCode, final KeyEvent event ) {
		return super.onKeyDown( keyCode, event );
	}

	@Override
	public void onResume( ) {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private View.OnClickListener backClickListener = new View.OnClickListener( ) {
		@Override
		public void onClick( final View v ) {
			final int id = v.getId();
			if ( id == R.id.n_back_iv ) {
				finish();
			}
		}
	};
}
