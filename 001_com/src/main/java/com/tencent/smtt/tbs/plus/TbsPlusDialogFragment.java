/*
 * Dialog fragment that shows a page in a JavaScript-enabled WebView, taking the URL from its
 * ConfigInfo.
 */
package com.tencent.smtt.tbs.plus;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public class TbsPlusDialogFragment extends DialogFragment {

	private ConfigInfo configInfo;

	private WebView webView;

	public static TbsPlusDialogFragment newInstance(ConfigInfo configInfo) {
		TbsPlusDialogFragment fragment = new TbsPlusDialogFragment();
		fragment.configInfo = configInfo;
		return fragment;
	}

	/**
	 * Before onCreateView and after onDestroyView there is no WebView, so the new config is only
	 * stored and is loaded once the view is made.
	 */
	public void updateConfig(ConfigInfo configInfo) {
		this.configInfo = configInfo;
		loadConfigUrl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(inflater.getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		loadConfigUrl();
		return webView;
	}

	@Override
	public void onDestroyView() {
		// Destroying the WebView and clearing the field here stops later updateConfig calls from
		// loading into a dead view.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroyView();
	}

	private void loadConfigUrl() {
		if (webView != null && configInfo != null && configInfo.getUrl() != null) {
			webView.loadUrl(configInfo.getUrl());
		}
	}
}
