package com.tencent.mtt.video.internal.player;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.mtt.video.internal.vr.interfaces.IWindowSurfaceListener;

/**
 * The player's own video view, as the player drives it.
 */
public interface PlayerViewContract {
  View getVideoView();

  void setAnimation(Animation animation);

  void setSurfaceListener(IWindowSurfaceListener listener);
}
