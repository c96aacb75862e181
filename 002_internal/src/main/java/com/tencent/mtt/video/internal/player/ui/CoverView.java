package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.mtt.video.internal.player.H5VideoPlayer;

/**
 * The black cover over the video before the first frame; it goes once the player plays.
 */
public class CoverView extends FrameLayout {
  private PlayerController controller;
  private H5VideoPlayer player;

  public CoverView(Context context) {
    super(context);
    setBackgroundColor(0xff000000);
  }

  public void setController(PlayerController controller) {
    this.controller = controller;
  }

  public void setPlayer(H5VideoPlayer player) {
    this.player = player;
  }

  /**
   * Shows the cover until playback is under way.
   */
  public void updateState(int previousState) {
    setVisibility(player != null && player.isPlayingNow() ? GONE : VISIBLE);
  }
}
