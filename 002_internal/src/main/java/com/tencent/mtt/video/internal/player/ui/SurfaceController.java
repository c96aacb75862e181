/*
 * One surface's contract: it is created for a decode type and a secure flag, then read, checked,
 * discarded or released, with a listener for its lifecycle.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Bundle;
import android.view.Surface;

import com.tencent.mtt.video.internal.media.IMediaPlayer;

/**
 * One surface the video can be drawn on.
 */
public interface SurfaceController {
  void createSurface(IMediaPlayer.DecodeType decodeType, boolean secure);

  Surface getSurface();

  boolean isValid();

  void discard();

  void release();

  void setLifecycleListener(SurfaceLifecycleListener listener);

  /**
   * Implementations that have no use for host info need not override this.
   */
  default void setHostInfo(Bundle hostInfo) {
  }
}
