/*
 * A WebView subclass that applies fixed settings, tags the user agent and relays page, scroll,
 * over-scroll and touch events to a list of registered WebViewListeners. Any WebViewClient set on
 * it is wrapped, so page start and finish reach the listeners whatever client the caller supplies.
 * On each page start it may attach an OuterBarHelper, at most once per view, when a reflective
 * check allows it. The listener list is shared by the view's own overrides and the inner wrapper
 * class.
 */
package com.tencent.smtt.tbs.plus;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ObserveredWebView extends WebView {

	private final boolean initialized;

	/**
	 * Set once the OuterBarHelper has been created, so later page starts do not create another.
	 */
	private boolean outerBarShown;

	int reservedInt1 = 0, reservedInt2 = 0;

	/**
	 * Plain ArrayList iterated by every relay method; adding or removing a listener from inside a
	 * callback changes it mid-iteration and throws ConcurrentModificationException.
	 */
	List<WebViewListener> listeners;

	public ObserveredWebView(Context context, AttributeSet attrs, int defStyle,
			boolean privateBrowsing) {
		this(context, attrs, defStyle, null, privateBrowsing);
	}

	public ObserveredWebView(Context context, AttributeSet attrs, int defStyle,
			Map<String, Object> javascriptInterfaces, boolean privateBrowsing) {
		super(context, attrs, defStyle, javascriptInterfaces, privateBrowsing);
		initialized = true;
		outerBarShown = false;
		listeners = new ArrayList<WebViewListener>();

		// Goes through the overridden setWebViewClient below, so even the default client is
		// wrapped and listeners get page events from the start.
		setWebViewClient(new WebViewClient());

		// Schedules DelayedInitTask on this view's message queue about one second after
		// construction, not inline.
		postDelayed(new DelayedInitTask(this), 1000L);

		// The extension is null-checked before use; when present, its existing client extension is
		// wrapped rather than replaced.
		if (getX5WebViewExtension() != null)
			getX5WebViewExtension().setWebViewClientExtension(
					new ClientExtensionWrapper(this, getX5WebViewExtension()
							.getWebViewClientExtension()));
		setWebViewCallbackClient(new CallbackClientWrapper(this));

		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setAppCacheMaxSize(Long.MAX_VALUE);

		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setDisplayZoomControls(false);

		settings.setMediaPlaybackRequiresUserGesture(false);
		CookieSyncManager.createInstance(context);
		CookieSyncManager.getInstance().sync();

		// The tag is appended only if it is not already present, so reapplying it does not
		// duplicate it. With getVersion() returning 1 the tag is " TbsPlusForQuan/1". A null user
		// agent is replaced by an empty string without the tag.
		String ua = settings.getUserAgentString();
		String ua_tag = " TbsPlusForQuan/" + TbsPlus.getVersion();
		if (ua == null)
			ua = "";
		else if (!ua.contains(ua_tag))
			ua += ua_tag;
		settings.setUserAgent(ua);
	}

	public ObserveredWebView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, false);
	}

	public ObserveredWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ObserveredWebView(Context context) {
		this(context, null);
	}

	/**
	 * Loads WebCoreProxy through the class loader of the view returned by getView() and calls its
	 * static shouldShowOuterBar. Any failure falls through the catch and leaves the default true.
	 * This includes a missing class or method, or a null result whose unboxing throws.
	 */
	private boolean checkShouldShowOuterBar() {
		boolean showBar = true;
		try {
			Class<?> cls = (Class<?>) getView().getClass().getClassLoader()
					.loadClass("com.tencent.tbs.tbsshell.WebCoreProxy");
			Method method = cls.getMethod("shouldShowOuterBar");
			showBar = (Boolean) method.invoke(null);
		} catch (Throwable e) {
		}
		return showBar;
	}

	private void attachOuterBar() {
		// The reflective check runs on every page start; only outerBarShown limits the helper to
		// one creation.
		if (checkShouldShowOuterBar() && !outerBarShown) {
			new OuterBarHelper(this);
			outerBarShown = true;
		}
	}

	// Runs the default over-scroll handling, then notifies the listeners
	protected void dispatchOverScrollToListeners(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// Listeners are notified in registration order, after the default over-scroll handling.
		for (WebViewListener listener : listeners) {
			listener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		}
	}

	public void addListener(WebViewListener listener) {
		listeners.add(listener);
	}

	/**
	 * The first listener that returns true consumes the event, so later listeners and the default
	 * touch handling are skipped. If none consume it, the result comes from super_onTouchEvent.
	 */
	public boolean dispatchTouchToListeners(MotionEvent ev) {
		for (WebViewListener listener : listeners) {
			if (listener.onTouchEvent(ev))
				return true;
		}
		return super_onTouchEvent(ev);
	}

	/**
	 * Removes only the first equal entry; addListener does not reject duplicates, so a listener
	 * added twice needs two removals.
	 */
	public void removeListener(WebViewListener listener) {
		listeners.remove(listener);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
		// Default scroll handling runs first, so listeners see the view already at its new
		// position.
		super.onScrollChanged(newX, newY, oldX, oldY);
		for (WebViewListener listener : listeners) {
			listener.onScrollChanged(newX, newY, oldX, oldY);
		}
	}

	/**
	 * Each overridden callback forwards to the caller's client. Callbacks not overridden here get
	 * the base WebViewClient behaviour, not the delegate's. The delegate must be non-null, since
	 * every callback dereferences it.
	 */
	private class WrappedWebViewClient extends WebViewClient {

		private WebViewClient delegate;

		public WrappedWebViewClient(WebViewClient webViewClient) {
			delegate = webViewClient;
		}

		@Override
		public void doUpdateVisitedHistory(WebView arg0, String arg1,
				boolean arg2) {
			delegate.doUpdateVisitedHistory(arg0, arg1, arg2);
		}

		@Override
		public void onDetectedBlankScreen(String arg0, int arg1) {
			delegate.onDetectedBlankScreen(arg0, arg1);
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
			delegate.onFormResubmission(view, dontResend, resend);
		}

		@Override
		public void onLoadResource(WebView arg0, String arg1) {
			delegate.onLoadResource(arg0, arg1);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The delegate runs before the listeners, so listeners see any work the caller's
			// client did for the finished page.
			delegate.onPageFinished(view, url);
			for (WebViewListener listener : listeners) {
				listener.onPageFinished(url);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			delegate.onPageStarted(view, url, favicon);
			// Order per page start: the caller's client, then the outer bar check, then the
			// listeners.
			attachOuterBar();
			for (WebViewListener listener : listeners) {
				listener.onPageStarted(url);
			}
		}

		@Override
		public void onReceivedClientCertRequest(WebView view,
				ClientCertRequest request) {
			delegate.onReceivedClientCertRequest(view, request);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			delegate.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			delegate.onReceivedError(view, request, error);
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {
			delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		@Override
		public void onReceivedHttpError(WebView view,
				WebResourceRequest request, WebResourceResponse errorResponse) {
			delegate.onReceivedHttpError(view, request, errorResponse);
		}

		@Override
		public void onReceivedLoginRequest(WebView view, String realm,
				String account, String args) {
			delegate.onReceivedLoginRequest(view, realm, account, args);
		}

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			delegate.onReceivedSslError(view, handler, error);
		}

		@Override
		public void onScaleChanged(WebView arg0, float arg1, float arg2) {
			delegate.onScaleChanged(arg0, arg1, arg2);
		}

		@Override
		public void onTooManyRedirects(WebView arg0, Message arg1, Message arg2) {
			delegate.onTooManyRedirects(arg0, arg1, arg2);
		}

		@Override
		public void onUnhandledKeyEvent(WebView arg0, KeyEvent arg1) {
			delegate.onUnhandledKeyEvent(arg0, arg1);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				WebResourceRequest request) {
			return delegate.shouldInterceptRequest(view, request);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				WebResourceRequest request, Bundle data) {
			return delegate.shouldInterceptRequest(view, request, data);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String url) {
			return delegate.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView arg0, KeyEvent arg1) {
			return delegate.shouldOverrideKeyEvent(arg0, arg1);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return delegate.shouldOverrideUrlLoading(view, url);
		}
	}

	@Override
	public void setWebViewClient(WebViewClient client) {
		// The client is wrapped before it reaches the superclass, so listener notification cannot
		// be bypassed by setting a new client.
		super.setWebViewClient(new WrappedWebViewClient(client));
	}

}
