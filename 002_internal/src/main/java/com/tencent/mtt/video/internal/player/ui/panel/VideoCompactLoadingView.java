package com.tencent.mtt.video.internal.player.ui.panel;

import android.content.Context;

/**
 * The small loading view of the lite window.
 */
public class VideoCompactLoadingView extends VideoLoadingView {
  public VideoCompactLoadingView(Context context, int mode) {
    super(context, mode);
    setId(22);
  }
}
