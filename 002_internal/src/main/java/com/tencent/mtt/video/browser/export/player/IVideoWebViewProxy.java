package com.tencent.mtt.video.browser.export.player;

import android.view.View;

/**
 * A web view the player shows inside itself (ads, recommendations).
 */
public interface IVideoWebViewProxy {
  View getView();

  void loadUrl(String url);

  String getUrl();

  void addJavascriptInterface(Object object, String name);

  void setVideoWebViewClient(IVideoWebViewClient client);

  void destroy();
}
