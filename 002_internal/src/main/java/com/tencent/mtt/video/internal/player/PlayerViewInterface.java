package com.tencent.mtt.video.internal.player;

import android.view.View;

/**
 * A view that shows a player and hears its playback events.
 */
public interface PlayerViewInterface {
  void onAttachVideoView(View view, int screenMode, int lastScreenMode);

  void onPlay();

  void onPause();

  void onStop();

  void onComplete();

  void onRelease();
}
