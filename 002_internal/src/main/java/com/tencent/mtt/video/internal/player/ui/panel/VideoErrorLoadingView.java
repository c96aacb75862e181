package com.tencent.mtt.video.internal.player.ui.panel;

import android.content.Context;

/**
 * The error view: its message is the error, a tap asks the panel to retry.
 */
public class VideoErrorLoadingView extends VideoLoadingView {
  final VideoMediaControllerView panel;

  public VideoErrorLoadingView(Context context, VideoMediaControllerView panel, int mode) {
    super(context, mode);
    this.panel = panel;
    setOnClickListener(panel);
  }
}
