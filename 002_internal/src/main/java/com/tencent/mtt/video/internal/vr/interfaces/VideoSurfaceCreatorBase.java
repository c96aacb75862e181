package com.tencent.mtt.video.internal.vr.interfaces;

import android.os.Bundle;
import android.view.Surface;

import com.tencent.mtt.video.internal.media.IMediaPlayer;

/**
 * Makes the surface a player draws on: in the player's own view or in the page.
 */
public abstract class VideoSurfaceCreatorBase {
  /**
   * type 1 the player's view, 2 the page, 3 the lite window.
   */
  public abstract void requestCreateSurface(IMediaPlayer.DecodeType decodeType, boolean secure, int type);

  public abstract Surface getSurface();

  public abstract boolean isSurfaceValid();

  public abstract void discardSurface();

  public abstract void setSurfaceListener(IVideoSurfaceListener listener);

  public abstract Bundle reqExtraData(int what, Bundle args);

  /**
   * The surface is back; the player may go on playing.
   */
  public void resumePlayback() {
  }

  /**
   * A surface is about to be made; the player gets ready to take it.
   */
  public void prepareSurface() {
  }

  /**
   * Drops every surface, so the next request makes new ones.
   */
  public void reset() {
    discardSurface();
  }
}
