package com.tencent.mtt.video.export;

import android.graphics.SurfaceTexture;
import android.view.View;

/**
 * The host's side of one player: it shows the video view and hears the playback events. Every
 * call does nothing here; a host overrides what it needs.
 */
public class VideoProxyDefault {
  /**
   * Where the player puts its view for the screen mode it enters (101 inline, 102 fullscreen,
   * 103 lite window, 104 and 105 portrait or landscape fullscreen), coming from lastScreenMode.
   */
  public void onAttachVideoView(View view, int screenMode, int lastScreenMode) {
  }

  /**
   * 1 for a proxy of a page or an app, 2 for the browser's own player.
   */
  public int getProxyType() {
    return 1;
  }

  public View getView() {
    return null;
  }

  public void onPlayed() {
  }

  public void onPaused() {
  }

  public void onCompletion() {
  }

  public void onStopped() {
  }

  public void onReleased() {
  }

  public void onPrepared(int duration, int width, int height) {
  }

  public void onSeekComplete(int position) {
  }

  public void onError() {
  }

  public void onError2(int what, int extra, Throwable cause) {
  }

  /**
   * Returns true to refuse the change.
   */
  public boolean onScreenModeChangeBefore(int from, int to) {
    return false;
  }

  public void onScreenModeChanged(int from, int to) {
  }

  /**
   * A texture for the video when the host draws it itself; null lets the player make a surface.
   */
  public SurfaceTexture createSurfaceTexture() {
    return null;
  }

  public void releaseSurfaceTexture() {
  }
}
