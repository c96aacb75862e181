/*
 * Adapts the base bubble controller to fullscreen playback. Player events are forwarded to the
 * base's progress, state and url handlers. The page is scheduled when the video ends, and it may
 * show only while the player is fullscreen.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;

import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;

/**
 * The page shown in fullscreen when a video ends ("PLAYER_STOP").
 */
public class StopController extends BubbleBaseController {
  public StopController(PlayerController player, Context context, H5VideoProductOperationController manager) {
    super(player, context, manager);
  }

  public void setAllowed(boolean allowed) {
    setEnabled(allowed);
  }

  public void reset() {
    hideBubble();
  }

  public void onProgressChanged(int position, int bufferPercent) {
    // bufferPercent is dropped; only the position reaches the base.
    onProgress(position);
  }

  public void onStateChanged(int state) {
    // The second argument is always 0 from here.
    onPlayerStateChanged(state, 0);
  }

  public void onStopAction(String event, String url, int position) {
    // Only the url is used; the event and position are ignored.
    onUrlChanged(url);
  }

  public void onPlayerEnded() {
    scheduleBubble();
  }

  public void onStopped() {
    hideBubble();
  }

  public void onPageError(String url) {
    // Nothing happens on a page error before a dialog exists.
    if (dialog != null)
      dialog.setContentVisibility(0);
  }

  public void onUrlOverride(IVideoWebViewProxy proxy, String url) {
    onWebViewReady(proxy, url);
  }

  @Override
  public void release() {
    disable();
    hideBubble();
  }

  @Override
  protected String getBubbleTag() {
    return "PLAYER_STOP";
  }

  @Override
  protected boolean canShowBubble() {
    // RecommController takes the non-fullscreen case, so the two never both qualify for the same
    // player.
    return enabled && player.isFullScreen();
  }

  @Override
  protected boolean canDismiss() {
    // Dismissing is allowed only once a dialog has been made.
    return dialog != null;
  }
}
