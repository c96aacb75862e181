package com.tencent.mtt.video.internal.player.feeds;

import android.content.Context;

import com.tencent.mtt.video.internal.player.H5VideoView;

/**
 * The one player the feeds pages share; it is made for the first context asking.
 */
public class PlayerPool {
  private static H5VideoView sPlayer;

  public static synchronized H5VideoView getPlayer(Context context) {
    if (sPlayer == null)
      sPlayer = new H5VideoView(context);
    return sPlayer;
  }

  public static synchronized void release() {
    if (sPlayer != null) {
      sPlayer.pausePlayback();
      sPlayer = null;
    }
  }
}
