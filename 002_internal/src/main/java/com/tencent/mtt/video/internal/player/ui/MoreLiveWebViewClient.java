package com.tencent.mtt.video.internal.player.ui;

import android.graphics.Bitmap;

import com.tencent.mtt.video.browser.export.player.IVideoWebViewClient;

/**
 * The live list page's client: once the page starts, the drag hint may show; over-scrolls go to
 * the live view.
 */
class MoreLiveWebViewClient implements IVideoWebViewClient {
  final MoreLiveVideoView owner;

  MoreLiveWebViewClient(MoreLiveVideoView owner) {
    this.owner = owner;
  }

  @Override
  public void onPageStarted(String url, Bitmap favicon) {
    owner.handler.post(new ShowDragHintRunnable(this));
  }

  @Override
  public void onReceivedError(int errorCode, String description, String failingUrl) {
  }

  @Override
  public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
    owner.onUnderWebViewOverScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    return false;
  }
}
