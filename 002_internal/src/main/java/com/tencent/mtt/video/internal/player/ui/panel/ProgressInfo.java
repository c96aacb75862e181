package com.tencent.mtt.video.internal.player.ui.panel;

/**
 * What the progress bar and time labels show.
 */
public class ProgressInfo {
  public int progress;
  public int secondaryProgress;
  public int playProgress;
  public int cacheProgress;
  public String positionText = "";
  public String currentTimeText = "";
  public String totalTimeText = "";
  public String durationText = "";

  public void clear() {
    progress = secondaryProgress = playProgress = cacheProgress = 0;
    positionText = currentTimeText = totalTimeText = durationText = "";
  }
}
