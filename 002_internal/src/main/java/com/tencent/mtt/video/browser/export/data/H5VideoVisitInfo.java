package com.tencent.mtt.video.browser.export.data;

/**
 * The user's visit to a video: the drama watched last, visit and favorite times.
 */
public class H5VideoVisitInfo {
  public String mVideoId;
  public String mCurrentDramaId;
  public String mUpdatedDramaId;
  public String mDramaCoverUrl;
  public long mVisitTime;
  public long mAddToFavoriteTime = -1;
  public int mFavorite = -1;
  public int mDramaHD = -1;
  public int mMaxVideoSubId;
  public H5VideoDramaInfo mCurrentDramaInfo;

  public boolean isFavorite() {
    return mFavorite > 0;
  }
}
