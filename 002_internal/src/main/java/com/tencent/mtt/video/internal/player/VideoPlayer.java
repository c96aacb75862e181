package com.tencent.mtt.video.internal.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The player as its window mounter, episode loader and subtitle controller see it.
 */
public interface VideoPlayer {
  int getScreenMode();

  int getCurrentPosition();

  int getDuration();

  String getVideoUrl();

  int getVideoWidth();

  int getVideoHeight();

  Activity getActivity();

  /**
   * The decor view of the activity the player is mounted in, null without one.
   */
  View getDecorView();

  View getVideoView();

  void addVideoView(View view, ViewGroup.LayoutParams params);

  void removeVideoView(View view);

  boolean isReleased();

  boolean isPlayerReady();

  boolean isPlayCompleted();

  boolean isLiveVideo();

  boolean isLocalVideo();

  /**
   * 1 for a video the page plays itself, 0 otherwise.
   */
  int getVideoSourceType();

  /**
   * The definition being played, as an index into the definition list.
   */
  int getClarity();

  /**
   * Frames per second, 0 when unknown.
   */
  int getFrameRate();

  boolean hasCustomBackground();

  boolean isEpisodeUpdateBlocked();

  void onEpisodeInfoUpdated();

  void onEpisodesUpdated();

  void onLiteWindowUpdated();

  void pauseRender();

  void setInLiteWindow(boolean inLiteWindow);

  boolean isSubtitleShown();

  /**
   * The number of subtitle files and the one shown.
   */
  void setSubtitleInfo(int count, int current);

  /**
   * Shows a subtitle line ("" clears it).
   */
  void sendPlayMessage(String text);

  /**
   * Tells the user something about the subtitles.
   */
  void sendSniffMessage(String text);
}
