/*
 * Plain mutable holder with public fields and no behaviour. Code that drives the loading and error
 * views fills it in and reads it back, so every field starts at 0 or null until set.
 */
package com.tencent.mtt.video.internal.player.ui.panel;

/**
 * What the loading or error view shows.
 */
public class VideoLoadingStatus {
  public int mode;
  public int pendingMode;
  public int state;
  public int subState;
  public int progress;
  public int percent;
  public int speed;
  public long bufferedSize;
  public long totalSize;
  public String message;
  public String hint;
  public String loadingText;
  public String errorTitle;
  public String errorSubtitle;
  public String errorRetryText;
  public String errorButtonText;
}
