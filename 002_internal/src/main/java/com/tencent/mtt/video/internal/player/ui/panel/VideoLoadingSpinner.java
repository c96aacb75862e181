/*
 * Loading view that shows the download speed instead of a message when one is known. The base
 * view's progress percent still applies through its own refresh.
 */
package com.tencent.mtt.video.internal.player.ui.panel;

import android.content.Context;

/**
 * The loading spinner with speed and percent.
 */
public class VideoLoadingSpinner extends VideoLoadingView {
  final VideoMediaControllerView panel;

  public VideoLoadingSpinner(Context context, VideoMediaControllerView panel) {
    // Mode 0 is the starting mode; it is only stored by the base view.
    super(context, 0);
    this.panel = panel;
  }

  @Override
  public void setDetails(int speed, long bufferedSize, long totalSize, String hint) {
    // A speed of 120 shows "120KB/s". A speed of 0 or less falls back to the hint, and a null hint
    // shows as an empty text because setMessage maps null to "".
    setMessage(speed > 0 ? speed + "KB/s" : hint);
  }
}
