/*
 * Adapts a PlayerViewInterface to the player's proxy callbacks: setters gather a url, a local path
 * and headers, start() turns them into an H5VideoInfo played in inline mode 101, and each player
 * event is forwarded one to one to the view. setVideoPlayer must come first, since start and
 * dispatchPause do nothing while no player is set.
 */
package com.tencent.mtt.video.internal.player;

import android.net.Uri;
import android.view.View;

import com.tencent.mtt.video.export.H5VideoInfo;
import com.tencent.mtt.video.export.IH5VideoPlayer;
import com.tencent.mtt.video.export.VideoProxyDefault;

/**
 * Connects an H5VideoView to its player: it plays the view's source and passes the player's
 * events back to the view.
 */
class VideoViewBridge extends VideoProxyDefault {
  final PlayerViewInterface view;
  private IH5VideoPlayer player;
  private String playUrl;
  private String localPath;
  /**
   * Headers build up across calls, and setting a name again replaces its value.
   */
  private final android.os.Bundle headers = new android.os.Bundle();

  VideoViewBridge(PlayerViewInterface view) {
    this.view = view;
  }

  void setVideoPlayer(IH5VideoPlayer player) {
    this.player = player;
  }

  void setHeader(String name, String value) {
    headers.putString(name, value);
  }

  void setPlayUrl(String url) {
    playUrl = url;
  }

  void setLocalPath(String path) {
    localPath = path;
  }

  /**
   * Plays the local file when one is set, otherwise the url.
   */
  void start() {
    if (player == null)
      return;
    H5VideoInfo info = new H5VideoInfo();
    info.mVideoUrl = localPath != null ? Uri.fromFile(new java.io.File(localPath)).toString() : playUrl;
    info.mExtraData.putBundle("headers", headers);
    player.play(info, 101);
  }

  void dispatchPause(int reason) {
    if (player != null)
      player.dispatchPause(reason);
  }

  @Override
  public void onAttachVideoView(View v, int screenMode, int lastScreenMode) {
    view.onAttachVideoView(v, screenMode, lastScreenMode);
  }

  @Override
  public void onPlayed() {
    view.onPlay();
  }

  @Override
  public void onPaused() {
    view.onPause();
  }

  @Override
  public void onStopped() {
    view.onStop();
  }

  @Override
  public void onCompletion() {
    view.onComplete();
  }

  @Override
  public void onReleased() {
    view.onRelease();
  }
}
