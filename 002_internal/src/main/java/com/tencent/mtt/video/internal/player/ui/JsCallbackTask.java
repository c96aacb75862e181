/*
 * Loads the given script as a url into the operation page's web view when it runs; if that web
 * view is null by then, nothing happens.
 */
package com.tencent.mtt.video.internal.player.ui;

/**
 * Runs a javascript callback in the operation page.
 */
class JsCallbackTask implements Runnable {
  final RecommendedVideoListener listener;
  final String script;

  JsCallbackTask(RecommendedVideoListener listener, String script) {
    this.listener = listener;
    this.script = script;
  }

  @Override
  public void run() {
    if (listener.productOperation.mWebView != null)
      listener.productOperation.mWebView.loadUrl(script);
  }
}
