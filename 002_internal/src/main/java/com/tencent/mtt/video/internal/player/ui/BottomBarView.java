/*
 * A frame that fills itself with the given web view proxy's view and loads the url into it.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;

/**
 * The recommendation bar at the bottom of the player: a web page.
 */
class BottomBarView extends FrameLayout {
  final BottomBarRecomController controller;
  final IVideoWebViewProxy webViewProxy;

  BottomBarView(BottomBarRecomController controller, Context context, IVideoWebViewProxy webViewProxy, String url) {
    super(context);
    this.controller = controller;
    this.webViewProxy = webViewProxy;
    // With no proxy the frame stays empty and no url is loaded.
    if (webViewProxy != null) {
      // The proxy's view fills this frame in both directions.
      addView(webViewProxy.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      webViewProxy.loadUrl(url);
    }
  }
}
